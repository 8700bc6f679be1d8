package com.misalia.basis.data.item;

import com.misalia.basis.label.Labeled;

/**
 * An item shown under its label.
 */
public interface LabeledItem<T> extends Labeled {

    T getItem();

    /** The same as {@link #getItem()}. */
    default T getValue() {
        return getItem();
    }
}
