package com.misalia.app.common.ui;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import com.misalia.app.common.list.TreeModelEventMulticaster;

/**
 * The listeners of a tree model, which a tree model keeps and hands to the data it shows: an event
 * that reaches it (it is a listener itself) reaches each of them (see
 * {@link TreeModelEventMulticaster}).
 */
public class TreeListenerSupport implements TreeModelListener {

    private final TreeModelEventMulticaster listeners = new TreeModelEventMulticaster();

    public TreeListenerSupport() {
    }

    public void addListener(TreeModelListener listener) {
        listeners.addTreeModelListener(listener);
    }

    public void removeListener(TreeModelListener listener) {
        listeners.removeTreeModelListener(listener);
    }

    public TreeModelListener[] getListeners() {
        return listeners.getTreeModelListeners();
    }

    @Override
    public void treeNodesChanged(TreeModelEvent event) {
        listeners.treeNodesChanged(event);
    }

    @Override
    public void treeNodesInserted(TreeModelEvent event) {
        listeners.treeNodesInserted(event);
    }

    @Override
    public void treeNodesRemoved(TreeModelEvent event) {
        listeners.treeNodesRemoved(event);
    }

    @Override
    public void treeStructureChanged(TreeModelEvent event) {
        listeners.treeStructureChanged(event);
    }
}
