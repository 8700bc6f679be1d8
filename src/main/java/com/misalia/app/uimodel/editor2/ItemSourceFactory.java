/*
 * Binding factory for ItemEditor's lazy entry table: each create call ignores its input and wraps
 * a new ItemSourceProvider in a SourceBinding.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class ItemSourceFactory
  implements BindingFactory {

  final ItemEditor editor;

  ItemSourceFactory(ItemEditor editor) {
    this.editor = editor;
  }

  @Override
  public Binding create(Object input) {
    return new SourceBinding(new ItemSourceProvider(this));
  }

}
