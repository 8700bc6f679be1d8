package com.misalia.app.service.design.commands;

import com.misalia.app.domain.design.model.LabelSet;
import com.misalia.app.service.ledger.command.SaveLedgerInfoCommand;

/**
 * Saves the label editor's table as the application's fiscal year table, for that
 * editor; {@code getResult} gives the table as stored.
 */
public class SaveLabelsCommand extends SaveLedgerInfoCommand {

    /** The table is one that {@link LoadLabelsCommand} gave. */
    public SaveLabelsCommand(final LabelSet table, final boolean overwrite) {
        super(table, overwrite);
    }

    @Override
    public LabelSet getResult() {
        return (LabelSet) super.getResult();
    }
}
