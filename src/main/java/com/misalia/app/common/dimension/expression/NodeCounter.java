/*
 * Counts the nodes it is handed; through forEachPreOrder, which skips the member-less root, the
 * count covers only member nodes.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.util.callback.ArrayCallback;

class NodeCounter implements ArrayCallback<MemberTreeNode>
{
    int count;
    final MemberTreeNode root;
    NodeCounter(MemberTreeNode memberTree)
    {
        this.root = memberTree;
    }

    public void increment(MemberTreeNode node)
    {
        this.count++;
    }

    @Override
    public void process(MemberTreeNode node)
    {
        increment(node);
    }

}
