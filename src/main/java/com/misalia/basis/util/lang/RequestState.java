package com.misalia.basis.util.lang;

/**
 * What one request block of a batch leaves for the blocks after it, such as a builder that a
 * later block goes on with; null until a block sets it.
 */
public final class RequestState {

    private Object value;

    public Object get() {
        return value;
    }

    public void set(final Object value) {
        this.value = value;
    }
}
