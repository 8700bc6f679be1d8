package com.misalia.app.common.dimension.struct;

/**
 * A node of the dimension editor's member tree: the member that it shows.
 */
public interface MemberNode {

    /** The member shown at this node. */
    Member getMember();
}
