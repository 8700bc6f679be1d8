package com.misalia.basis.util.lang;

import java.util.function.Consumer;

/**
 * Takes the values a component hands on and keeps the last one. A sink is equal only to itself,
 * so a panel also uses its own sink as the key its actions are registered under.
 *
 * @param <T> the type of the values
 */
public class Sink<T> implements Consumer<T>, Holder<T> {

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
