package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

/**
 * Direct task that reloads the process by key, sets its status and flushes the repository.
 */
final class ProcessStatusTask extends ServerTask {

    // Members
    private final ProcessKey yearKey;
    private final ProcessStatus status;

    /**
     * Create a new {@code ProcessStatusTask} instance.
     */
    ProcessStatusTask(final ProcessKey yearKey,
                      final ProcessStatus status) {

        // Initialize
        super(TaskKind.DIRECT);
        this.yearKey = yearKey;
        this.status = status;
    }

    @Override
    public void execute(final CommandContext progress) {

        // Apply the status to the process
        final BusinessProcess process = BusinessProcess.getRepository().loadEntity(BusinessProcess.class, yearKey);
        // The flush follows right away, so the new status is written out within this task.
        process.setStatus(status);

        // Flush the repository
        BusinessProcess.getRepository().flushSession();
    }
}
