package com.misalia.basis.util.lang;

/**
 * Decides which values a list or a selection offers.
 *
 * @param <T> the type of the values
 */
public interface ValueFilter<T> {

    /** Whether the value is offered. */
    boolean accepts(T value);
}
