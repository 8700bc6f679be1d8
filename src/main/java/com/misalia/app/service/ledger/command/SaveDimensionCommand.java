package com.misalia.app.service.ledger.command;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.csvexport.UpdateLedgerDefinition;
import com.misalia.app.domain.ledger.model.DimensionDetails;

/**
 * Stores a ledger definition that the ledger definition editor edited; afterwards the result is
 * the definition as stored.
 */
public class SaveDimensionCommand extends UpdateLedgerDefinition {

    public SaveDimensionCommand(ApplicationId application, DimensionDetails details, boolean overwrite) {
        super(application, details.getDefinition(), overwrite);
    }

    public DimensionDetails getResult() {
        return new DimensionDetails(getLedgerDefinition());
    }
}
