package com.misalia.app.common.ui;

/**
 * A tree of one level of branches under a root, each with its list of children (a form browser's
 * form lists and their forms).
 */
public class SimpleTreeContent extends GroupedTreeModel implements TreeContent {

    public SimpleTreeContent(Object root) {
        super(root);
    }

    public void add(TreeBranch branch) {
        addNode(branch);
    }
}
