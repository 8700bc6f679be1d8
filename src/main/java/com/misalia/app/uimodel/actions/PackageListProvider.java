/*
 * Binding factory for the package list: each call wraps a new PackageListSource for the owning
 * PackageFormModel, and the list key is not used.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListSourceBinding;

class PackageListProvider implements BindingFactory {

  final PackageFormModel owner;

  PackageListProvider(PackageFormModel owner) {
    this.owner = owner;
  }

  public Binding createSource(final Object listKey) {
    return new ListSourceBinding(new PackageListSource(this));
  }

}
