package com.misalia.app.core.domain.model;

import java.io.Serializable;

/**
 * The ID of a application; equal values name the same application.
 */
public final class ApplicationId implements Serializable {

    private final long value;

    public ApplicationId(final long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof ApplicationId && ((ApplicationId) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
