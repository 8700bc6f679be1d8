package com.misalia.app.common.ui;

import com.misalia.app.common.list.RowMode;

/**
 * How the user may handle the rows of a row table ({@link ListDataSource}): the {@link RowMode}
 * of the document-spec editor's field lists.
 */
public final class ListStyle {

    /** Rows that the user does not add, remove or move. */
    public static final RowMode SIMPLE = RowMode.NOT_ALLOWED;

    private ListStyle() {
    }
}
