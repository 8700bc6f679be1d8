package com.misalia.app.common.model.member;

/**
 * The part of a dimension that a member list is built over: the dimension's members.
 */
public final class MemberScope {

    private final DimensionInfo dimension;

    public MemberScope(DimensionInfo dimension) {
        this.dimension = dimension;
    }

    public DimensionInfo getDimension() {
        return dimension;
    }
}
