package com.misalia.app.command.design.translation;

import com.misalia.app.form.task.CreateTranslationTableDefinition;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.design.translation.TranslationTableKey;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.text.TextKey;

import java.util.List;

/**
 * The translation table list's request for a new table of the label and names that the user gave:
 * the server runs it as {@link CreateTranslationTableDefinition}, and the list shows the
 * application's tables again with the new one selected.
 */
public class SelectTranslationTableCommand extends CreateTranslationTableDefinition {
    private static final long serialVersionUID = 1L;

    public SelectTranslationTableCommand(final RecordRepository application, final TextKey label,
            final LocalizedString names) {
        super(application, TextKey.of(label), names);
    }

    /** The request as the server ran it: its {@link #getItems()} and {@link #getSelection()}. */
    public SelectTranslationTableCommand getResult() {
        return this;
    }

    /** The application's tables with the new one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<LabeledValue<TranslationTableKey>> getItems() {
        return (List) getTranslationTableTask().getTranslationTables();
    }

    /** The new table's key. */
    public TranslationTableKey getSelection() {
        return getTranslationTable();
    }
}
