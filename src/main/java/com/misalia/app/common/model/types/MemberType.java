package com.misalia.app.common.model.types;

/**
 * Where a member stands in the tree of a dimension that the dimension editor edits: at the top, in
 * between with children under it, or at the bottom, where it takes no children.
 */
public enum MemberType {

    /** A member at the top of the tree. */
    ROOT,

    /** A member below the top that takes children. */
    BRANCH,

    /** A member that takes no children. */
    LEAF;

    /** Whether the member is part of the dimension's given structure (its top) rather than added below it. */
    public boolean isBuiltIn() {
        return this == ROOT;
    }
}
