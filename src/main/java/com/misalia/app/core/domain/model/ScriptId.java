/*
 * Wraps a long so that scripts are compared, hashed and printed by that number alone.
 */
package com.misalia.app.core.domain.model;

import java.io.Serializable;

/**
 * The ID of a script; equal values name the same script.
 */
public final class ScriptId implements Serializable, com.misalia.basis.entity.core.EntityId {

    private final long value;

    public ScriptId(final long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object other) {
        // Only another ScriptId with the same number is equal, so new ScriptId(3) equals new
        // ScriptId(3); null or any other type gives false.
        return other instanceof ScriptId && ((ScriptId) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        // Gives the bare number, e.g. 42, which the repository's error messages show between
        // brackets.
        return Long.toString(value);
    }
}
