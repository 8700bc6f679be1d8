package com.misalia.basis.util.lang;

/**
 * Gives the current value of something that can change, such as the user's locale.
 */
public interface ValueSupplier<T> {

    T get();

    /** The current value, as a value's views read it. */
    default Object getValue() {
        return get();
    }
}
