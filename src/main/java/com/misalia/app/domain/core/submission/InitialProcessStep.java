/*
 * First step of a ProcessStepSource: resolves the application through the document repository,
 * opens the source ledger transaction through the owner, starts the process and stores the
 * returned job in owner.loadedProcess, which the source's later calls check and run.
 */
package com.misalia.app.domain.core.submission;

class InitialProcessStep extends com.misalia.basis.server.ServerTask {
    final ProcessStepSource owner;

    InitialProcessStep(ProcessStepSource owner, com.misalia.basis.server.TaskKind taskKind) {
        super(taskKind);
        this.owner = owner;
    }

    @Override
    public void execute(com.misalia.basis.common.CommandContext progress) {
        com.misalia.app.api.core.model.ChangeEvent application =
                com.misalia.basis.service.ServiceLocator
                . get(com.misalia.app.api.model.process.DocumentRepository.class)
                .getContext(this.owner.application)
                .getApplication();
        com.misalia.app.api.core.model.Criteria period = application.criteria().forOwner(this.owner.period);
        // withSnapshot is passed as isCalculated, which createLedgerEntry inverts before opening
        // the transaction.
        com.misalia.app.common.localledger.LedgerTransaction sourceTransaction =
                this.owner.createLedgerEntry(this.owner.sourceEntity, application, period, this.owner.withSnapshot);
        // The last argument is always false here.
        this.owner.loadedProcess = application.startProcess(period, this.owner.ledger,
                sourceTransaction, this.owner.targetEntity,
            this.owner.documents, this.owner.dimension, this.owner.withSnapshot, false);
    }
}
