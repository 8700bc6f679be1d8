package com.misalia.app.uimodel.process;

import com.misalia.app.common.binding.Binding;
import com.misalia.app.common.binding.BindingFactory;
import com.misalia.app.common.binding.SourceBinding;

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
