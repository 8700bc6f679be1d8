package com.misalia.app.common.mvc;

/**
 * A value that a field of a dialog binds to: {@link #get()} and
 * {@link #set(Object)} are the value holder's getValue and setValue.
 *
 * @param <T> the type of the value
 */
public interface ValueHolder<T> extends com.misalia.app.common.list.ValueHolder<T> {

    Object get();

    void set(Object value);

    @Override
    default void setValue(T value) {
        set(value);
    }
}
