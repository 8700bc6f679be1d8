package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.Member;

/**
 * Says how far an expansion walks below a peg member: which members have their children visited,
 * and which members below the peg may not be listed.
 */
public interface ExpansionFilter {

    /**
     * Whether the children of the member, depth levels below the peg, are visited.
     */
    boolean isAllowed(Member member, int depth);

    /**
     * Whether the member, depth levels below the peg (depth &gt; 0), is kept out of the list.
     */
    boolean isBlocked(Member member, int depth);
}
