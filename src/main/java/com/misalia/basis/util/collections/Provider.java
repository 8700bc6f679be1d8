package com.misalia.basis.util.collections;

/**
 * Supplies a value each time get is called.
 */
public interface Provider<T> {

    T get();

    /** Whether there is a value now. */
    default boolean isAvailable() {
        return get() != null;
    }
}
