package com.misalia.app.common.tree;

import javax.swing.tree.TreePath;

/**
 * A node of a tree that a tree view shows and selects: it knows its path from the tree's root.
 */
public interface TreeItem {

    /** The path from the tree's root to this node. */
    TreePath getTreePath();
}
