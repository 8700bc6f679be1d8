package com.misalia.app.common.ui;

import com.misalia.app.common.binding.AbstractValueSource;
import com.misalia.app.common.binding.TextModel;

/**
 * A text that a model shows and the user does not edit: a subclass gives it in {@link #getTitle()}.
 *
 * @param <T> the type of the value.
 */
public abstract class ReadOnlyProperty<T> extends AbstractValueSource<T> implements TextModel<T> {

    protected ReadOnlyProperty() {
        super();
    }

    /** The value shown; null by default. */
    public T getTitle() {
        return null;
    }

    @Override
    public T read() {
        return getTitle();
    }

    @Override
    public boolean isValueEditable() {
        return false;
    }
}
