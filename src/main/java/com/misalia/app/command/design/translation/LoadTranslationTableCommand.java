package com.misalia.app.command.design.translation;

import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.form.task.RetrieveTranslationTable;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.app.model.design.translation.TranslationTableKey;
import com.misalia.basis.common.CommandContext;

/**
 * The translation table editor's load of one table: the server runs it as
 * {@link RetrieveTranslationTable} and hands back the table's data, which the editor changes and
 * saves ({@link SaveTranslationTableCommand}).
 */
public class LoadTranslationTableCommand extends RetrieveTranslationTable {
    private static final long serialVersionUID = 1L;

    private TranslationTable result;

    public LoadTranslationTableCommand(final RecordRepository application, final TranslationTableKey table) {
        super(application, (TranslationTableId) table);
    }

    @Override
    public void execute(final CommandContext env) {
        super.execute(env);
        result = getTable().toData();
    }

    /** The table's data; null before the server has run the request. */
    public TranslationTable getResult() {
        return result;
    }
}
