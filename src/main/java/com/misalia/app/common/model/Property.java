package com.misalia.app.common.model;

import com.misalia.app.common.list.ValueHolder;

/**
 * A value of a model that a view of the dialogs shows: {@link #get()},
 * {@link #set(Object)} and {@link #isWritable()} are the value holder's getValue, setValue and
 * isEditable, so a property binds to a text field as any value holder does.
 */
public interface Property<T> extends ValueHolder<T> {

    Object get();

    void set(T value);

    boolean isWritable();

    @Override
    @SuppressWarnings("unchecked")
    default T getValue() {
        return (T) get();
    }

    @Override
    default void setValue(T value) {
        set(value);
    }

    @Override
    default boolean isEditable() {
        return isWritable();
    }
}
