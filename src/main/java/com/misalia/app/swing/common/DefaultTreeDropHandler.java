/*
 * Permissive TreeDropHandler that allows every drag and every drop. onDrop does nothing, so a drop
 * leaves the tree model unchanged.
 */
package com.misalia.app.swing.common;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

class DefaultTreeDropHandler implements TreeDropHandler {

  @Override
  public boolean canDrag(TreeModel treeModel, TreePath treePath) {
    return true;
  }

  @Override
  public boolean canDrop(TreeModel treeModel, TreePath fromPath, TreePath toPath,
      TreePath parentPath, boolean forced) {
    return true;
  }

  @Override
  public void onDrop(TreeModel treeModel, TreePath treePath, TreePath fromPath, TreePath toPath,
      boolean removing) {}
}
