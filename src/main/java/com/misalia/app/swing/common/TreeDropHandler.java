/*
 * Contract that decides whether a tree path may be dragged and where it may be dropped, and that
 * applies the model change on drop. DefaultTreeDropHandler allows everything and does nothing on
 * drop.
 */
package com.misalia.app.swing.common;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public interface TreeDropHandler extends TreeDropPolicy {

  boolean canDrag(TreeModel treeModel, TreePath treePath);

  boolean canDrop(TreeModel treeModel, TreePath treePath, TreePath fromPath, TreePath toPath,
      boolean removing);

  void onDrop(TreeModel treeModel, TreePath treePath, TreePath fromPath, TreePath toPath,
      boolean removing);

}
