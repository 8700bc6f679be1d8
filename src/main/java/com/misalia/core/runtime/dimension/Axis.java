package com.misalia.core.runtime.dimension;

import com.misalia.core.model.ref.LocalizedName;

/**
 * The axis that a selection of members is laid out on, by the name that the user gave it.
 */
public final class Axis {

    private final LocalizedName name;

    private Axis(LocalizedName name) {
        this.name = name;
    }

    /** The axis of the name; null for a null name. */
    public static Axis named(LocalizedName name) {
        return name == null ? null : new Axis(name);
    }

    public LocalizedName getName() {
        return name;
    }

    @Override
    public String toString() {
        return String.valueOf(name);
    }
}
