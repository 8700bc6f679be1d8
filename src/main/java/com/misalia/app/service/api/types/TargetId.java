package com.misalia.app.service.api.types;

import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Objects;

/**
 * The target that a document is built for: the dimension of the application that its entries are
 * made in, by its label.
 */
public final class TargetId implements com.misalia.app.api.entities.core.Settings, Serializable,
        com.misalia.app.remote.dto.app.PageRef {

    private static final long serialVersionUID = 1L;

    private final Label dimension;

    public TargetId(Label dimension) {
        this.dimension = dimension;
    }

    /** The label of the target dimension. */
    public Label getDimension() {
        return dimension;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TargetId && Objects.equals(dimension, ((TargetId) obj).dimension);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(dimension);
    }

    @Override
    public String toString() {
        return String.valueOf(dimension);
    }
}
