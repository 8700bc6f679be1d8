package com.misalia.app.swing.document;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;
import com.misalia.app.common.views.CacheObserver;

/**
 * Any binding change, or a reset of the shared column widths ({@link ColumnWidthCache#track}),
 * re-applies the column setup to both tables of the owning panel.
 */
class RefreshListener implements BindingListener, CacheObserver {
  final DocumentPanel owner;

  RefreshListener(DocumentPanel owner) {
    this.owner = owner;
  }

  @Override
  public void bindingChanged(Binding binding) {
    owner.refreshTables();
  }

  @Override
  public void reset(Object source) {
    owner.refreshTables();
  }
}
