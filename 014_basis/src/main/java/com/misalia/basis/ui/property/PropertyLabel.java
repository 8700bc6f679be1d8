package com.misalia.basis.ui.property;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;
import java.util.Objects;

/**
 * The label that a property page gives an item.
 */
public final class PropertyLabel implements Labeled<Object>, Serializable {
    private static final long serialVersionUID = 1L;

    private final Label label;

    public PropertyLabel(final Label label) {
        this.label = label;
    }

    /** The label of the labeled item; null for null or an item without one. */
    public static PropertyLabel of(final Object item) {
        return item instanceof Labeled && ((Labeled<?>) item).label() != null
                ? new PropertyLabel(((Labeled<?>) item).label()) : null;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof PropertyLabel && Objects.equals(((PropertyLabel) obj).label, label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
