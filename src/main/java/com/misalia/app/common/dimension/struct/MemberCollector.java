/*
 * Serves as the filter for DimensionStructure.collectChildren, whose collected list becomes the
 * total member's children. It tracks no depth, so setSelected does nothing.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberFilter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * Accepts every member once and collects the hidden members that are not balance members.
 */
class MemberCollector implements MemberFilter {
    /**
     * Positions already seen, so a member reached again through another parent is rejected and
     * collected at most once.
     */
    private final BitSet visited;
    final List<Member> collected;
    final DimensionStructure structure;

    MemberCollector(DimensionStructure structure) {
        this.structure = structure;
        visited = new BitSet();
        collected = new ArrayList<>();
    }

    @Override
    public boolean isAllowed(Member node, int depth) {
        if (visited.get(node.position())) {
            return false;
        }
        visited.set(node.position());
        if (node.isHidden()) {
            if (!node.isBalance()) {
                collected.add(node);
            }
        }
        return true;
    }

    @Override
    public void setSelected(Member node, boolean isAllowed) {
    }
}
