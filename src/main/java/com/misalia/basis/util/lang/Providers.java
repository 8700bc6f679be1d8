package com.misalia.basis.util.lang;

/**
 * Makes providers.
 */
public final class Providers {

    private Providers() {
    }

    /** The provider that gives the value at once. */
    public static <T> Provider<T> of(final T value) {
        return () -> value;
    }
}
