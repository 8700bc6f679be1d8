package com.misalia.app.services.commands.tables;

import com.misalia.app.api.ledger.translation.TranslationTableData;
import com.misalia.app.api.ledger.translation.TranslationTableId;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.form.task.CreateCustomTranslationTable;
import com.misalia.app.form.task.RetrieveParticipantTranslationTable;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.util.collections.Translator;

/**
 * Makes a participant's custom copy of a translation table, for the translation table editor;
 * {@code getTable} gives the copy made.
 */
public class TableCreateCommand extends CreateCustomTranslationTable {
    private static final long serialVersionUID = 1L;

    private final ParticipantList participants;
    private final TranslationTableId table;
    private TranslationTableData created;

    /** @param translator the editor's translator, which the server does not need */
    public TableCreateCommand(final ParticipantList participants, final TableDefinition table,
            final Translator translator) {
        super(participants.getApplicationId(), (TranslationTableId) table, participants.getParticipantId());
        this.participants = participants;
        this.table = (TranslationTableId) table;
    }

    @Override
    public void execute(final CommandContext out) {
        super.execute(out);
        // The copy made is read back as the participant sees it.
        final RetrieveParticipantTranslationTable copy = new RetrieveParticipantTranslationTable(
                participants.getApplicationId(), table, participants.getParticipantId(), false);
        copy.execute(out);
        created = copy.getTable();
    }

    /** The participant's copy; null before the server ran the command. */
    public TranslationTableData getTable() {
        return created;
    }
}
