package com.misalia.app.common.model;

/**
 * Gives the current value of something that can change (the edition a browser shows, the
 * participant picked, a settings flag), read anew on each call. An implementation gives it under
 * one of the names {@link #get()}, {@link #supply()} or {@link #getValue()}; the others return the
 * same value.
 */
public interface ValueSupplier<T> extends com.misalia.basis.util.lang.ValueSupplier<T>, ValueHolder<T> {

    @Override
    default T get() {
        return supply();
    }

    default T supply() {
        return getValue();
    }

    default T getValue() {
        return get();
    }
}
