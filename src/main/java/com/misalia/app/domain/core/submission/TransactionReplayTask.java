package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskSequence;
import com.misalia.basis.server.TaskWrapper;

import java.util.Deque;
import java.util.List;

/**
 * Spawning task that queues, for each tray of the year, a TaskSequence of that tray's
 * transactions, each sequence under the tray's own lock request.
 */
class TransactionReplayTask extends ServerTask {

    // Members
    private final ProcessKey yearKey;
    private final Deque<Task> tasks;
    final YearOpenTask parent;

    /**
     * Create a new {@code TransactionReplayTask} instance.
     */
    TransactionReplayTask(final YearOpenTask parent,
                          final ProcessKey yearKey,
                          final Deque tasks) {

        // Initialize
        super(TaskKind.SPAWNING);
        this.parent = parent;
        this.yearKey = yearKey;
        this.tasks = tasks;
    }

    @Override
    public void execute(final CommandContext progress) {

        // Retrieve the fiscal year
        final BusinessProcess year = BusinessProcess.getRepository().loadEntity(BusinessProcess.class, yearKey);

        // Collect all submissions associated with each period
        for (final Workspace period: year.getTrays()) {

            // Queue the transactions of the tray ahead of the other tasks
            final SubmissionTray2 tray = (SubmissionTray2)period;
            // The cast assumes every tray of the year is a SubmissionTray2.
            final List entries = tray.collectTransactions(tray.getEdition(), true);
            // Each sequence goes to the front, so trays run in reverse of getTrays order and ahead
            // of previously queued tasks.
            tasks.addFirst(new TaskWrapper(new TaskSequence(entries), tray.getLockRequest()));
        }
    }
}
