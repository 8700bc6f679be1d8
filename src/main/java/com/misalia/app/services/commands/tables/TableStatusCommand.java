package com.misalia.app.services.commands.tables;

import com.misalia.app.command.design.translation.DeleteTranslationTableCommand;
import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.TableDefinition;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.design.translation.TranslationTableKey;

/**
 * The design table page's request that deletes a translation table of the application
 * ({@link DeleteTranslationTableCommand}); {@code confirmed} deletes a table in use.
 */
public class TableStatusCommand extends DeleteTranslationTableCommand {
    private static final long serialVersionUID = 1L;

    public TableStatusCommand(final ParticipantList participants, final TableDefinition table, final boolean confirmed) {
        super((RecordRepository) participants.getApplicationId(), (TranslationTableKey) table, confirmed);
    }
}
