package com.misalia.app.service.design.commands;

import com.misalia.app.domain.design.model.DesignDocument;
import com.misalia.app.domain.design.model.LabelSet;
import com.misalia.app.service.ledger.command.LoadLedgerInfoCommand;

/**
 * Loads an application's label table (its fiscal year table), for the label editor;
 * {@code getResult} gives it as a {@link LabelSet}.
 */
public class LoadLabelsCommand extends LoadLedgerInfoCommand {

    public LoadLabelsCommand(final DesignDocument document) {
        super(document);
    }

    @Override
    public LabelSet getResult() {
        return (LabelSet) super.getResult();
    }
}
