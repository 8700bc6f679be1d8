package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.MemberFilter;
import com.misalia.app.common.dimension.model.MemberListItem;

import java.util.List;

/**
 * Member filter that buffers the matched members until they are retrieved
 * and cleared.
 */
public interface ExpansionBuffer extends MemberFilter {

    List<MemberListItem> getMembers();

    /**
     * collectMembers calls this after each peg, so members are read out one peg at a time.
     */
    void clear();
}
