package com.misalia.basis.util.lang;

/**
 * Holders of values that are known at once.
 */
public final class Holders {

    private Holders() {
    }

    /** A holder that holds the value (null too) until another is set. */
    public static <T> Holder<T> of(T value) {
        return new Holder<T>() {
            private T held = value;

            @Override
            public synchronized T get() {
                return held;
            }

            @Override
            public synchronized void set(T newValue) {
                held = newValue;
            }
        };
    }
}
