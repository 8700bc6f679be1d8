package com.misalia.app.common.model;

import com.misalia.app.common.list.RowMode;

/**
 * The row modes that a table of rows takes (see {@link com.misalia.app.common.list.RowMode}): rows
 * that the user does not add, remove or move.
 */
public final class TableSelectionMode {

    public static final RowMode SINGLE = RowMode.NOT_ALLOWED;

    public static final RowMode DEFAULT = RowMode.NOT_ALLOWED;

    public static final RowMode STANDARD = RowMode.NOT_ALLOWED;

    private TableSelectionMode() {
    }
}
