package com.misalia.app.common.model;

import com.misalia.app.common.list.RowMode;

/**
 * How the rows of a row table ({@link com.misalia.app.common.ui.ListDataSource} and its kin) may be
 * handled by the user: the {@link RowMode} that their constructors take. A table picks one row at a
 * time, and its rows are shown as given.
 */
public final class SelectionMode {

    /** One row selected at a time; rows neither moved nor edited as rows. */
    public static final RowMode SINGLE = RowMode.NOT_ALLOWED;

    public static final RowMode DEFAULT = RowMode.NOT_ALLOWED;

    public static final RowMode STANDARD = RowMode.NOT_ALLOWED;

    private SelectionMode() {
    }
}
