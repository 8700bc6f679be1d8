package com.misalia.app.common.ui;

import com.misalia.app.common.list.RowMode;

/**
 * How the user may handle the rows of a row table ({@link ListDataSource}): the {@link RowMode}
 * of the document-spec editor's case list.
 */
public final class ListMode {

    /** Rows that the user does not add, remove or move. */
    public static final RowMode STANDARD = RowMode.NOT_ALLOWED;

    private ListMode() {
    }
}
