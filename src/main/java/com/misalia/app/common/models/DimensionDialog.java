package com.misalia.app.common.models;

import com.misalia.app.common.list.RowMode;

/**
 * How the rows of the translation table editors' tables may be handled by the user; each kind
 * stands for a {@link RowMode} of the table models.
 */
public enum DimensionDialog {

    /** The rows are shown as given, one selected at a time. */
    DEFAULT(RowMode.NOT_ALLOWED);

    private final RowMode rowMode;

    DimensionDialog(RowMode rowMode) {
        this.rowMode = rowMode;
    }

    public RowMode getRowMode() {
        return rowMode;
    }
}
