package com.misalia.app.service.design.commands;

import com.misalia.app.domain.design.model.DesignDocument;
import com.misalia.app.domain.design.model.OptionValue;
import com.misalia.app.service.ledger.command.SaveDimensionCommand;

/**
 * Stores a ledger definition that the design screen edited (see {@link SaveDimensionCommand}).
 */
public class DimensionDialog extends SaveDimensionCommand {

    public DimensionDialog(DesignDocument document, OptionValue definition, boolean overwrite) {
        super(document, definition, overwrite);
    }

    @Override
    public OptionValue getResult() {
        return new OptionValue(getLedgerDefinition());
    }
}
