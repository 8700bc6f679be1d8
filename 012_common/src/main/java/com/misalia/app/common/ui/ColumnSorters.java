package com.misalia.app.common.ui;

import com.misalia.app.common.list.RowMode;

/**
 * How the rows of a {@link ListDataSource} may be handled by the user.
 */
public final class ColumnSorters {

    /** Rows shown as given: neither moved nor edited as rows. */
    public static final RowMode DEFAULT = RowMode.NOT_ALLOWED;

    public static final RowMode STANDARD = RowMode.NOT_ALLOWED;

    private ColumnSorters() {
    }
}
