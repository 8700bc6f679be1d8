/*
 * Numbers the nodes it visits from 1 upward in the given radix, in uppercase, left-padded with
 * spaces to a fixed width.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.util.callback.ArrayCallback;

class NodeLabeler implements ArrayCallback<MemberTreeNode>
{
    int next;
    final int radix;
    final int total;
    final MemberTreeNode root;
    final int width;
    NodeLabeler(MemberTreeNode memberTree, int radix)
    {
        this.root = memberTree;
        this.next = 1;
        this.radix = radix;
        this.total = root.countNodes();
        // Width is the digit count of the total, at least 2; with 150 nodes in radix 10 the width
        // is 3, so node 7 becomes two spaces then 7.
        this.width = Math.max(2, Integer.toString(total, radix).length()); 
    }

    public void labelNode(MemberTreeNode node)
    {
        String label = Integer.toString(next++, radix).toUpperCase();
        int padding = this.width - label.length();
        if (padding > 0) {
            StringBuilder buf = new StringBuilder();
            for (int i = 0; i < padding; i++) {
                buf.append(' ');
            }
            buf.append(label);
            label = buf.toString();
        }
        node.displayIndex = label;
    }

    @Override
    public void process(MemberTreeNode node)
    {
        labelNode(node);
    }
}
