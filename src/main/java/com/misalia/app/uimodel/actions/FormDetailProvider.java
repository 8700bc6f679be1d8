/*
 * Binding factory for the form detail table: each call wraps a new FormDetailSource in a
 * SourceBinding for the owning PackageFormModel, ignoring the list key.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class FormDetailProvider implements BindingFactory {

  final PackageFormModel owner;

  FormDetailProvider(PackageFormModel owner) {
    this.owner = owner;
  }

  public Binding createSource(final Object listKey) {
    return new SourceBinding(new FormDetailSource(this));
  }

}
