package com.misalia.app.command.design.translation;

import com.misalia.app.form.task.RetrieveTranslationTableListTask;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.design.translation.TranslationTableKey;
import com.misalia.basis.label.LabeledValue;

import java.util.List;

/**
 * The translation table list's request for an application's tables: the server runs it as
 * {@link RetrieveTranslationTableListTask}.
 */
public class LoadTranslationTablesCommand extends RetrieveTranslationTableListTask {
    private static final long serialVersionUID = 1L;

    public LoadTranslationTablesCommand(final RecordRepository application) {
        super(application);
    }

    /** Each table's label and name with its key; null before the server has run the request. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<LabeledValue<TranslationTableKey>> getResult() {
        return (List) getTranslationTables();
    }
}
