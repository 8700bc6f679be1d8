/*
 * A binding factory that ignores its key and wraps a new TypeListSource, which reads typeSet and
 * selectedType of the admin model through this provider.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListSourceBinding;

/** Contributes the type list binding models. */
class TypeModelProvider implements BindingFactory {
  final ProcessAdminUiModel owner;

  TypeModelProvider(ProcessAdminUiModel owner) {
    this.owner = owner;
  }

  public Binding create(Object key) {
    return new ListSourceBinding(new TypeListSource(this));
  }
}
