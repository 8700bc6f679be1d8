package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ObservableValue;

/**
 * A read-only text that a view shows, computed from its model each time the view reads it.
 *
 * @param <T> the type of the value: the text itself, or what a subclass gives for it.
 */
public abstract class TextSource<T> implements ObservableValue<T> {

    /** The text shown now. */
    public abstract String getText();

    @SuppressWarnings("unchecked")
    @Override
    public T getValue() {
        return (T) getText();
    }

    @Override
    public boolean isEditable() {
        return false;
    }
}
