package com.misalia.basis.util.lang;

/**
 * Holds one value that may be replaced.
 */
public interface Holder<T> {

    /** The value, or null when none is set. */
    T get();

    void set(T value);
}
