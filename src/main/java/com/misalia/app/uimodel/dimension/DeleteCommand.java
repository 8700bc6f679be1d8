/*
 * Deletes the selected catalog node from its parent and keeps it in the model's pendingNode, so
 * later commands can put that same node back elsewhere.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.catalog.tree.CatalogTreeNode;
import com.misalia.app.common.ui.AbstractCommand;

import javax.swing.tree.TreePath;

class DeleteCommand extends AbstractCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new delete command.
   *
   * @param model the parent
   */
  DeleteCommand(DocumentModel model) {
    this.model = model;
  }
  // Instance members
  protected void performAction() {
    TreePath path = model.getSelectedPath();
    // The node is remembered before the tree changes; MovePendingCommand and PasteCommand reinsert
    // this same object later.
    model.pendingNode = (CatalogNode) path.getLastPathComponent();
    // Selection is cleared first, so the path that is about to lose its last node is no longer
    // selected.
    model.selectPath((TreePath) null);
    CatalogTreeNode parent = (CatalogTreeNode) path.getParentPath()
        .getLastPathComponent();
    // The node's position is looked up in the parent's children list, and the node is removed at
    // that position.
    parent.removeChildAt(parent.getChildren().indexOf(
        model.pendingNode));
  }
  @Override
  public boolean isExecutable() {
    // Without a selection there is nothing to delete, and the path lookups in performAction would
    // have nothing to work on.
    if (model.getSelectedPath() == null) {
      return false;
    }
    // The document must accept the selected node for the model's current rootMode.
    if (!model.getDocument().canAcceptNode(model.getSelectedNode(),
        model.rootMode)) {
      return false;
    }
    return !model.isNodeSelectionDisabled();
  }
}
