/*
 * Binding factory for the process definitions list: each call wraps a new DefinitionListSource
 * over the owning ProcessDefinitionsModel, and the list key is not used.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListSourceBinding;

class DefinitionListProvider implements BindingFactory {

  final ProcessDefinitionsModel owner;

  DefinitionListProvider(ProcessDefinitionsModel owner) {
    this.owner = owner;
  }

  public Binding createSource(final Object listKey) {
    return new ListSourceBinding(new DefinitionListSource(this));
  }

}
