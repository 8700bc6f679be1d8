package com.misalia.app.uimodel.dimension;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/**
 * Routes every tree model event to the owner's refreshTree.
 * For the member editor's tree, every event goes to the editor's structureChanged.
 */
class TreeChangeListener implements TreeModelListener
{
    final DocumentModel owner;

    /** The member editor whose tree this listener follows; null for a document's tree. */
    final DimensionModel editor;
    
    TreeChangeListener(final DocumentModel owner) {
        this.owner = owner;
        this.editor = null;
    }

    TreeChangeListener(final DimensionModel editor) {
        this.owner = null;
        this.editor = editor;
    }
    
    @Override
    public void treeNodesChanged(final TreeModelEvent treeModelEvent) {
        refresh();
    }
    
    @Override
    public void treeNodesInserted(final TreeModelEvent treeModelEvent) {
        refresh();
    }
    
    @Override
    public void treeNodesRemoved(final TreeModelEvent treeModelEvent) {
        refresh();
    }
    
    @Override
    public void treeStructureChanged(final TreeModelEvent treeModelEvent) {
        // Structure changes are treated like any node change: one refresh.
        refresh();
    }

    private void refresh() {
        if (this.editor != null) {
            this.editor.structureChanged();
            return;
        }
        this.owner.refreshTree();
    }
}
