package com.misalia.base.model.dimension;

import java.io.Serializable;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * A member of a dimension as the spreadsheet link's point of view refers to it: its label and its
 * name.
 */
public final class DimensionMember implements Labeled, Serializable {
    private static final long serialVersionUID = 1L;

    private final Label label;

    private final LocalizedString name;

    public DimensionMember(final Label label, final LocalizedString name) {
        this.label = label;
        this.name = name;
    }

    @Override
    public Label label() {
        return this.label;
    }

    public LocalizedString getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return String.valueOf(this.label);
    }
}
