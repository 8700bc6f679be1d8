/*
 * Creates a new node beside the selected one under the same parent, on the side given by the
 * SiblingOffset. The node is attached to the pending node, the model is marked dirty and the node
 * is selected.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.catalog.tree.CatalogTreeNode;
import com.misalia.app.common.ui.AbstractCommand;

import javax.swing.tree.TreePath;

class NewSiblingCommand extends AbstractCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new new sibling command.
   *
   * @param model   the parent
   * @param newName the offset
   */
  NewSiblingCommand(DocumentModel model, SiblingOffset newName) {
    this.model = model;
    this.offset = newName;
  }
  // Fields
  /**
   * The offset.
   */
  private final SiblingOffset offset;
  // Instance members
  protected void performAction() {
    TreePath path = model.getSelectedPath();
    CatalogNode target = model.getSelectedNode();
    CatalogTreeNode parent
        = (CatalogTreeNode) path.getParentPath().getLastPathComponent();
    // With the selected node at index 1, an offset of 0 gives index 1 and an offset of 1 gives
    // index 2. A node missing from the list makes indexOf return -1.
    int index = parent.getChildren().indexOf(target) + offset.offset;
    // The node is created against parent.getNode(), the catalog node behind the tree wrapper.
    CatalogNode node = model.getDocument().createNode(parent.getNode(),
        index);
    // The node is then added to pendingNode, which isExecutable requires to be set.
    model.pendingNode.addChild(node);
    model.setDirty(true);
    // The selection path reuses the selected node's parent path plus the new node.
    TreePath newPath = path.getParentPath().pathByAddingChild(node);
    model.selectPath(newPath);
  }
  @Override
  public boolean isExecutable() {
    // Disabled while the selection is locked, when there is no pending node, or when the selected
    // node cannot be edited.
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
