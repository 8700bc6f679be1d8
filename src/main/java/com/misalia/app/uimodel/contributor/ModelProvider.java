/*
 * Ignores the context and wraps a new ModelLoader in a SourceBinding on each create call, so the
 * submission table draws its rows from the owner.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class ModelProvider implements BindingFactory
{
  final ContribUiModel owner;

  ModelProvider(ContribUiModel owner)
  {
    this.owner = owner;
  }

  public Binding create(Object context)
  {
    return new SourceBinding(false, new ModelLoader(this));
  }
}
