package com.misalia.app.service.access.tasks;

import com.misalia.app.common.ledger.MetadataDiff;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.data.model.entity.LabelSet;
import com.misalia.app.domain.access.model.AccountSession;
import com.misalia.app.domain.access.model.LabelData;
import com.misalia.app.tasks.editing.sheets.LabelLoader;

/**
 * Loads an application's label table, for the access label editor;
 * {@code getResult} gives it as {@link LabelData}, null when the table read is not one.
 */
public class LabelLoad extends LabelLoader {
    private static final long serialVersionUID = 1L;

    /**
     * @param session the application whose label table is edited
     * @param filter the application that the editor's metadata is held for; the table is read for
     *        it where given
     */
    public LabelLoad(final AccountSession session, final ApplicationId filter) {
        super(session, filter);
    }

    @Override
    public LabelData getResult() {
        final LabelSet table = super.getResult();
        return table instanceof LabelData ? (LabelData) table : null;
    }

    /** The application's metadata that came with the table, to merge into the editor's. */
    public MetadataDiff getMetadata() {
        return getApplicationInfo();
    }
}
