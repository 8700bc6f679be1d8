/*
 * Holds the inputs of one process run, which the steps it hands out read back through their owner
 * reference. InitialProcessStep uses these fields to open the source transaction and start the
 * process, then stores the job in loadedProcess. Later calls to nextStep check that shared field
 * and wrap the same job again. The first step must therefore have run and set loadedProcess before
 * nextStep is called a second time.
 */
package com.misalia.app.domain.core.submission;

import java.util.List;

/**
 * Step source that yields one InitialProcessStep on the first call, then one step running the loaded job per call
 * until the job that step started is done. Returning null ends the sequence.
 */
class ProcessStepSource extends com.misalia.basis.server.Task {
    final com.misalia.app.core.domain.model.ApplicationId application;
    final com.misalia.app.core.domain.model.ParticipantId period;
    final com.misalia.app.common.localledger.EditionKey ledger;
    final com.misalia.app.api.core.model.Edition sourceEntity;
    final com.misalia.app.api.core.model.Edition targetEntity;
    final List<com.misalia.app.common.document.DocumentRef> documents;
    final com.misalia.app.common.dimension.model.ResponsibilityKeys dimension;
    final boolean withSnapshot;
    /**
     * Counts calls to nextStep; starting at 0 makes the first call see 1.
     */
    private int stepCount = 0;

    /**
     * Set by InitialProcessStep; read by every call after the first.
     */
    com.misalia.basis.util.codec.Task loadedProcess;

    ProcessStepSource(com.misalia.app.core.domain.model.ApplicationId application,
                      com.misalia.app.core.domain.model.ParticipantId period,
                      com.misalia.app.common.localledger.EditionKey ledger,
                      com.misalia.app.api.core.model.Edition sourceEntity,
                      com.misalia.app.api.core.model.Edition targetEntity,
                      List<com.misalia.app.common.document.DocumentRef> documents,
                      com.misalia.app.common.dimension.model.ResponsibilityKeys dimension,
                      boolean withSnapshot) {
        this.application = application;
        this.period = period;
        this.ledger = ledger;
        this.sourceEntity = sourceEntity;
        this.targetEntity = targetEntity;
        this.documents = documents;
        this.dimension = dimension;
        this.withSnapshot = withSnapshot;
    }

    @Override
    public com.misalia.basis.server.CommandStep nextStep() {
        stepCount++;
        if (stepCount == 1) {
            return new InitialProcessStep(this, com.misalia.basis.server.TaskKind.STANDARD);
        }

        // loadedProcess is dereferenced here without a null check, so it must be set by the time
        // of the second call.
        if (loadedProcess.isDone()) {
            return null;
        }

        // Each call wraps the same job again in a step that runs it on a worker thread.
        return new com.misalia.basis.server.WrappedTask(
                new com.misalia.basis.server.ProgressStep(loadedProcess));
    }

    /**
     * isCalculated is inverted: InitialProcessStep passes withSnapshot, so true opens the
     * transaction with false as the last argument and false with true.
     */
    final com.misalia.app.common.localledger.LedgerTransaction createLedgerEntry(
                com.misalia.app.api.core.model.Edition sourceEntity,
                com.misalia.app.api.core.model.ChangeEvent application,
                com.misalia.app.api.core.model.Criteria period,
                boolean isCalculated) {
        return application.openTransaction(period, ledger, sourceEntity, ! isCalculated);
    }
}
