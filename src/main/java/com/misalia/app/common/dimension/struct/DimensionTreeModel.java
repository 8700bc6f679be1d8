/*
 * Presents a Dimension2 and its members to Swing tree listeners: the dimension is the root, its
 * top members are its children, and each member supplies its own children. Package code turns the
 * model on with setActive and reports changes through nodeAdded, nodeRemoved, reload and
 * reloadAll. These become structure-changed or nodes-changed events on the affected paths. While
 * inactive, no event is sent.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.list.TreeModelEventMulticaster;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * A tree model for a dimension.
 */
public final class DimensionTreeModel implements ObservableTreeModel {
    private static final LocalizedName LOG = new LocalizedName(
            DimensionTreeModel.class);

    private final TreeModelEventMulticaster listeners =
            new TreeModelEventMulticaster();
    /**
     * Fixed at construction; setRoot leaves it unchanged.
     */
    private final Dimension2 root;
    /**
     * Off by default, so no events go out until setActive(true).
     */
    private boolean active;

    /** Hidden constructor. */
    DimensionTreeModel(Dimension2 hierarchy) {
        this.root = hierarchy;
    }

    void setActive(boolean active) {
        if (this.active == active) {
            return;
        }
        this.active = active;
        // Switching on sends a structure change for the whole dimension, so listeners rebuild from
        // the current members; switching off sends nothing.
        if (this.active) {
            fireNodesRemoved(root.getTreePath());
        }
    }

    public boolean isActive() {
        return active;
    }

    /**
     * {@inheritDoc}
     *
     * @return
     *      {@code Dimension2} instance being managed.
     *
     * @see #setRoot
     */
    @Override
    public Object getRoot() {
        return root;
    }

    /**
     * Any parent other than the dimension is cast to DimensionMember, so any other object type
     * throws ClassCastException.
     */
    private List<DimensionMember> childrenOf(Object parent) {
        if (parent instanceof Dimension2) {
            return ((Dimension2) parent).getMembers();
        } else {
            return ((DimensionMember) parent).getChildren();
        }
    }

    /**
     * {@inheritDoc}
     *
     * @exception IndexOutOfBoundsException
     *      {@code index} is out of range.
     */
    @Override
    public Object getChild(Object parent, int index) {
        return childrenOf(parent).get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return childrenOf(parent).size();
    }

    /** Returns whether {@code node} is terminal or not. */
    @Override
    public boolean isLeaf(Object node) {
        // The dimension is never a leaf; a member is a leaf exactly when isUserDefined holds, and
        // its child count is not consulted.
        if (node == root) return false;
        return ((DimensionMember) node).isUserDefined();
    }

    /**
     * Method {@code valueForPathChanged()} is not implemented.
     *
     * <p>This method logs the request.</p>
     *
     * @param path
     *      Tree path of the change.
     *
     * @param newValue
     *      New value.
     */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
        LOG.log("Method \"valueForPathChanged()\" is not implemented. "
                + "Path=\"", path, "\", Value:=\"", newValue, "\".");
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        // A null parent or child gives -1, as does a child that indexOf does not find.
        if (null == parent || null == child) return -1;
        return childrenOf(parent).indexOf(child);
    }

    @Override
    public void addTreeModelListener(TreeModelListener lis) {
        this.listeners.addTreeModelListener(lis);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener lis) {
        this.listeners.removeTreeModelListener(lis);
    }

    @Override
    public TreeModelListener[] getTreeModelListeners() {
        return this.listeners.getTreeModelListeners();
    }

    /**
     * Method {@code setRoot()} does nothing.
     */
    @Override
    public void setRoot(Object root) {
        /* Does nothing. */
    }

    void reload() {
        if (!this.active) return;

        fireNodesRemoved(this.root.getTreePath());
    }

    void nodeAdded(DimensionMember n) {
        if (!this.active) return;

        // A member with several parents appears at several paths (collectPaths), so one structure
        // change goes out for each path.
        for (TreePath p : n.collectPaths()) {
            fireNodesRemoved(p);
        }
    }

    void nodeRemoved(DimensionMember n) {
        if (!this.active) return;

        // Uses the same paths as nodeAdded, but listeners get a nodes-changed event rather than a
        // structure change.
        for (TreePath p : n.collectPaths()) {
            fireNodesInserted(p);
        }
    }

    void reloadAll() {
        if (!this.active) return;

        // Unlike reload, this sends nodes-changed for the root path, not a structure change.
        fireNodesInserted(this.root.getTreePath());
    }

    private void fireNodesInserted(TreePath path) {
        if (!this.active) return;

        this.listeners.fireTreeNodesChanged(this, path);
    }

    private void fireNodesRemoved(TreePath path) {
        if (!this.active) return;

        this.listeners.fireTreeStructureChanged(this, path);
    }
}
