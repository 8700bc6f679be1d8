package com.misalia.app.core.domain.model;

import java.io.Serializable;

/**
 * The ID of a participant; equal values name the same participant.
 */
public final class ParticipantId implements Serializable {

    private final long value;

    public ParticipantId(final long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof ParticipantId && ((ParticipantId) other).value == value;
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
