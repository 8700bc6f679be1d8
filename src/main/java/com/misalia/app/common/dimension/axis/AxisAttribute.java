package com.misalia.app.common.dimension.axis;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberRule;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * A dimension as an axis of a cross table takes it: its member lists are the modes the axis may
 * list its items in.
 */
public final class AxisAttribute implements Labeled {

    final DimensionResolver dimensions;
    final Dimension2 dimension;

    /**
     * @throws IllegalArgumentException when the dimensions have none with the label
     */
    public AxisAttribute(DimensionResolver dimensions, Label label) {
        this.dimensions = dimensions;
        this.dimension = dimensions.resolve(label);
        if (dimension == null) {
            throw new IllegalArgumentException("No dimension " + label);
        }
    }

    @Override
    public Label label() {
        return dimension.label();
    }

    /** The member list with the label as a mode of the axis, or null when the dimension has none. */
    public AxisMode mode(Label memberList) {
        MemberRule rule = dimension.findRule(memberList);
        return rule == null ? null : new AxisMode(rule);
    }

    /** The member with the label, or null. */
    public Member findItem(Label label) {
        return dimension.findMember(label);
    }

    @Override
    public String toString() {
        return String.valueOf(label());
    }
}
