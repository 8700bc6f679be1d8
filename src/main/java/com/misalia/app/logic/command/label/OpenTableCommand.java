package com.misalia.app.logic.command.label;

import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.entity.label.LabelCategory;
import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.services.commands.tables.TableLoadCommand;

/**
 * Opens the label table of a category for a participant, for the label pattern screen
 * ({@link TableLoadCommand}): the participant's own copy where it has one (the table is then
 * linked), or the table as it stands.
 */
public class OpenTableCommand extends TableLoadCommand {
    private static final long serialVersionUID = 1L;

    /**
     * @param release whether the table as it stands is read rather than the participant's copy
     */
    public OpenTableCommand(final RecordRepository application, final LabelCategory category,
            final ServerUrlWindow participant, final boolean release) {
        super(new LabelParticipant(application, participant), category, null, release);
    }

    public LabelTable getResult() {
        return getTable();
    }

    /** Whether the participant's own copy was opened, which the screen edits. */
    public boolean isLinked() {
        return isEditable();
    }
}
