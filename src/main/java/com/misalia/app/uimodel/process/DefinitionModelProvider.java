/*
 * Supplies the definition list binding for ProcessDefinitionUiModel, which fetches it through its
 * LazyHolder cache; create ignores the key and wraps a new DefinitionListSource.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListSourceBinding;

/** Contributes the definition list models. */
class DefinitionModelProvider implements BindingFactory {
  final ProcessDefinitionUiModel owner;

  DefinitionModelProvider(ProcessDefinitionUiModel owner) {
    this.owner = owner;
  }

  @Override
  public Binding create(Object key) {
    return new ListSourceBinding(new DefinitionListSource(this));
  }
}
