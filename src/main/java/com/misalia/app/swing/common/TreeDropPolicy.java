package com.misalia.app.swing.common;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/** Used to determine if drags and drops are allowed by the application on a local tree basis,
 * and to perform the move once a drop has been accepted. */
public interface TreeDropPolicy {

    /** Whether the node at the given path may be dragged at all. */
    boolean canDrag(
            TreeModel treeModel,
            TreePath draggedPath);

    /** Whether the dragged node may be dropped into {@code parentPath},
     * next to {@code insertPath} (below it if {@code insertBelow}, else above it).
     *
     * <p><strong>Note:</strong> do NOT modify the given tree items. That is a job for {@link #onDrop(TreeModel,TreePath,TreePath,TreePath,boolean) onDrop}(),
     * which is called after all checks have succeeded</p>
     */
    boolean canDrop(
            TreeModel treeModel,
            TreePath draggedPath,
            TreePath parentPath,
            TreePath insertPath,
            boolean insertBelow);

    /** Called when a user drop-event has occurred in the tree. */
    void onDrop(
            TreeModel treeModel,
            TreePath draggedPath,
            TreePath parentPath,
            TreePath insertPath,
            boolean insertBelow);
}
