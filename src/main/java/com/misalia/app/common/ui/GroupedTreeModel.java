package com.misalia.app.common.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * A tree of two levels under a root value: the groups ({@link SelectionNode}s) in the order they
 * are added, and under each group its values as leaves.
 */
public class GroupedTreeModel implements TreeModelProvider {

    private final List<SelectionNode> nodes = new ArrayList<SelectionNode>();

    private final List<TreeModelListener> listeners = new CopyOnWriteArrayList<TreeModelListener>();

    private final Object root;

    public GroupedTreeModel(Object root) {
        this.root = root;
    }

    /** Adds a group under the root. */
    public void addNode(SelectionNode node) {
        nodes.add(node);
        fireStructureChanged();
    }

    /** The groups under the root. */
    public List<SelectionNode> getNodes() {
        return nodes;
    }

    @Override
    public Object getRoot() {
        return root;
    }

    /** The tree is fixed once built: a node that a view expands (and hands here) changes nothing. */
    @Override
    public void setRoot(Object root) {
    }

    @Override
    public Object getChild(Object parent, int index) {
        if (parent == root) {
            return nodes.get(index);
        }
        return parent instanceof SelectionNode ? ((SelectionNode) parent).getChild(index) : null;
    }

    @Override
    public int getChildCount(Object parent) {
        if (parent == root) {
            return nodes.size();
        }
        return parent instanceof SelectionNode ? ((SelectionNode) parent).getChildCount() : 0;
    }

    @Override
    public boolean isLeaf(Object node) {
        return node != root && !(node instanceof SelectionNode);
    }

    @Override
    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    @Override
    public int getIndexOfChild(Object parent, Object child) {
        if (parent == root) {
            return nodes.indexOf(child);
        }
        return parent instanceof SelectionNode ? ((SelectionNode) parent).indexOf(child) : -1;
    }

    @Override
    public void addTreeModelListener(TreeModelListener l) {
        listeners.add(l);
    }

    @Override
    public void removeTreeModelListener(TreeModelListener l) {
        listeners.remove(l);
    }

    @Override
    public TreeModelListener[] getTreeModelListeners() {
        return listeners.toArray(new TreeModelListener[0]);
    }

    private void fireStructureChanged() {
        TreeModelEvent event = new TreeModelEvent(this, new Object[] { root });
        for (TreeModelListener l : listeners) {
            l.treeStructureChanged(event);
        }
    }
}
