/*
 * A binding factory that ignores the key passed to create and returns a ListSourceBinding over a
 * new ActionListSource, which reads the admin model through this provider.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListSourceBinding;

/** Contributes the action list models. */
class ActionModelProvider implements BindingFactory {
  final ProcessAdminUiModel owner;

  ActionModelProvider(ProcessAdminUiModel prov) {
    this.owner = prov;
  }

  @Override
  public Binding create(Object key) {
    return new ListSourceBinding(new ActionListSource(this));
  }
}
