package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ValueSource;

/**
 * A value that a view shows and follows: the view reads it again whenever the model that it is
 * bound under changes, and writes an edit back where the value is editable.
 */
public interface ObservableValue<T> extends ValueSource<T> {

    @Override
    T getValue();

    @Override
    default boolean isEditable() {
        return true;
    }
}
