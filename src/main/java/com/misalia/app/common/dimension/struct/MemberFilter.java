package com.misalia.app.common.dimension.struct;

/**
 * Decides whether a member is visited.
 */
interface MemberFilter {
    /**
     * False ends the walk at that member, and nothing beyond it is visited.
     */
    boolean accept(DimensionMember member);
}
