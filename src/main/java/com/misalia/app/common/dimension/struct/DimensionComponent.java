package com.misalia.app.common.dimension.struct;

import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A member of a dimension definition, with its attributes read by label.
 */
public final class DimensionComponent implements Labeled {

    private final DimensionMember member;

    public DimensionComponent(DimensionMember member) {
        this.member = member;
    }

    public DimensionMember getMember() {
        return member;
    }

    @Override
    public Label label() {
        return member.label();
    }

    /** The value of the attribute, or null. */
    public Label getAttribute(Label attribute) {
        return member.resolveLabel(attribute);
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
