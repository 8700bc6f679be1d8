package com.misalia.app.common.access.tree;

import com.misalia.app.common.dimension.model.MemberType;

/**
 * The kinds of a dimension's members as the access and selection editors tell them apart: the
 * template's members (BASIC) and the system's (STANDARD) are offered to everyone; the user-defined
 * ones only with full access, as a dimension's member tree shows them only when asked to.
 */
public enum EntryType {
    BASIC, STANDARD, USER_DEFINED;

    /** The kind of a member of that type; a member without a type counts as user-defined. */
    public static EntryType of(final MemberType type) {
        if (type == MemberType.TEMPLATE) {
            return BASIC;
        }
        if (type == MemberType.RESERVED) {
            return STANDARD;
        }
        return USER_DEFINED;
    }
}
