package com.misalia.app.logic.command.label;

import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.entity.label.LabelCategory;
import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.services.commands.tables.TableRemoveCommand;

/**
 * Releases a category's label table from a participant, for the label pattern screen: the
 * participant's own copy is removed ({@link TableRemoveCommand}) and the table as it
 * stands comes back.
 */
public class ReleaseTableCommand extends TableRemoveCommand {
    private static final long serialVersionUID = 1L;

    public ReleaseTableCommand(final RecordRepository application, final LabelCategory category,
            final ServerUrlWindow participant) {
        super(new LabelParticipant(application, participant), category, null);
    }

    public LabelTable getResult() {
        return getTable();
    }
}
