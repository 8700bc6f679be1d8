package com.misalia.app.command.design.translation;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.form.task.UpdateTranslationTableCommand;
import com.misalia.app.model.design.translation.TranslationTable;

/**
 * The translation table editor's save of a table's data as it loaded and changed it: the server
 * runs it as {@link UpdateTranslationTableCommand}.
 */
public class SaveTranslationTableCommand extends UpdateTranslationTableCommand {
    private static final long serialVersionUID = 1L;

    /**
     * @param table the data that {@link LoadTranslationTableCommand} gave, changed
     * @param force whether the update goes on without the validation's confirmation
     */
    public SaveTranslationTableCommand(final TranslationTable table, final boolean force) {
        super((TranslationTableData) table, force);
    }

    /** The table as it is stored now. */
    public TranslationTable getResult() {
        return getTranslationTableDefinition();
    }
}
