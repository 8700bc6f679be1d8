/*
 * Setup task that asks the edition manager for a new edition, passing no source edition and no
 * key. It stores the result in the package-visible edition field, which later tasks such as
 * CompleteTask read after this one runs.
 */
package com.misalia.app.domain.core.ledger;

import com.misalia.basis.common.CommandContext;

/**
 * Creates a new, empty edition.
 *
 */
final class PrepareTask extends ApplicationBoundService {

    com.misalia.app.api.core.model.Edition edition;

    PrepareTask(com.misalia.app.core.domain.model.ApplicationId application) {
        super(com.misalia.basis.server.TaskKind.SETUP, application);
    }

    @Override
    public void execute(CommandContext progress) {
        EditionManager manager = this.getLedgerEditionRegistry();
        this.edition = manager.addEdition((com.misalia.app.api.core.model.Edition) null,
                (com.misalia.app.common.localledger.EditionKey) null);
    }

}
