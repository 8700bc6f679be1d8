/*
 * Appends the pending node as the last child of the selected node, once the selected node agrees
 * to take it. It then marks the model dirty and selects the pasted node.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.validation.ValidationException;

import javax.swing.tree.TreePath;

class PasteCommand extends AbstractCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new paste command.
   *
   * @param model the parent
   */
  PasteCommand(DocumentModel model) {
    this.model = model;
  }
  // Instance members
  protected void performAction() {
    TreePath path = model.getSelectedPath();
    CatalogNode locationNode = model.getSelectedNode();
    // checkInsert returns null to allow the insert. Any other result is thrown as a
    // ValidationException before the tree changes.
    OperationResult canPasteResult = locationNode.checkInsert(
        model.pendingNode, null);
    if (canPasteResult != null) {
      throw new ValidationException(canPasteResult);
    }
    // The index equals the child count, so with four children the node lands at position 4, after
    // the last one.
    locationNode.insertChild(locationNode.getChildren().size(),
        model.pendingNode);
    model.setDirty(true);
    // The new selection extends the selected node's path by the pasted node.
    TreePath newPath = path.pathByAddingChild(model.pendingNode);
    model.selectPath(newPath);
  }
  @Override
  public boolean isExecutable() {
    // Needs both a pending node and the model's export permission.
    if (model.pendingNode == null) {
      return false;
    }
    if (!model.canExportNode()) {
      return false;
    }
    return true;
  }
}
