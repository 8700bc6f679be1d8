package com.misalia.app.document.model.element;

import com.misalia.app.common.dimension.DimensionType2;

import java.io.Serializable;
import java.util.Locale;

/**
 * An element of the design tree that a new item is added under: a group of item tables, the
 * dimensions of one type (accounts or changes).
 */
public final class DesignElement implements Serializable {

    private static final long serialVersionUID = 1L;

    private final DimensionType2 type;

    public DesignElement(final DimensionType2 type) {
        this.type = type;
    }

    /** The type of the group's item tables. */
    public DimensionType2 getType() {
        return type;
    }

    /** The type's name in the user's language, as the new-item-table dialog lists it. */
    @Override
    public String toString() {
        return type.getText(Locale.getDefault());
    }
}
