/*
 * Adapts a MapTreeModel to ObservableTreeModel by passing every call, unchanged, to the one
 * instance built from the parent map. The root, the children and the listeners all live in that
 * inner model, so the wrapper holds no state of its own.
 */
package com.misalia.app.common.support;

import com.misalia.app.common.list.MapTreeModel;
import com.misalia.app.common.list.ObservableTreeModel;

import java.util.Map;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * The choices that a selection dialog shows as a tree: each node under its parent of the map, the
 * nodes whose parent is null under the root.
 */
public class SelectableTreeModel implements ObservableTreeModel {

    private final MapTreeModel<Object> tree;

    public SelectableTreeModel(final Map<Object, Object> parentMap) {
        // The map gives each node's parent and goes to the inner model as is.
        this.tree = new MapTreeModel<Object>(parentMap);
    }

    @Override
    public Object getRoot() {
        return tree.getRoot();
    }

    @Override
    public Object getChild(final Object parent, final int index) {
        return tree.getChild(parent, index);
    }

    @Override
    public int getChildCount(final Object parent) {
        return tree.getChildCount(parent);
    }

    @Override
    public boolean isLeaf(final Object node) {
        return tree.isLeaf(node);
    }

    @Override
    public void valueForPathChanged(final TreePath path, final Object newValue) {
        tree.valueForPathChanged(path, newValue);
    }

    @Override
    public int getIndexOfChild(final Object parent, final Object child) {
        return tree.getIndexOfChild(parent, child);
    }

    @Override
    public void addTreeModelListener(final TreeModelListener listener) {
        // Listeners are kept by the inner model, which getTreeModelListeners and
        // removeTreeModelListener also reach.
        tree.addTreeModelListener(listener);
    }

    @Override
    public void removeTreeModelListener(final TreeModelListener listener) {
        tree.removeTreeModelListener(listener);
    }

    @Override
    public TreeModelListener[] getTreeModelListeners() {
        return tree.getTreeModelListeners();
    }

    @Override
    public void setRoot(final Object root) {
        // The new root is set on the inner model, so getRoot returns it from there.
        tree.setRoot(root);
    }
}
