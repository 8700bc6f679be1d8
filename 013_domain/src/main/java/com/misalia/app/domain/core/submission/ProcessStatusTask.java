package com.misalia.app.domain.core.submission;

import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.domain.core.ledger.ProcessPhase;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.server.ServerTask;
import com.misalia.basis.server.TaskKind;

/**
 * Direct task that reloads the process by key, sets its phase and flushes the repository.
 */
final class ProcessStatusTask extends ServerTask {

    // Members
    private final ProcessKey yearKey;
    private final ProcessPhase status;

    /**
     * Create a new {@code ProcessStatusTask} instance.
     */
    ProcessStatusTask(final ProcessKey yearKey,
                      final ProcessPhase status) {

        // Initialize
        super(TaskKind.DIRECT);
        this.yearKey = yearKey;
        this.status = status;
    }

    @Override
    public void execute(final CommandContext progress) {

        // Apply the status to the process
        final BusinessProcess process = BusinessProcess.getRepository().loadEntity(BusinessProcess.class, yearKey);
        // The flush follows right away, so the new phase is written out within this task.
        process.setPhase(status);

        // Flush the repository
        BusinessProcess.getRepository().flushSession();
    }
}
