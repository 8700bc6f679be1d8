/*
 * Template for commands that add one node. Subclasses decide where the node goes through
 * createPath, and insert then fills in that node and selects it.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.attributes.NodeIcon;
import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.ui.BaseCommand;
import com.misalia.core.data.model.Source;
import com.misalia.core.data.model.SourceState;

import javax.swing.tree.TreePath;

abstract class InsertNodeCommand extends BaseCommand {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new insert node command.
   *
   * @param parent the parent
   */
  InsertNodeCommand(DocumentModel parent) {
    this.model = parent;
  }
  // Instance members
  protected final void insert(Source source,
      SourceState state) {
    // createPath must return a path whose last component is the newly created CatalogNode; the
    // cast below depends on that.
    TreePath path = createPath(source, state);
    CatalogNode entry = (CatalogNode) path.getLastPathComponent();
    entry.setSource(source);
    entry.setState(state);
    entry.setEnabled(true);
    entry.setExpanded(true);
    // The icon follows the model's read-only flag at the moment of insertion.
    if (model.isReadOnly()) {
      entry.setIcon(NodeIcon.READ_ONLY);
    } else {
      entry.setIcon(NodeIcon.EDITABLE);
    }
    // The model is marked dirty and the new path selected only after the node is fully configured.
    model.setDirty(true);
    model.selectPath(path);
  }
  /**
   * Implementations create the node in the document and return its full tree path.
   */
  protected abstract TreePath createPath(Source source,
      SourceState state);
}
