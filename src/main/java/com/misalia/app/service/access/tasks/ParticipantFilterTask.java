package com.misalia.app.service.access.tasks;

import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.app.domain.access.model.ParticipantData;
import com.misalia.app.tasks.editing.sheets.ParticipantChangeCommand;

/**
 * Saves the access editor's participant authority table, for that editor;
 * {@code getResult} gives the table as stored.
 */
public class ParticipantFilterTask extends ParticipantChangeCommand {
    private static final long serialVersionUID = 1L;

    /** The data is the table that {@link ParticipantLoad} gave; the flag forces the save. */
    public ParticipantFilterTask(final ParticipantData data, final boolean force) {
        super(data, force);
    }

    @Override
    public ParticipantData getResult() {
        final ParticipantSheet sheet = super.getResult();
        return sheet instanceof ParticipantData ? (ParticipantData) sheet : null;
    }
}
