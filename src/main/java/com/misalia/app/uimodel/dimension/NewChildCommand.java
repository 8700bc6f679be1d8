/*
 * Creates a new node below the selected one, once the selected node is shown to carry no error.
 * The new node is attached to the pending node and then selected under the selected path.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.validation.ValidationException;

import javax.swing.tree.TreePath;

class NewChildCommand extends AbstractCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new new child command.
   *
   * @param model the parent
   */
  NewChildCommand(DocumentModel model) {
    this.model = model;
  }
  // Instance members
  protected void performAction() {
    TreePath path = model.getSelectedPath();
    CatalogNode parent = model.getSelectedNode();
    // A non-null error on the selected node stops the command with a ValidationException before
    // anything changes.
    OperationResult result = parent.getError();
    if (result != null) {
      throw new ValidationException(result);
    }
    // The index is the child count, so with five children the node is created for position 5.
    CatalogNode newNode = model.getDocument().createNode(parent,
        parent.getChildren().size());
    // The new node is added as a child of pendingNode, which isExecutable requires to be non-null.
    model.pendingNode.addChild(newNode);
    model.setDirty(true);
    // The selection path is the selected node's path extended by the new node.
    TreePath newPath = path.pathByAddingChild(newNode);
    model.selectPath(newPath);
  }
  @Override
  public boolean isExecutable() {
    // Requires both a pending node and the model's export permission.
    if (model.pendingNode == null) {
      return false;
    }
    if (!model.canExportNode()) {
      return false;
    }
    return true;
  }
}
