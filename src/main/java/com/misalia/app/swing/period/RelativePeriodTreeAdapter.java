/*
 * Connects a JTree to the model: it supplies the model's tree source, shows the root, and
 * translates between a tree selection path and the model's selected group.
 */
package com.misalia.app.swing.period;

import com.misalia.app.common.model.RelativePeriodNode;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.ui.TreeSelectionBinding;

import javax.swing.tree.TreePath;

class RelativePeriodTreeAdapter extends TreeSelectionBinding {

    final RelativePeriodPanel panel;

    RelativePeriodTreeAdapter(RelativePeriodPanel panel) {
        this.panel = panel;
    }

    public TreeModelProvider getTreeModel() {
        return panel.model.getTreeSource();
    }

    public boolean isRootVisible() {
        return true;
    }

    public TreePath getSelectionPath() {
        // No selected group means no selection path.
        if (null == panel.model.getSelectedGroup()) {
            return null;
        }
        return panel.model.getSelectedGroup().getTreePath();
    }

    public void setSelectionPath(TreePath path) {
        RelativePeriodNode node;
        if (null == path) {
            node = null;
        } else {
            // Every node in the tree must be a RelativePeriodNode or this cast throws
            // ClassCastException; a null path instead clears the selected group.
            node = (RelativePeriodNode) path.getLastPathComponent();
        }
        panel.model.setSelectedGroup(node);
    }
}
