package com.misalia.basis.text.locale;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;
import java.util.Objects;

/**
 * The label of an item as its header shows it.
 */
public final class LocalizedLabel implements Labeled<Object>, Serializable {
    private static final long serialVersionUID = 1L;

    private final Label label;

    public LocalizedLabel(final Label label) {
        this.label = label;
    }

    /** The label of the labeled item; null for null or an item without one. */
    public static LocalizedLabel of(final Object item) {
        final Label label = item instanceof Labeled ? ((Labeled<?>) item).label() : null;
        return label == null ? null : new LocalizedLabel(label);
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof LocalizedLabel && Objects.equals(((LocalizedLabel) obj).label, label);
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
