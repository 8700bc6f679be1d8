package com.misalia.app.service.access.tasks;

import com.misalia.app.data.model.entity.LabelSet;
import com.misalia.app.domain.access.model.LabelData;
import com.misalia.app.tasks.editing.sheets.LabelChangeCommand;

/**
 * Stores an application's edited label table and reads it back, for the access label
 * editor; {@code getResult} gives it as {@link LabelData}, null when the table is not one.
 */
public class LabelFilterTask extends LabelChangeCommand {
    private static final long serialVersionUID = 1L;

    public LabelFilterTask(final LabelData data, final boolean force) {
        super(data, force);
    }

    @Override
    public LabelData getResult() {
        final LabelSet table = super.getResult();
        return table instanceof LabelData ? (LabelData) table : null;
    }
}
