package com.misalia.base.model.dimension;

import java.io.Serializable;

import com.misalia.basis.label.Label;

/**
 * The key of a dimension or of a member as the spreadsheet link refers to it: its label. It shows
 * as the label's text.
 */
public final class DimensionKey implements Serializable {
    private static final long serialVersionUID = 1L;

    private final Label label;

    private DimensionKey(final Label label) {
        this.label = label;
    }

    /** The key of a labeled thing, or of a label or its text; null for null. */
    public static DimensionKey of(final Object value) {
        final Label label = value instanceof String ? Label.of((String) value) : Label.of(value);
        return label == null ? null : new DimensionKey(label);
    }

    public Label getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof DimensionKey && this.label.equals(((DimensionKey) other).label);
    }

    @Override
    public int hashCode() {
        return this.label.hashCode();
    }

    @Override
    public String toString() {
        return this.label.toString();
    }
}
