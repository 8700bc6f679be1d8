/*
 * Removes the pending node from the document and marks the model dirty. It then selects a path
 * made of the tree model's root followed by that node.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.AbstractCommand;

import javax.swing.tree.TreePath;

class RemovePendingCommand extends AbstractCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new removes the pending command.
   *
   * @param model the parent
   */
  RemovePendingCommand(DocumentModel model) {
    this.model = model;
  }
  // Instance members
  protected void performAction() {
    // pendingNode stays set after the removal, so the selection below still refers to it.
    model.getDocument().removeNode(model.pendingNode);
    model.setDirty(true);
    TreePath path = new TreePath(model.getDocument().getTreeModel()
        .getRoot());
    TreePath newPath = path.pathByAddingChild(model.pendingNode);
    model.selectPath(newPath);
  }
  @Override
  public boolean isExecutable() {
    // Needs a pending node, and isEditingBlocked must return true.
    if (model.pendingNode == null) {
      return false;
    }
    if (!model.isEditingBlocked()) {
      return false;
    }
    return true;
  }
}
