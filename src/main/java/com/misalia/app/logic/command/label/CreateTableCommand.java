package com.misalia.app.logic.command.label;

import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.services.commands.tables.TableOpenCommand;

/**
 * Stores the label patterns of a participant's own label table, for the label pattern
 * screen ({@link TableOpenCommand}); the table as stored comes back.
 */
public class CreateTableCommand extends TableOpenCommand {
    private static final long serialVersionUID = 1L;

    /**
     * @param replace whether the stored patterns are replaced rather than merged
     */
    public CreateTableCommand(final ServerUrlWindow participant, final LabelTable table, final boolean replace) {
        super(new LabelParticipant(null, participant), null, table, replace);
    }

    public LabelTable getResult() {
        return getTable();
    }
}
