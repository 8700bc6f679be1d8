package com.misalia.basis.util.functional;

/**
 * Values held by index, such as the slots of a map laid out over a fixed key layout.
 *
 * @param <T> the type of the values
 */
public interface ValueSource<T> {

    /**
     * The value at index, or null where none is held.
     */
    Object valueAt(int index);
}
