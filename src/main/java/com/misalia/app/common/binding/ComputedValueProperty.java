package com.misalia.app.common.binding;

/**
 * A property whose value is worked out from its model on each read; a field shows it and cannot
 * change it.
 */
@SuppressWarnings("rawtypes")
public abstract class ComputedValueProperty implements ValueProperty {

    protected ComputedValueProperty() {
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
