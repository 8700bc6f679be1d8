package com.misalia.app.swing.document;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;
import com.misalia.app.common.views.CacheObserver;

/**
 * Any binding change, or a reset of the shared column widths ({@link ColumnWidthCache#track}),
 * re-applies the column setup to both tables of the owning panel.
 */
class RefreshListener implements BindingListener, CacheObserver, com.misalia.app.common.ui.UpdateListener {
  final DocumentPanel owner;

  /** The document table panel whose tables this lays out again; null for a DocumentPanel's. */
  TablePanel tablePanel;

  RefreshListener(DocumentPanel owner) {
    this.owner = owner;
  }

  RefreshListener(TablePanel owner) {
    this.owner = null;
    this.tablePanel = owner;
  }

  @Override
  public void updated(com.misalia.app.common.ui.UpdateEvent event) {
    tablePanel.refreshTables();
  }

  @Override
  public void bindingChanged(Binding binding) {
    owner.refreshTables();
  }

  @Override
  public void reset(Object source) {
    if (owner == null) {
      updated(new com.misalia.app.common.ui.UpdateEvent(source));
      return;
    }
    owner.refreshTables();
  }
}
