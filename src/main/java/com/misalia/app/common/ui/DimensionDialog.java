package com.misalia.app.common.ui;

import com.misalia.app.common.list.RowMode;

/**
 * How the rows of the period unit editor's table may be handled by the user: the {@link RowMode}
 * that {@link ObjectSource} takes. The rows are shown as given, one selected at a time.
 */
public final class DimensionDialog {

    public static final RowMode DEFAULT = RowMode.NOT_ALLOWED;

    private DimensionDialog() {
    }
}
