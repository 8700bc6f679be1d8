/*
 * Adds the member of each visited node to a group builder for the tree's dimension, so the built
 * set follows visit order; MemberTreeNode.toCriteria feeds it in pre-order.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.GroupBuilder;
import com.misalia.basis.util.callback.ArrayCallback;

class MemberSetCollector
    implements ArrayCallback<MemberTreeNode>
{
    GroupBuilder result;
    final MemberTreeNode root;

    MemberSetCollector(MemberTreeNode memberTree)
    {
        root = memberTree;
        result = new GroupBuilder(memberTree.dimension);
    }

    public void collect(MemberTreeNode node)
    {
        result.add(node.member);
    }

    @Override
    public void process(MemberTreeNode node)
    {
        this.collect(node);
    }
}
