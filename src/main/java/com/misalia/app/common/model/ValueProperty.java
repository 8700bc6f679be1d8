package com.misalia.app.common.model;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.list.UiModel;

/**
 * A value of a model that a field shows and edits under its name: a subclass gives getName and
 * setName, which the value's read and edit call.
 *
 * @param <T> the type of the value.
 */
public abstract class ValueProperty<T> extends AbstractValueSource<T> {

    protected ValueProperty() {
    }

    protected ValueProperty(UiModel model) {
        super(model);
    }

    /** The value; null by default. */
    public Object getName() {
        return null;
    }

    /** Stores an edited value; ignored by default. */
    public void setName(T value) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T computeValue() {
        return (T) getName();
    }

    @Override
    protected void storeValue(T value) {
        setName(value);
    }
}
