/*
 * Inserts a new node as the last child of the selected catalog node, using the shared insert steps
 * of InsertNodeCommand. This class only decides where the node goes and when the command may run.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.core.data.model.Source;
import com.misalia.core.data.model.SourceState;
import com.misalia.basis.message.OperationResult;

import javax.swing.tree.TreePath;

class AddChildCommand extends InsertNodeCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new adds the child command.
   *
   * @param parent the parent
   */
  AddChildCommand(DocumentModel parent) {
    super(parent);
    this.model = parent;
  }
  // Instance members
  @Override
  public boolean isExecutable() {
    // Enabled exactly when the model reports it can export a node; nothing else is checked.
    return model.canExportNode();
  }
  protected OperationResult getValidationResult() {
    // The selected node's own error becomes the validation result, so a parent with an error
    // yields a non-null result.
    return model.getSelectedNode().getError();
  }
  @Override
  protected TreePath createPath(Source source,
      SourceState state) {
    CatalogNode parent = model.getSelectedNode();
    // The index equals the current child count, so with three children the new node is created at
    // position 3, after the last one.
    CatalogNode node = model.getDocument().createNode(parent,
        parent.getChildren().size());
    // Source and state are not used here; insert sets them on the last node of the returned path.
    return model.getSelectedPath().pathByAddingChild(node);
  }
}
