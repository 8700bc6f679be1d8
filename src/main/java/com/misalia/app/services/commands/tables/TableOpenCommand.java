package com.misalia.app.services.commands.tables;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.Table;
import com.misalia.app.form.task.UpdateCustomTranslationTableTask;
import com.misalia.basis.util.collections.Translator;

/**
 * Stores the rules of a participant's custom translation table, for the translation table editor;
 * {@code getTable} gives the copy as stored.
 */
public class TableOpenCommand extends UpdateCustomTranslationTableTask {
    private static final long serialVersionUID = 1L;

    /**
     * @param translator the editor's translator, which the server does not need
     * @param replace    whether the stored rules are replaced rather than merged
     */
    public TableOpenCommand(final ParticipantList participants, final Translator translator, final Table table,
            final boolean replace) {
        super(participants.getParticipantId(), (TranslationTableData) table, replace);
    }

    public TranslationTableData getTable() {
        return getTranslationTable();
    }
}
