package com.misalia.core.model.types;

import java.io.Serializable;

/**
 * The name of a field of a ledger's entries (an attribute of a ledger key), by which a comparison
 * table's columns are made and ordered.
 */
public final class FieldKey implements Serializable, Comparable<FieldKey> {

    private static final long serialVersionUID = 1L;

    private final String name;

    private FieldKey(String name) {
        this.name = name;
    }

    public static FieldKey of(String name) {
        return new FieldKey(name);
    }

    @Override
    public int compareTo(FieldKey other) {
        return name.compareTo(other.name);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldKey && name.equals(((FieldKey) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
