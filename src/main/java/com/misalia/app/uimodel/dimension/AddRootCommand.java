package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.core.data.model.Source;
import com.misalia.core.data.model.SourceState;

import javax.swing.tree.TreePath;

/**
 * Inserts a new top-level node after the existing roots.
 */
class AddRootCommand extends InsertNodeCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new adds the root command.
   *
   * @param parent the parent
   */
  AddRootCommand(DocumentModel parent) {
    super(parent);
    this.model = parent;
  }
  // Instance members
  @Override
  public boolean isExecutable() {
    return model.isEditingBlocked();
  }
  @Override
  protected TreePath createPath(Source source,
      SourceState state) {
    // A null parent makes it a root. The index equals the root count, so 2 roots put the new one
    // at 2.
    CatalogNode ref = model.getDocument().createNode(null,
        model.getDocument().getRootNodes().size());
    // The path comes from the node itself instead of the selection.
    return ref.getPath();
  }
}
