/*
 * Creates a new node next to the selected one under the same parent and hands it to the shared
 * insert steps. The SiblingOffset decides on which side the node goes.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.catalog.tree.CatalogTreeNode;
import com.misalia.core.data.model.Source;
import com.misalia.core.data.model.SourceState;

import javax.swing.tree.TreePath;

class InsertSiblingCommand extends InsertNodeCommand {
  // Constructors
  /**
   * Instantiates a new inserts the sibling command.
   *
   * @param parent  the parent
   * @param newName the offset
   */
  public InsertSiblingCommand(DocumentModel parent,
      SiblingOffset newName) {
    super(parent);
    this.model = parent;
    // The offset is added to the selected node's index when the position is computed.
    this.offset = newName;
  }
  // Fields
  /**
   * The parent.
   */
  final DocumentModel model;
  /**
   * The offset.
   */
  private final SiblingOffset offset;
  // Instance members
  @Override
  public boolean isExecutable() {
    // Runs only when the model allows editing of the selected node.
    return model.canEditSelectedNode();
  }
  @Override
  protected TreePath createPath(Source source,
      SourceState state) {
    TreePath path = model.getSelectedPath();
    CatalogNode target = model.getSelectedNode();
    CatalogTreeNode parent
        = (CatalogTreeNode) path.getParentPath().getLastPathComponent();
    // The position is the selected node's index plus the offset. With the node at index 2, an
    // offset of 0 gives 2 and an offset of 1 gives 3. If the node is not in the list, indexOf
    // returns -1 and the sum shifts down by one.
    int index = parent.getChildren().indexOf(target) + offset.offset;
    // The document creates the node under the parent's CatalogNode, not under the tree wrapper.
    CatalogNode ref = model.getDocument().createNode(parent.getNode(),
        index);
    // The new path reuses the selected node's parent path, so the new node sits beside the
    // selected one.
    return path.getParentPath().pathByAddingChild(ref);
  }
}
