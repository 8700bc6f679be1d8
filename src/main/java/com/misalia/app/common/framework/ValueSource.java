package com.misalia.app.common.framework;

import com.misalia.app.common.list.ValueHolder;

/**
 * A value that a window shows and does not edit (a label's text), worked out anew on each read.
 */
@SuppressWarnings("rawtypes")
public abstract class ValueSource implements ValueHolder {

    protected ValueSource() {
    }

    @Override
    public abstract Object getValue();

    @Override
    public void setValue(Object value) {
        throw new IllegalStateException("Not editable: " + getClass().getName());
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
