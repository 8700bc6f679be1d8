package com.misalia.app.command.ledger.edition;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.csvexport.CreateDerivedEditionCommand;
import com.misalia.app.model.ledger.core.EditionId;
import com.misalia.app.model.ledger.core.LedgerContext;

/**
 * Derives a new edition from an edition under a new ledger key, for the edition
 * screens (the edition panel's create-derived action); once the server ran it, it gives the
 * edition tree with the new edition.
 */
public class RenameEditionOperation extends CreateDerivedEditionCommand {

    /**
     * @param edition the edition derived from (an {@link Edition})
     * @param sourceKey its ledger key
     * @param newKey the key of the derived edition
     */
    public RenameEditionOperation(final LedgerContext context, final EditionId edition,
            final EditionKey sourceKey, final EditionKey newKey) {
        super(context, (Edition) edition, sourceKey, newKey);
    }
}
