package com.misalia.app.services.commands.tables;

import com.misalia.app.domain.model.core.ParticipantList;
import com.misalia.app.domain.model.tables.TableDefinition;

/**
 * The design table page's request for a translation table of the application as it stands
 * ({@link TableLoadCommand}), not a participant's copy of it.
 */
public class TableInitCommand extends TableLoadCommand {
    private static final long serialVersionUID = 1L;

    public TableInitCommand(final ParticipantList participants, final TableDefinition table) {
        super(participants, table, null, true);
    }
}
