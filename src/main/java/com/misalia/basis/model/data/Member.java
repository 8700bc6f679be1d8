package com.misalia.basis.model.data;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;
import java.util.List;

/**
 * The member that a point of view takes in a dimension, with the values it stands for.
 */
public final class Member implements Labeled, Serializable {
    private static final long serialVersionUID = 1L;

    private final Label label;
    private final List<?> values;

    public Member(final Label label, final List<?> values) {
        this.label = label;
        this.values = values;
    }

    @Override
    public Label label() {
        return label;
    }

    /** The values of the member. */
    public List<?> getValues() {
        return values;
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }
}
