package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * Marks the selected node as pending, for the paste, move and new-node commands that read
 * pendingNode.
 */
class MarkPendingCommand extends AbstractCommand {
  // Constructors
  /**
   * Instantiates a new mark pending command.
   *
   * @param model the parent
   */
  MarkPendingCommand(DocumentModel model) {
    this.model = model;
  }
  // Fields
  /**
   * The parent.
   */
  final DocumentModel model;
  // Instance members
  protected void performAction() {
    model.pendingNode = model.getSelectedNode();
  }
  @Override
  public boolean isExecutable() {
    // Requires the document to accept the selected node in the current root mode, and node
    // selection to be enabled.
    return model.getDocument() != null && model.getDocument().canAcceptNode(model.getSelectedNode(),
        model.rootMode) && !model.isNodeSelectionDisabled();
  }
}
