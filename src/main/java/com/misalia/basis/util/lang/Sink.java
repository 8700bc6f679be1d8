package com.misalia.basis.util.lang;

import java.util.function.Consumer;

/**
 * Takes the values a component hands on and keeps the last one. A form's button actions made for a
 * panel read the panel's current value from its sink (a {@link com.misalia.basis.util.codec.Supplier}).
 *
 * @param <T> the type of the values
 */
public class Sink<T> implements Consumer<T>, Holder<T>, com.misalia.basis.util.codec.Supplier<T> {

    private volatile T value;

    @Override
    public void accept(final T value) {
        this.value = value;
    }

    /** The last value taken, or null when none was. */
    @Override
    public T get() {
        return value;
    }

    @Override
    public void set(final T value) {
        accept(value);
    }
}
