package com.misalia.basis.util.lang;

/**
 * Holds a value that its owner replaces as it loads.
 *
 * @param <T> the type of the value
 */
public interface SummaryHolder<T> {

    void set(T value);

    T get();
}
