package com.misalia.app.common.ui;

/**
 * Keeps the table model that each factory made, and passes its model's changes on to them: a
 * {@link LazyHolder}.
 */
public class TableModelCache extends LazyHolder {

    public TableModelCache() {
        super();
    }
}
