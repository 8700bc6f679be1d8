/*
 * Deletes one ledger definition by passing its key and the cascade flag on to
 * DeleteLedgerDefinition.
 */
package com.misalia.app.service.ledger.command;

import com.misalia.app.api.core.model.LedgerDefinitionId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.DeleteLedgerDefinition;
import com.misalia.app.domain.ledger.model.Dimension;

/**
 * Deletes a ledger definition from the ledger definition editor.
 */
public class DeleteDimensionCommand extends DeleteLedgerDefinition {

    public DeleteDimensionCommand(ApplicationId application, Dimension ledger, boolean cascade) {
        // A Dimension that is not a LedgerDefinitionId throws ClassCastException here; null passes
        // the cast unchanged.
        super(application, (LedgerDefinitionId) ledger, cascade);
    }
}
