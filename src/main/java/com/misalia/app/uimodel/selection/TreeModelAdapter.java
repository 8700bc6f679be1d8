/*
 * Adapts an item set to the Swing tree model interface. The root comes from the set, and children,
 * counts and indexes come from each TreeItem's child list. The set is handed the adapter's
 * listener list, so listeners added here, such as TreeChangeListener, are the ones the set holds.
 * A null set gives a tree with a null root and no link to any set.
 */
package com.misalia.app.uimodel.selection;

import com.misalia.app.common.item.ItemSet;
import com.misalia.app.common.item.TreeItem;
import com.misalia.app.common.binding.TreeListenerList;
import com.misalia.app.common.binding.TreeSource;
import com.misalia.basis.util.logging.Logger;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

final class TreeModelAdapter implements TreeSource {

    private static final Logger log = new Logger(TreeModelAdapter.class);

    /**
     * This same list object is given to the set in the constructor, so listeners added later are
     * part of what the set holds.
     */
    private final TreeListenerList listeners = new TreeListenerList();

    private final ItemSet root;

    TreeModelAdapter(final ItemSet root) {
        this.root = root;

        // The set is null before load(). The adapter then has no root and registers with nothing.
        if (root != null) {
            root.setTreeListeners(this.listeners);
        }
    }

    @Override
    public Object getRoot() {
        if (this.root == null) {
            return null;
        }

        return this.root.getRoot();
    }

    @Override
    public Object getChild(final Object o, final int i) {
        // Every node must be a TreeItem. An index outside the child list makes List.get throw.
        return ((TreeItem) o).getChildren().get(i);
    }

    @Override
    public int getChildCount(final Object o) {
        return ((TreeItem) o).getChildren().size();
    }

    public boolean isLeaf(final Object o) {
        // A node is a leaf exactly when its child list is empty.
        return 0 == ((TreeItem) o).getChildren().size();
    }

    public void valueForPathChanged(final TreePath treePath, final Object o) {
        TreeModelAdapter.log.debug("Method \"valueForPathChanged()\" is not implemented. Path=\"", treePath, "\", Value:=\"", o, "\".");
    }

    public int getIndexOfChild(final Object parent, final Object child) {
        // Example: a null parent or child returns -1. A child missing from the parent's list also
        // gives -1, because List.indexOf matches by equals and returns -1 when nothing matches.
        if ((null == parent) || (null == child)) {
            return -1;
        }

        final TreeItem parentItem = ((TreeItem) parent);
        final TreeItem childItem = ((TreeItem) child);

        return parentItem.getChildren().indexOf(childItem);
    }

    @Override
    public void addTreeModelListener(final TreeModelListener l) {
        // The model adds a TreeChangeListener here right after building the adapter.
        listeners.add(l);
    }

    public void removeTreeModelListener(final TreeModelListener l) {
        listeners.remove(l);
    }

    public TreeModelListener[] getTreeModelListeners() {
        return listeners.getListeners();
    }

    public void update(final Object value) {
        // Nothing to update; the tree reads the item set directly.
    }
}
