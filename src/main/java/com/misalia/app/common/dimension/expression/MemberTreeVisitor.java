package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberFilter;

/**
 * Visits the members of a dimension and creates a {@link MemberTreeNode}
 * data structure of the members that the filter does not block.
 */
final class MemberTreeVisitor
    implements MemberFilter
{
    /**
     * The filter is consulted with the nesting depth: index goes up on each visit and down in
     * setSelected.
     */
    private final ExpansionFilter filter;
    private int index;
    private final MemberTreeNode root;
    private MemberTreeNode current;

    MemberTreeVisitor(Dimension2 dimension, ExpansionFilter filter)
    {
        this.filter = filter;
        root = MemberTreeNode.createRoot(dimension);
        this.current = root;
    }

    /**
     * Visits a candidate member and updates the tree.
     */
    @Override
    public boolean isAllowed(Member member, int difference)
    {
        // A blocked member gets no node, and current stays where it is. Its visited descendants
        // then attach to the nearest member that was added.
        if (!filter.isBlocked(member, index)) {
            current = current.addChild(member);
        }
        // This is the depth before the increment. The isBlocked call above sees the same value.
        int index = this.index++;
        if (member.getChildMembers().isEmpty()) {
            // A leaf has nothing to descend into.
            return false;
        }

        if (!filter.isAllowed(member, index)) {
            return false;
        }

        return true;
    }
    
    @Override
    public void setSelected(Member member, boolean b)
    {
        this.index--;
        // Moves up only if this member was added. A blocked member left current unchanged, so
        // current must not move.
        if (current.member == member) {
            this.current = current.parent;
        }
    }

    MemberTreeNode finish()
    {
        // Freezing comes first, because finalizeTree reads the finished child lists.
        this.root.freezeChildren();
        this.root.finalizeTree();
        return this.root;
    }

}
