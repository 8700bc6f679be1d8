package com.misalia.app.services.commands.tables;

import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.form.task.RetrieveParticipantTranslationTable;
import com.misalia.basis.util.collections.Translator;

/**
 * Loads a translation table for a participant, for the translation table editor: the table as it
 * stands, or the participant's custom copy where it has one; the table may
 * be edited where the custom copy was loaded.
 */
public class TableLoadCommand extends RetrieveParticipantTranslationTable {
    private static final long serialVersionUID = 1L;

    private final boolean asItStands;

    /**
     * @param translator the editor's translator, which the server does not need
     * @param asItStands whether the table as it stands is read rather than the participant's copy
     */
    public TableLoadCommand(final ParticipantList participants, final TableDefinition table,
            final Translator translator, final boolean asItStands) {
        super(participants.getApplicationId(), (TranslationTableId) table, participants.getParticipantId(), asItStands);
        this.asItStands = asItStands;
    }

    /** Whether the participant's custom copy was loaded, which the editor may change. */
    public boolean isEditable() {
        return !asItStands && isResolved();
    }
}
