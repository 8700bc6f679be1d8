package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskWrapper;

import java.util.Deque;

/**
 * Direct task that opens a fiscal year. It applies the plan references and lets the year queue its
 * tasks, then appends a TransactionReplayTask.
 */
final class YearOpenTask extends ServerTask {

    // Members
    private final ProcessKey yearKey;
    private final Deque<Task> tasks;

    /**
     * Create a new {@code YearOpenTask} instance.
     *
     * @param   yearKey
     *          the fiscal year key
     * @param   tasks
     *          the task queue
     */
    YearOpenTask(final ProcessKey yearKey,
                 final Deque<Task> tasks) {

        // Initialize
        super(TaskKind.DIRECT);
        this.yearKey = yearKey;
        this.tasks = tasks;
    }

    @Override
    public void execute(final CommandContext progress) {

        // Load the fiscal year
        final BusinessProcess year = BusinessProcess.getRepository().loadEntity(BusinessProcess.class, yearKey);

        // Apply the references of the plan and let the year enqueue its tasks
        year.resetEditions();
        // References are applied before enqueueTasks runs. The replay task is then added at the
        // back of the queue, after everything already queued there.
        year.scheduleSync(tasks);

        // Add the task responsible for replaying tray transactions
        tasks.add(new TaskWrapper(new TransactionReplayTask(this, yearKey, tasks)));
    }
}
