/*
 * Default TreeDropPolicy used by TreeDragAndDrop.install: it accepts every drag and every drop
 * position, and onDrop leaves the tree model untouched, so an accepted drop moves nothing unless
 * another policy is supplied.
 */
package com.misalia.app.swing.common;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

class AllowAllTreeDropPolicy implements TreeDropPolicy {

    /** Always allow the drag-gesture. */
    @Override
    public boolean canDrag(TreeModel treeModel, TreePath draggedPath) {
        return true;
    }

    /** Always allow the drop at the given place. */
    @Override
    public boolean canDrop(
            TreeModel treeModel,
            TreePath draggedPath,
            TreePath parentPath,
            TreePath insertPath,
            boolean insertBelow) {

        return true;
    }

    /** Does nothing. */
    @Override
    public void onDrop(
            TreeModel treeModel,
            TreePath draggedPath,
            TreePath parentPath,
            TreePath insertPath,
            boolean insertBelow) {
    }
}
