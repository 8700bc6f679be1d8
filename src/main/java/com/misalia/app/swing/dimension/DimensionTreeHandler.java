/*
 * Adapts the owning tree panel's model to TreeSelectionBinding. The root and the selection path
 * are read from the model and written back to it, and every node counts as selectable.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.ui.TreeSelectionBinding;
import com.misalia.app.common.binding.TreeSource;

import javax.swing.tree.TreePath;

class DimensionTreeHandler extends TreeSelectionBinding {

    final DimensionTreePanel owner;

    DimensionTreeHandler(DimensionTreePanel owner2) {
        super();
        owner = owner2;
    }

    public TreeSource getRoot() {
        return owner.model.getFieldModel();
    }

    public boolean isSelectable() {
        return true;
    }

    public TreePath getSelectionPath() {
        return owner.model.getSelectedPath();
    }

    /**
     * Writes go straight to the model, so the model holds the selected path instead of this
     * handler.
     */
    public void setSelectionPath(TreePath newSelection) {
        owner.model.setSelectedPath(newSelection);
    }

}
