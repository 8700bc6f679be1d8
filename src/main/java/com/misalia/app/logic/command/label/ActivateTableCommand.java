package com.misalia.app.logic.command.label;

import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.entity.label.LabelCategory;
import com.misalia.app.model.entity.label.LabelTable;
import com.misalia.app.services.commands.tables.TableCreateCommand;

/**
 * Links a category's label table to a participant, for the label pattern screen:
 * the participant gets its own copy of the table ({@link TableCreateCommand}), which comes back.
 */
public class ActivateTableCommand extends TableCreateCommand {
    private static final long serialVersionUID = 1L;

    public ActivateTableCommand(final RecordRepository application, final LabelCategory category,
            final ServerUrlWindow participant) {
        super(new LabelParticipant(application, participant), category, null);
    }

    public LabelTable getResult() {
        return getTable();
    }
}
