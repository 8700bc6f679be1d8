/*
 * Same step sequence as ProcessStepSource, with a different first step: a ProcessTaskStep of
 * EXTENDED kind runs the executor and stores its job in loadedProcess. Later calls read that
 * field, end the sequence when the job is null or done, and otherwise wrap the same job again. The
 * first step must have run before the second call.
 */
package com.misalia.app.domain.core.submission;

class ProcessTaskSource extends com.misalia.basis.server.Task {
    final com.misalia.app.api.model.execution.ProcessExecutor definition;
    final com.misalia.app.core.domain.model.ParticipantId period;
    final com.misalia.app.common.localledger.EditionKey ledger;
    final com.misalia.app.api.core.model.Edition entity;
    final com.misalia.app.common.document.DocumentDefinition documents;
    final com.misalia.app.common.dimension.model.ResponsibilityKeys dimension;
    final boolean snapshot;
    final com.misalia.app.api.model.form.DocumentRecord appSource;
    private int stepCount = 0;

    /**
     * Set by ProcessTaskStep; may be null, which ends the sequence.
     */
    com.misalia.basis.util.codec.Task loadedProcess;

    ProcessTaskSource(com.misalia.app.api.model.execution.ProcessExecutor definition,
                      com.misalia.app.core.domain.model.ParticipantId period,
                      com.misalia.app.common.localledger.EditionKey ledger,
                      com.misalia.app.api.core.model.Edition entity,
                      com.misalia.app.common.document.DocumentDefinition documents,
                      com.misalia.app.common.dimension.model.ResponsibilityKeys dimension,
                      boolean snapshot,
                      com.misalia.app.api.model.form.DocumentRecord appSource) {
        this.definition = definition;
        this.period = period;
        this.ledger = ledger;
        this.entity = entity;
        this.documents = documents;
        this.dimension = dimension;
        this.snapshot = snapshot;
        this.appSource = appSource;
    }

    @Override
    public com.misalia.basis.server.CommandStep nextStep() {
        // The first call sees 1 and returns the executor step; every later call only checks the
        // job.
        stepCount++;
        if (stepCount == 1) {
            return new ProcessTaskStep(this, com.misalia.basis.server.TaskKind.EXTENDED);
        }

        // No process was loaded by the first step.
        if (loadedProcess == null) {
            // A null job ends the sequence right after the first step instead of producing a
            // job step.
            return null;
        }

        // A job that is not yet done is wrapped again in a new step on each call, until isDone
        // reports true.
        if (loadedProcess.isDone()) {
            return null;
        }

        return new com.misalia.basis.server.WrappedTask(
                new com.misalia.basis.server.ProgressStep(loadedProcess));
    }
}
