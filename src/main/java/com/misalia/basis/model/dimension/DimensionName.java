package com.misalia.basis.model.dimension;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;
import java.util.Collection;
import java.util.Objects;

/**
 * The name of a dimension, as a document's section names the dimension it lists.
 */
public final class DimensionName implements Labeled, Serializable, Comparable<DimensionName> {

    /** The name in the given names that equals the given one, or null. */
    public static DimensionName find(Collection<? extends DimensionName> names, DimensionName name) {
        for (DimensionName each : names) {
            if (each.equals(name)) {
                return each;
            }
        }
        return null;
    }

    private final Label label;

    public DimensionName(Label label) {
        this.label = label;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DimensionName && Objects.equals(((DimensionName) obj).label, label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }

    /** Names sort as their labels do. */
    @Override
    public int compareTo(DimensionName other) {
        return Label.COMPARATOR.compare(label, other.label);
    }
}
