/*
 * A binding factory that ignores its key and wraps a new RevisionListSource, which reads the admin
 * model's catalog and selected type through this provider.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ListSourceBinding;

/** Contributes the revision list binding models. */
class RevisionModelProvider implements BindingFactory {
  final ProcessAdminUiModel owner;

  RevisionModelProvider(ProcessAdminUiModel prov) {
    this.owner = prov;
  }

  @Override
  public Binding create(Object key) {
    return new ListSourceBinding(new RevisionListSource(this));
  }
}
