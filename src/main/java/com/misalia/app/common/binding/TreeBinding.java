/*
 * Presents the tree that a TreeModelSource makes for its current key as one stable model that a
 * tree view can keep while the source swaps trees underneath. Each method that reads or changes
 * the tree first calls syncIfChanged, which compares the source's key with the last one seen and
 * asks for a new tree only when they differ. setTree moves the relay from the old tree to the new
 * one and announces a structure change. While there is no tree, reads answer as for an empty tree.
 */
package com.misalia.app.common.binding;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.TreeModelEventMulticaster;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.TreeModelProvider;

/**
 * The tree that a source gives for its current key: every call goes to that tree, and when the
 * source's key has changed the tree is made again and the listeners are told that the whole tree
 * changed. The tree's own events reach the listeners with this model as their source. (The tree
 * twin of {@link com.misalia.app.common.list.DelegatingTableModel}.)
 */
public class TreeBinding implements TreeModelProvider, TreeSource, Binding {

    private final TreeModelSource source;

    /**
     * Callers' listeners stay here and are never added to the inner tree, so they outlive every
     * swap of trees.
     */
    private final TreeModelEventMulticaster listeners = new TreeModelEventMulticaster();

    /**
     * Registered only on the current tree, so a replaced tree's late events no longer reach the
     * listeners.
     */
    private final TreeModelListener relay = new TreeModelListener() {
        @Override
        public void treeNodesChanged(TreeModelEvent e) {
            listeners.fireTreeNodesChanged(resourced(e));
        }

        @Override
        public void treeNodesInserted(TreeModelEvent e) {
            listeners.fireTreeNodesInserted(resourced(e));
        }

        @Override
        public void treeNodesRemoved(TreeModelEvent e) {
            listeners.fireTreeNodesRemoved(resourced(e));
        }

        @Override
        public void treeStructureChanged(TreeModelEvent e) {
            listeners.fireTreeStructureChanged(resourced(e));
        }
    };

    /**
     * Compared with deepEquals, so array keys match by content: two separate arrays {"a"} count as
     * one key and keep the tree.
     */
    private Object lastKey;

    private TreeModel tree;

    public TreeBinding(TreeModelSource source) {
        this.source = source;
        lastKey = source.currentKey();
        // With an initial null tree, setTree returns at once and fires nothing.
        setTree(source.currentTree());
    }

    /** The tree that the source gave for its current key, or null. */
    public TreeModel getTree() {
        syncIfChanged();
        return tree;
    }

    @Override
    public void synchronize() {
        syncIfChanged();
    }

    @Override
    public Object getRoot() {
        syncIfChanged();
        return null == tree ? null : tree.getRoot();
    }

    @Override
    public Object getChild(Object parent, int index) {
        syncIfChanged();
        return null == tree ? null : tree.getChild(parent, index);
    }

    @Override
    public int getChildCount(Object parent) {
        syncIfChanged();
        // With no tree: zero children, every node a leaf, and an index of -1.
        return null == tree ? 0 : tree.getChildCount(parent);
    }

    @Override
    public boolean isLeaf(Object node) {
        syncIfChanged();
        return null == tree || tree.isLeaf(node);
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        syncIfChanged();
        if (null != tree) tree.valueForPathChanged(path, newValue);
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        syncIfChanged();
        return null == tree ? -1 : tree.getIndexOfChild(parent, child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        listeners.addTreeModelListener(l);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        listeners.removeTreeModelListener(l);
    }

    @Override
    public TreeModelListener[] getTreeModelListeners() {
        return listeners.getTreeModelListeners();
    }

    /** Gives the current tree a new root, where the tree takes one. */
    @Override
    public void setRoot(Object root) {
        syncIfChanged();
        if (!(tree instanceof ObservableTreeModel)) {
            // Also thrown while there is no tree, since null is no ObservableTreeModel.
            throw new UnsupportedOperationException("The tree of " + source.getClass().getName() + " takes no root");
        }
        ((ObservableTreeModel) tree).setRoot(root);
    }

    private void syncIfChanged() {
        Object key = source.currentKey();
        if (java.util.Objects.deepEquals(key, lastKey)) return;
        lastKey = key;
        setTree(source.currentTree());
    }

    private void setTree(TreeModel next) {
        // The same instance given for a new key fires nothing and leaves the relay in place.
        if (next == tree) return;
        if (null != tree) tree.removeTreeModelListener(relay);
        tree = next;
        if (null != tree) tree.addTreeModelListener(relay);
        Object root = null == tree ? null : tree.getRoot();
        // The path is the new root; with no root the event carries a null path.
        listeners.fireTreeStructureChanged(this, null == root ? null : new TreePath(root));
    }

    private TreeModelEvent resourced(TreeModelEvent e) {
        // Path, indices and children are kept; only the source becomes this model, which is what
        // the view listens to.
        return new TreeModelEvent(this, e.getTreePath(), e.getChildIndices(), e.getChildren());
    }
}
