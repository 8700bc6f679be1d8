package com.misalia.app.common.binding;

/**
 * The row modes that a table of rows takes (see {@link com.misalia.app.common.list.RowMode}): rows
 * that the user does not add, remove or move.
 */
public final class RowMode {

    public static final com.misalia.app.common.list.RowMode STANDARD = com.misalia.app.common.list.RowMode.NOT_ALLOWED;

    public static final com.misalia.app.common.list.RowMode DEFAULT = com.misalia.app.common.list.RowMode.NOT_ALLOWED;

    private RowMode() {
    }
}
