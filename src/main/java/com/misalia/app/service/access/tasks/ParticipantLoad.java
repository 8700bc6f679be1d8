package com.misalia.app.service.access.tasks;

import com.misalia.app.data.model.entity.ParticipantSheet;
import com.misalia.app.domain.access.model.AccountSession;
import com.misalia.app.domain.access.model.ParticipantData;
import com.misalia.app.tasks.editing.sheets.ParticipantLoader;

/**
 * Loads an application's participant authority table, for the access editor;
 * {@code getResult} gives it as {@link ParticipantData}, null when the table read is not one.
 */
public class ParticipantLoad extends ParticipantLoader {
    private static final long serialVersionUID = 1L;

    public ParticipantLoad(final AccountSession session) {
        super(session);
    }

    @Override
    public ParticipantData getResult() {
        final ParticipantSheet sheet = super.getResult();
        return sheet instanceof ParticipantData ? (ParticipantData) sheet : null;
    }
}
