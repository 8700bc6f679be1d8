package com.misalia.core.ui.selection;

import com.misalia.framework.ui.model.SelectionHolder;

/**
 * The chosen one of several values (the tab of a designer that stays selected), read and set as
 * a value.
 */
public interface Selection<T> extends SelectionHolder<T> {

    default T getValue() {
        return getSelection();
    }

    default void setValue(T value) {
        setSelection(value);
    }
}
