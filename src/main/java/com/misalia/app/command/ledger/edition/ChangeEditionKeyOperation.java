package com.misalia.app.command.ledger.edition;

import com.misalia.app.api.core.model.Edition;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.csvexport.UpdateLedgerEditionKey;
import com.misalia.app.model.ledger.core.EditionId;
import com.misalia.app.model.ledger.core.LedgerContext;

/**
 * Changes the ledger key of an edition, for the edition screens; once the server
 * ran it, it gives the edition tree as it stands after the change.
 */
public class ChangeEditionKeyOperation extends UpdateLedgerEditionKey {

    /**
     * @param edition the edition whose key changes (an {@link Edition})
     * @param oldKey its key now
     * @param newKey its new key, or null to take its key away
     */
    public ChangeEditionKeyOperation(final LedgerContext context, final EditionId edition,
            final EditionKey oldKey, final EditionKey newKey) {
        super(context, (Edition) edition, oldKey, newKey);
    }
}
