/*
 * Counts every change reported by the candidate tree as an edit. Each of the four Swing tree
 * callbacks calls the model's contentChanged(), which marks the model modified and fires a change.
 */
package com.misalia.app.uimodel.selection;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class TreeChangeListener implements TreeModelListener {

    final CandidateModel model;

    TreeChangeListener(final CandidateModel model) {
        this.model = model;
    }

    @Override
    public void treeNodesChanged(final TreeModelEvent treeModelEvent) {
        // The event's details are ignored: a change, insert, removal or structure change all have
        // the same effect.
        this.model.contentChanged();
    }

    @Override
    public void treeNodesInserted(final TreeModelEvent treeModelEvent) {
        this.model.contentChanged();
    }

    @Override
    public void treeNodesRemoved(final TreeModelEvent treeModelEvent) {
        this.model.contentChanged();
    }

    @Override
    public void treeStructureChanged(final TreeModelEvent treeModelEvent) {
        this.model.contentChanged();
    }
}
