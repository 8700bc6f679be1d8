package com.misalia.app.common.model.dimension;

import java.util.List;

import javax.swing.tree.TreeNode;

/**
 * A dimension as the design screens read it: its member entries, and the same members as the
 * nodes of its tree.
 */
public interface Dimension {

    /** The dimension's member entries, which a member list's rules are checked against. */
    List<?> getEntries();

    /**
     * Every member node of the dimension, in tree order; a node without a parent is a root
     * member.
     */
    List<? extends TreeNode> getNodes();
}
