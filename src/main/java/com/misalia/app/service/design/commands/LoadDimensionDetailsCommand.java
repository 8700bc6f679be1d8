/*
 * Loads one ledger definition through the inherited execute and gives it to the design screen
 * wrapped as an OptionValue, not as the editor's DimensionDetails.
 */
package com.misalia.app.service.design.commands;

import com.misalia.app.domain.design.model.DesignDocument;
import com.misalia.app.domain.design.model.OptionValue;
import com.misalia.app.domain.ledger.model.Dimension;
import com.misalia.app.service.ledger.command.LoadDimensionCommand;

/**
 * Retrieves one ledger definition for the design screen (see {@link LoadDimensionCommand}).
 */
public class LoadDimensionDetailsCommand extends LoadDimensionCommand {

    public LoadDimensionDetailsCommand(DesignDocument document, Dimension ledger) {
        super(document, ledger);
    }

    @Override
    public OptionValue getResult() {
        // Stays null until execute has run, because the read is only created there.
        return getDefinition() == null ? null : new OptionValue(getDefinition());
    }
}
