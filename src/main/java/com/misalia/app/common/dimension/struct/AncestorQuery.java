package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.dimension.model.Member;

import java.util.List;

/**
 * Answers ancestor and child queries on members.
 */
interface AncestorQuery {
    /** Returns the number of ancestors of the specified node. */
    int getMyAncestorCount(Member node);

    /** Returns whether {@code ancestor} is an ancestor or not. */
    boolean isMyAncestor(Member ancestor, Member node);

    /** Returns children of the specified node. */
    List<Member> getMyChildren(Member node);
}
