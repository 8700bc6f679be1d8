package com.misalia.basis.util.lang;

/**
 * Gives a value, which may be made or loaded only when it is asked for.
 *
 * @param <T> the type of the value.
 */
public interface Provider<T> {

    Object get();
}
