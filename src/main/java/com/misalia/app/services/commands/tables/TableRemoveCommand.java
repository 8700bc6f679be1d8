package com.misalia.app.services.commands.tables;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.form.task.DeleteCustomTranslationTable;
import com.misalia.basis.util.collections.Translator;

/**
 * Removes a participant's custom copy of a translation table, for the translation table editor;
 * {@code getTable} gives the table as it stands again.
 */
public class TableRemoveCommand extends DeleteCustomTranslationTable {
    private static final long serialVersionUID = 1L;

    /** @param translator the editor's translator, which the server does not need */
    public TableRemoveCommand(final ParticipantList participants, final TableDefinition table,
            final Translator translator) {
        super(participants.getApplicationId(), (TranslationTableId) table, participants.getParticipantId());
    }

    public TranslationTableData getTable() {
        return getDefinition();
    }
}
