/*
 * Builds an ExecutionContext from the owner's fields, taking the application from appSource and
 * the period criteria from it, then runs the owner's executor and stores the job it returns on the
 * owner.
 */
package com.misalia.app.domain.core.submission;

class ProcessTaskStep extends com.misalia.basis.server.ServerTask {
    final ProcessTaskSource owner;

    ProcessTaskStep(ProcessTaskSource owner, com.misalia.basis.server.TaskKind taskKind) {
        super(taskKind);
        this.owner = owner;
    }

    @Override
    public void execute(com.misalia.basis.common.CommandContext progress) {
        com.misalia.app.api.core.model.ChangeEvent app = this.owner.appSource.getApplication();
        com.misalia.app.api.core.model.Criteria period = app.criteria().forOwner(this.owner.period);
        // This step's progress context goes into the execution context; a null job here makes the
        // owner's next call end the sequence.
        this.owner.loadedProcess = this.owner.definition.execute(
                new com.misalia.app.api.model.execution.ExecutionContext(app, period, this.owner.ledger, this.owner.entity,
                        this.owner.documents, this.owner.dimension, this.owner.snapshot, false,
                        this.owner.appSource, progress));
    }
}
