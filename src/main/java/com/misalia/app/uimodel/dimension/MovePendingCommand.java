/*
 * Reinserts the node held in the model's pendingNode (set by DeleteCommand or MarkPendingCommand)
 * next to the selected node under the same parent. It then marks the model dirty and selects the
 * moved node.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.catalog.tree.CatalogTreeNode;
import com.misalia.app.common.ui.AbstractCommand;

import javax.swing.tree.TreePath;

class MovePendingCommand extends AbstractCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Fields
  /**
   * The offset.
   */
  private final SiblingOffset offset;
  // Constructors
  /**
   * Instantiates a new move pending command.
   *
   * @param model   the parent
   * @param newName the offset
   */
  MovePendingCommand(DocumentModel model, SiblingOffset newName) {
    this.model = model;
    this.offset = newName;
  }
  // Instance members
  protected void performAction() {
    TreePath path = model.getSelectedPath();
    CatalogNode locationNode = model.getSelectedNode();
    CatalogTreeNode parent
        = (CatalogTreeNode) path.getParentPath().getLastPathComponent();
    // With the selected node at index 2, an offset of 0 inserts at 2 and an offset of 1 inserts at
    // 3. A node that is not found gives indexOf -1.
    int index = parent.getChildren().indexOf(locationNode) + offset.offset;
    // The same pending object is inserted, and pendingNode is not cleared, so it still refers to
    // the node afterwards.
    parent.insertChild(index, model.pendingNode);
    model.setDirty(true);
    TreePath newPath = path.getParentPath().pathByAddingChild(
        model.pendingNode);
    // The selection follows the node to its new place under the parent.
    model.selectPath(newPath);
  }
  @Override
  public boolean isExecutable() {
    // Any one of these disables the command: a locked selection, no pending node, or a selected
    // node that cannot be edited.
    if (model.isSelectionLocked()) {
      return false;
    }
    if (model.pendingNode == null) {
      return false;
    }
    if (!model.canEditSelectedNode()) {
      return false;
    }
    return true;
  }
}
