/*
 * Adapts the member panel's controller to TreeSelectionBinding: the tree model and selection path
 * are read from and written to panel.dimension on every call with nothing cached, and isActive
 * always returns true.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.ui.TreeSelectionBinding;
import com.misalia.app.common.binding.TreeModelBinding;

import javax.swing.tree.TreePath;

/**
 * Member tree display adapter for selection-handler.
 */
class MemberTreeSelectionBinding extends TreeSelectionBinding {

    final DimensionMemberPanel panel;

    MemberTreeSelectionBinding(DimensionMemberPanel panel) {
        this.panel = panel;
    }

    /**
     * Reading panel.dimension at call time is what lets this binding be created before the panel
     * assigns dimension.
     */
    public TreeModelBinding getTreeModel() {
        return panel.dimension.getTreeModel();
    }

    public boolean isActive() {
        return true;
    }

    public TreePath getSelectionPath() {
        return panel.dimension.getSelectionPath();
    }

    public void setSelectionPath(TreePath path) {
        panel.dimension.setSelectionPath(path);
    }
}
