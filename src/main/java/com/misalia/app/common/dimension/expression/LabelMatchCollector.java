/*
 * Gathers, in visit order, the tree nodes whose member label is the same as a given label. Each
 * visited node must carry a member, so the member-less root must not be passed in.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.callback.ArrayCallback;

import java.util.ArrayList;
import java.util.List;

class LabelMatchCollector
    implements ArrayCallback<MemberTreeNode>
{
    final Label label;
    List<MemberTreeNode> matches;
    final MemberTreeNode root;

    LabelMatchCollector(MemberTreeNode memberTree, Label label)
    {
        this.root = memberTree;
        this.matches = new ArrayList<MemberTreeNode>();
        this.label = label;
    }

    public void collectIfMatches(MemberTreeNode node)
    {
        if (node.member.label().sameAs(label)) {
            matches.add(node);
        }
    }

    @Override
    public void process(MemberTreeNode node)
    {
        collectIfMatches(node);
    }
}
