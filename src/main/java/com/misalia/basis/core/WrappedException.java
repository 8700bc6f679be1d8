package com.misalia.basis.core;

/**
 * Carries a failure through code that may not throw it; the receiver reports the wrapped one.
 */
public class WrappedException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public WrappedException(Throwable wrapped) {
        super(wrapped);
    }

    public Throwable getWrapped() {
        return getCause();
    }
}
