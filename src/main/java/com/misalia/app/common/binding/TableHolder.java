package com.misalia.app.common.binding;

import com.misalia.app.common.ui.LazyHolder;

/**
 * Keeps the table that each factory made, and passes its model's changes on to them: a
 * {@link LazyHolder}.
 */
public class TableHolder extends LazyHolder {

    public TableHolder() {
        super();
    }

    /** The table that the factory made, made now if it was not yet. */
    public Object getTable(Object factory) {
        return get(factory);
    }
}
