package com.misalia.app.tasks.editing.sheets;

import com.misalia.app.csvexport.UpdateParticipantTableCommand;
import com.misalia.app.data.model.entity.LabelSet;

/**
 * The participant editor's save of an application's participant table:
 * {@link UpdateParticipantTableCommand}; the result is the table as stored.
 */
public class LabelChangeCommand extends UpdateParticipantTableCommand {
    private static final long serialVersionUID = 1L;

    public LabelChangeCommand(final LabelSet table, final boolean force) {
        super(table, force);
    }

    public LabelSet getResult() {
        return (LabelSet) getTable();
    }
}
