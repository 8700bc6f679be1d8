package com.misalia.basis.util.lang;

/**
 * Told of a value each time it changes (the Browser's one-form panel tells it of each document
 * that its form shows).
 *
 * @param <T> the type of the value
 */
public interface Callback<T> {

    /** The value has changed to the one given (null when there is none). */
    void invoke(T value);
}
