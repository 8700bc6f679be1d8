package com.misalia.app.services.commands.tables;

import com.misalia.app.command.design.translation.SaveTranslationTableCommand;
import com.misalia.app.domain.model.tables.Table;
import com.misalia.app.model.design.translation.TranslationTable;

/**
 * The design table page's request that saves the translation table it edited
 * ({@link SaveTranslationTableCommand}); {@code force} saves a table in use.
 */
public class TableFlagCommand extends SaveTranslationTableCommand {
    private static final long serialVersionUID = 1L;

    public TableFlagCommand(final Table table, final boolean force) {
        super((TranslationTable) table, force);
    }

    /** The table as stored; null before the server has run the request. */
    public Table getTable() {
        return (Table) getResult();
    }
}
