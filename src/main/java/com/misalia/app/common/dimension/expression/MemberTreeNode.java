package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.callback.ArrayCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A tree of the members that match an expansion.
 */
public final class MemberTreeNode 
{
    // --------------------
    // Data

    public final Dimension2 dimension;
    public final MemberTreeNode parent;
    public final Member member;
    /**
     * List of children; made unmodifiable by {@link #freezeChildren()}.
     */
    private List<MemberTreeNode> children = Collections.emptyList();

    // --------------------
    // Derived fields

    /**
     * The next node in the tree with the same label, or null.
     */
    MemberTreeNode nextSameLabel;
    /**
     * Built only on the node finalizeTree runs on. forEachWithLabel fails on any other node, and
     * on any node before finishing.
     */
    private Map<Label, MemberTreeNode> labelIndex;
    private String path;
    /**
     * Set by NodeLabeler when the tree is finished.
     */
    String displayIndex;

    static MemberTreeNode createRoot(Dimension2 dimension)
    {
        return new MemberTreeNode(dimension);
    }

    /**
     * Creates a root node in a tree.
     */
    private MemberTreeNode(Dimension2 dimension)
    {
        this.dimension = dimension;
        this.parent = null;
        this.member = null;
    }

    private MemberTreeNode(
        MemberTreeNode parent, Member member)
    {
        this.dimension = member.getDimension();
        this.parent = parent;
        this.member = member;
    }
    
    /**
     * Works bottom-up. After this, adding to a node that already has children fails.
     */
    void freezeChildren()
    {
        for (MemberTreeNode child : children) {
            child.freezeChildren();
        }
        if (children.isEmpty()) {
            this.children = Collections.emptyList();
        } else {
            this.children = Collections.unmodifiableList(children);
        }
    }

    void finalizeTree()
    {
        // Paths are assigned top-down, because each child's path begins with its parent's finished
        // path.
        this.assignPaths();
        this.assignDisplayIndexes();
        this.labelIndex = buildLabelIndex();

    }

    /**
     * Returns the depth of this node.
     *
     * <p>The depth of the root node is 0, the depth of the child of the root node is 1, and so on.
     */
    public int depth()
    {
        // This walks the whole parent chain, so it costs time in proportion to the depth.
        if (this.parent == null) {
            return 0;
        } else {
            return this.parent.depth() + 1;
        }
    }

    /**
     * Adds a child.
     */
    MemberTreeNode addChild(Member member)
    {
        MemberTreeNode node = new MemberTreeNode(this, member);
        if (children.isEmpty()) {
            children = new ArrayList<MemberTreeNode>();
        }
        children.add(node);
        return node;
    }

    public int maxDepth()
    {
        int max;
        if (children.isEmpty()) {
            // A leaf reports its own depth, so an empty root gives 0.
            max = depth();
        } else {
            max = 0;
            for (MemberTreeNode node : this.children) {
                max = Math.max(max, node.maxDepth());
            }
        }
        return max;
    }

    /**
     * Converts this {@link MemberTreeNode} to a {@link MemberSet} by adding all members of the tree
     * in pre-order.
     */
    public MemberSet toCriteria()
    {
        // The root has no member, so only real members are added, in pre-order.
        MemberSetCollector collector = new MemberSetCollector(this);
        this.forEachPreOrder(collector);
        return collector.result.build();
    }

    private Map<Label, MemberTreeNode> buildLabelIndex()
    {
        NodeIndexer indexer = new NodeIndexer(this);
        this.forEachPreOrder(indexer);
        return indexer.firstByLabel;
    }

    /**
     * Visits this node and all of its ancestors, from the ancestor nearest
     * the root node, down to this node.
     */
    public void forEachFromRoot(ArrayCallback<MemberTreeNode> visitor)
    {
        // The root has no member, so it is never passed to the visitor.
        if (parent == null) {
            return;
        }
        parent.forEachFromRoot(visitor);
        visitor.process(this);
    }
    
    /**
     * Returns the nodes whose label is the label of a given member.
     */
    public List<MemberTreeNode> findByMember(Member member)
    {
        return findByLabel(member.label());
    }

    /**
     * Returns the nodes with a given label.
     */
    public List<MemberTreeNode> findByLabel(Label label)
    {
        LabelMatchCollector collector = new LabelMatchCollector(this, label);
        forEachWithLabel(label, collector);
        return collector.matches;
    }

    public void forEachWithLabel(Label label, ArrayCallback<MemberTreeNode> visitor)
    {
        // Walks the chain NodeIndexer built, so matches come out in pre-order.
        MemberTreeNode node = this.labelIndex.get(label);
        while (node != null) {
            visitor.process(node);
            node = node.nextSameLabel;
        }
    }

    /**
     * Visits this member and then its descendants in pre-order.
     */
    public void forEachPreOrder(ArrayCallback<MemberTreeNode> visitor)
    {
        // The root is skipped, but its children are still visited.
        if (this.member != null) {
            visitor.process(this);
        }
        if (children.isEmpty()) {
            return;
        }
        for (MemberTreeNode child : children) {
            child.forEachPreOrder(visitor);
        }
    }

    /**
     * Visits this member and then its descendants in post-order.
     */
    public void forEachPostOrder(ArrayCallback<MemberTreeNode> visitor)
    {
        for (MemberTreeNode child : children) {
            child.forEachPostOrder(visitor);
        }
        if (member != null) {
            visitor.process(this);
        }
    }

    public String getPath() {
        return path;
    }

    public String getDisplayIndex() {
        return displayIndex;
    }

    private void assignPaths() {
        if (this.member == null) {
            this.path = "";
        } else {
            StringBuilder buf = new StringBuilder();
            buf.append(this.parent.path);
            int radix = 36;
            // The ordinal is zero-padded to the width of the sibling count in base 36. For
            // example, with 40 siblings the count is "14", so the third child gets "03"; with 12
            // siblings the count is "c", so it gets "3".
            String indexStr = Integer.toString(this.parent.children.size(), radix);
            // indexOf compares by identity here, giving the 1-based position among siblings.
            int ordinal = this.parent.children.indexOf(this) + 1;
            String ordinalStr = Integer.toString(ordinal, radix).toUpperCase();
            int n = Math.max(0, indexStr.length() - ordinalStr.length());
            for (int i = 0; i < n; i++) {
                buf.append('0');
            }
            buf.append(ordinalStr);
            this.path = buf.toString();
        }
        if (children.isEmpty()) {
            return;
        }
        for (MemberTreeNode child : children) {
            child.assignPaths();
        }
    }

    int countNodes() {
        NodeCounter visitor = new NodeCounter(this);
        this.forEachPreOrder(visitor);
        return visitor.count;
    }

    private void assignDisplayIndexes()
    {
        // Numbers are assigned in post-order, so children are numbered before their parent.
        NodeLabeler visitor = new NodeLabeler(this, 10);
        forEachPostOrder(visitor);
    }

}
