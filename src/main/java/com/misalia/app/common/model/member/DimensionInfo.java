package com.misalia.app.common.model.member;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.label.Label;

import java.util.List;

/**
 * The dimension whose members a member list lists, as the member-list dialogs refer to it: its
 * label is the one that a point of view takes it under.
 */
public final class DimensionInfo {

    private final Dimension2 dimension;

    public DimensionInfo(Dimension2 dimension) {
        this.dimension = dimension;
    }

    /** The dimension's label. */
    public Label getName() {
        return dimension.label();
    }

    /** The members in tree order. */
    public List<Member> getMembers() {
        return dimension.getMembers();
    }

    public Dimension2 getDimension() {
        return dimension;
    }
}
