/*
 * Ignores the context and builds a fresh SourceBinding over a DataSourceLoader that reads the
 * package table from the owner.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class DataSourceProvider implements BindingFactory
{
  final ContribUiModel owner;

  DataSourceProvider(ContribUiModel owner)
  {
    this.owner = owner;
  }

  public Binding create(Object context)
  {
    return new SourceBinding(false, new DataSourceLoader(this));
  }
}
