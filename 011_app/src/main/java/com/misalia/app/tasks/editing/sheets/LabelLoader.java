package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.csvexport.RetrieveParticipantTable;
import com.misalia.app.data.model.entity.LabelSet;
import com.misalia.app.model.design.access.RecordRepository;

/**
 * The participant editor's load of an application's participant table:
 * {@link RetrieveParticipantTable} under the client's name.
 */
public class LabelLoader extends RetrieveParticipantTable {
    private static final long serialVersionUID = 1L;

    public LabelLoader(final RecordRepository application, final ParticipantId participant) {
        super(application, participant);
    }

    public LabelSet getResult() {
        return (LabelSet) getTable();
    }
}
