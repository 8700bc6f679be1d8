/*
 * Shows a dimension as a tree, working out each parent's children on every request instead of
 * keeping them. The root's children are the dimension's nodes that have no parent. Any other
 * parent's children are its own TreeNode children. Listeners are told of a change only when
 * setRoot replaces the root.
 */
package com.misalia.app.common.model;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.model.dimension.Dimension;

/**
 * The member tree of a dimension, as a member dialog shows it: the dimension is the root, its
 * root members are the root's children and each member's children are its node's.
 */
public class DimensionModel implements ObservableTreeModel {

    /** The dimension whose members the tree shows. */
    public final Dimension hierarchy;

    private Object root;

    private final EventListenerList listeners = new EventListenerList();

    public DimensionModel(Dimension hierarchy) {
        this.hierarchy = hierarchy;
        // The root starts as the dimension itself.
        this.root = hierarchy;
    }

    @Override
    public Object getRoot() {
        return root;
    }

    @Override
    public void setRoot(Object root) {
        this.root = root;
        // The event path holds only the new root, so views rebuild the whole tree.
        TreeModelEvent event = new TreeModelEvent(this, new Object[] {root});
        for (TreeModelListener listener : getTreeModelListeners()) {
            listener.treeStructureChanged(event);
        }
    }

    private List<TreeNode> childrenOf(Object parent) {
        List<TreeNode> children = new ArrayList<TreeNode>();
        // The root is matched by identity. After setRoot, the new root object still lists the
        // dimension's parentless nodes.
        if (parent == root) {
            for (TreeNode node : hierarchy.getNodes()) {
                // Example: with member A (no parent) and member B (parent A), the root's only
                // child is A, and B is found through A.getChildAt.
                if (node.getParent() == null) {
                    children.add(node);
                }
            }
        } else {
            // Any parent other than the root must be a TreeNode, or this cast throws
            // ClassCastException.
            TreeNode node = (TreeNode) parent;
            for (int i = 0; i < node.getChildCount(); i++) {
                children.add(node.getChildAt(i));
            }
        }
        return children;
    }

    @Override
    public Object getChild(Object parent, int index) {
        // An index outside the list throws IndexOutOfBoundsException from List.get.
        return childrenOf(parent).get(index);
    }

    @Override
    public int getChildCount(Object parent) {
        return childrenOf(parent).size();
    }

    @Override
    public boolean isLeaf(Object node) {
        // A member with no children is a leaf, and so is the root while the dimension has no
        // parentless node.
        return getChildCount(node) == 0;
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        // Returns -1 when the child is not among the parent's children.
        return childrenOf(parent).indexOf(child);
    }

    /** The members are not renamed in the tree. */
    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    @Override
    public void addTreeModelListener(TreeModelListener listener) {
        listeners.add(TreeModelListener.class, listener);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener listener) {
        listeners.remove(TreeModelListener.class, listener);
    }

    @Override
    public TreeModelListener[] getTreeModelListeners() {
        return listeners.getListeners(TreeModelListener.class);
    }
}
