package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ValueSource;

/**
 * The text of a field that a view shows beside its caption and, while input is enabled, edits.
 */
public interface CaptionedField<T> extends ValueSource<T> {

    @Override
    @SuppressWarnings("unchecked")
    default T getValue() {
        return (T) getText();
    }

    @Override
    default void setValue(T value) {
        setText(null == value ? null : value.toString());
    }

    @Override
    default boolean isEditable() {
        return isInputEnabled();
    }

    /** The text shown; null by default. */
    default String getText() {
        return null;
    }

    default void setText(String text) {
        throw new UnsupportedOperationException(getClass().getName() + " is read-only");
    }

    default boolean isInputEnabled() {
        return false;
    }
}
