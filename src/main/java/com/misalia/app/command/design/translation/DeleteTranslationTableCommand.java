package com.misalia.app.command.design.translation;

import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.form.task.DeleteTranslationTableDefinition;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.design.translation.TranslationTableKey;

/**
 * The translation table editor's deletion of a table: the server runs it as
 * {@link DeleteTranslationTableDefinition}, which refuses it until it is confirmed.
 */
public class DeleteTranslationTableCommand extends DeleteTranslationTableDefinition {
    private static final long serialVersionUID = 1L;

    public DeleteTranslationTableCommand(final RecordRepository application, final TranslationTableKey table,
            final boolean confirmed) {
        super(application, (TranslationTableId) table, confirmed);
    }
}
