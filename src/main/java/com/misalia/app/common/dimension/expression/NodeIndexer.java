/*
 * Maps each label to the first node visited with it and appends every later node with that label
 * to the end of the nextSameLabel chain. A chain therefore follows visit order, which is pre-order
 * when MemberTreeNode builds it.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.callback.ArrayCallback;

import java.util.HashMap;
import java.util.Map;

class NodeIndexer implements ArrayCallback<MemberTreeNode>
{
    Map<Label, MemberTreeNode> firstByLabel;
    final MemberTreeNode root;
    NodeIndexer(MemberTreeNode memberTree)
    {
        this.root = memberTree;
        this.firstByLabel = new HashMap<Label, MemberTreeNode>();
    }

    public void index(MemberTreeNode node)
    {
        MemberTreeNode node2 = this.firstByLabel.get(node.member.label());
        if (node2 == null) {
            this.firstByLabel.put(node.member.label(), node);
        } else {
            // Walks the whole chain on each duplicate to reach its tail.
            while (node2.nextSameLabel != null) {
                node2 = node2.nextSameLabel;
            }
            node2.nextSameLabel = node;
        }
    }

    @Override
    public void process(MemberTreeNode node)
    {
        index(node);
    }
}
