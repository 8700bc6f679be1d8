package com.misalia.app.uimodel.dimension;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Routes every tree model event to the owner's refreshTree.
 */
class TreeChangeListener implements TreeModelListener
{
    final DocumentModel owner;
    
    TreeChangeListener(final DocumentModel owner) {
        this.owner = owner;
    }
    
    @Override
    public void treeNodesChanged(final TreeModelEvent treeModelEvent) {
        this.owner.refreshTree();
    }
    
    @Override
    public void treeNodesInserted(final TreeModelEvent treeModelEvent) {
        this.owner.refreshTree();
    }
    
    @Override
    public void treeNodesRemoved(final TreeModelEvent treeModelEvent) {
        this.owner.refreshTree();
    }
    
    @Override
    public void treeStructureChanged(final TreeModelEvent treeModelEvent) {
        // Structure changes are treated like any node change: one refresh.
        this.owner.refreshTree();
    }
}
