package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.ledger.LedgerLockRequest;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskKind;
import com.misalia.basis.server.TaskSequence;
import com.misalia.basis.server.TaskWrapper;

import java.util.Deque;

/**
 * Spawning task that brings the ledger of each workspace of the process up to date: it pushes one
 * step sequence per workspace onto the front of the shared task queue, under the lock of the
 * workspace's ledger key.
 */
class LedgerSyncTask extends ServerTask {

    // Members
    private final Deque<Task> tasks;
    final BusinessProcess fiscalYear;

    /**
     * Create a new {@code LedgerSyncTask} instance.
     */
    LedgerSyncTask(final BusinessProcess fiscalYear, final Deque tasks) {

        // Initialize
        super(TaskKind.SPAWNING);
        this.fiscalYear = fiscalYear;
        this.tasks = tasks;
    }

    @Override
    public void execute(final CommandContext progress) {
        enqueueAccountTasks();
    }

    private void enqueueAccountTasks() {

        // Each task is pushed to the front, so these tasks run ahead of queued work and in
        // reverse of the workspaces' order.
        for (final Workspace line : fiscalYear.getTrays()) {

            final SubmissionTray2 tray = (SubmissionTray2) line;
            final EditionKey taskKey = tray.getLedgerKey();
            tasks.addFirst(new TaskWrapper(new TaskSequence(tray.prepareSteps(taskKey, true)),
                LedgerLockRequest.create(fiscalYear.getApplicationId(), taskKey)));
        }
    }
}
