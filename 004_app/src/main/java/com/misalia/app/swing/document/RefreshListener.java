package com.misalia.app.swing.document;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingListener;

/**
 * Any binding change re-applies the column setup to both tables of the owning panel.
 */
class RefreshListener implements BindingListener {
  final DocumentPanel owner;

  RefreshListener(DocumentPanel owner) {
    this.owner = owner;
  }

  @Override
  public void bindingChanged(Binding binding) {
    owner.refreshTables();
  }
}
