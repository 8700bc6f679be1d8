/*
 * Creates a new top-level node, attaches it to the pending node and marks the model dirty. It then
 * selects the node directly under the tree model's root.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.ui.AbstractCommand;

import javax.swing.tree.TreePath;

class NewRootCommand extends AbstractCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new new root command.
   *
   * @param model the parent
   */
  NewRootCommand(DocumentModel model) {
    this.model = model;
  }
  // Instance members
  protected void performAction() {
    // A null parent means top level. The index is the current root count, so with two roots it is
    // 2.
    CatalogNode node = model.getDocument().createNode(null,
        model.getDocument().getRootNodes().size());
    model.pendingNode.addChild(node);
    model.setDirty(true);
    // The path starts at the tree model's root object and adds the new node as its only further
    // step.
    TreePath path = new TreePath(model.getDocument().getTreeModel()
        .getRoot());
    TreePath newPath = path.pathByAddingChild(node);
    model.selectPath(newPath);
  }
  @Override
  public boolean isExecutable() {
    // Runs only when a pending node is set and isEditingBlocked returns true.
    if (model.pendingNode == null) {
      return false;
    }
    if (!model.isEditingBlocked()) {
      return false;
    }
    return true;
  }
}
