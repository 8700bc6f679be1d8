package com.misalia.app.common.ui;

import com.misalia.app.common.list.RowMode;

/**
 * How the rows of a {@link ListDataSource} may be handled by the user.
 */
public final class ColumnSorters {

    /** Rows that the user adds and removes, where the table's list makes its rows. */
    public static final RowMode DEFAULT = RowMode.MANIPULATABLE;

    public static final RowMode STANDARD = RowMode.NOT_ALLOWED;

    private ColumnSorters() {
    }
}
