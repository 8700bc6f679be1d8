package com.misalia.app.model.core.items;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

import java.io.Serializable;
import java.util.Objects;

/**
 * A variant of a model item that a user may choose: a scenario of its application, by its label
 * and name.
 */
public final class Variant implements Labeled, Serializable {

    private static final long serialVersionUID = 1L;

    private final Label label;

    private final String name;

    public Variant(Label label, String name) {
        this.label = label;
        this.name = name;
    }

    @Override
    public Label label() {
        return label;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Variant && Objects.equals(label, ((Variant) obj).label);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(label);
    }

    @Override
    public String toString() {
        return name == null ? String.valueOf(label) : name;
    }
}
