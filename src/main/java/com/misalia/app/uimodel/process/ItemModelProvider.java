/*
 * Supplies the entry table binding for ProcessAdminUiModel; create ignores its key and wraps a new
 * ItemListSource, which reads its rows and columns back through owner.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

/** Contributes the entry table binding model. */
class ItemModelProvider implements BindingFactory {
  final ProcessAdminUiModel owner;

  ItemModelProvider(ProcessAdminUiModel owner) {
    this.owner = owner;
  }

  @Override
  public Binding create(Object key) {
    return new SourceBinding(new ItemListSource(this));
  }
}
