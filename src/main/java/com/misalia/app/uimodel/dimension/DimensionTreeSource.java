/*
 * Forwards each TreeSource call to the tree model of the owner's document, fetched again on every
 * call through tree(), so after a reload later calls reach the new tree. While getDocument() is
 * null, each method gives a fixed empty-tree answer instead of calling through.
 */
package com.misalia.app.uimodel.dimension;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.misalia.app.common.binding.TreeSource;

/**
 * The member tree of the loaded data, as the tree actions read it; an empty tree while no data is
 * loaded. Listeners follow the tree of the data loaded when they are added.
 */
final class DimensionTreeSource implements TreeSource {

    private final DocumentModel owner;

    DimensionTreeSource(final DocumentModel owner) {
        this.owner = owner;
    }

    private TreeModel tree() {
        // Every caller below treats a null result here as an empty tree.
        return this.owner.getDocument() == null ? null : this.owner.getDocument().getTreeModel();
    }

    @Override
    public Object getRoot() {
        final TreeModel tree = tree();
        return tree == null ? null : tree.getRoot();
    }

    @Override
    public Object getChild(final Object parent, final int index) {
        final TreeModel tree = tree();
        return tree == null ? null : tree.getChild(parent, index);
    }

    @Override
    public int getChildCount(final Object parent) {
        final TreeModel tree = tree();
        return tree == null ? 0 : tree.getChildCount(parent);
    }

    @Override
    public boolean isLeaf(final Object node) {
        final TreeModel tree = tree();
        // With no tree any node counts as a leaf, matching the child count of 0.
        return tree == null || tree.isLeaf(node);
    }

    @Override
    public void valueForPathChanged(final TreePath path, final Object newValue) {
        final TreeModel tree = tree();
        if (tree != null) {
            tree.valueForPathChanged(path, newValue);
        }
    }

    @Override
    public int getIndexOfChild(final Object parent, final Object child) {
        final TreeModel tree = tree();
        // -1 follows the TreeModel convention for a child that is not found.
        return tree == null ? -1 : tree.getIndexOfChild(parent, child);
    }

    @Override
    public void addTreeModelListener(final TreeModelListener listener) {
        final TreeModel tree = tree();
        // While no document is loaded the listener is dropped, not kept for a later load.
        if (tree != null) {
            tree.addTreeModelListener(listener);
        }
    }

    @Override
    public void removeTreeModelListener(final TreeModelListener listener) {
        final TreeModel tree = tree();
        // Removal reaches only the current tree, so a listener added to an earlier document's tree
        // stays there.
        if (tree != null) {
            tree.removeTreeModelListener(listener);
        }
    }
}
