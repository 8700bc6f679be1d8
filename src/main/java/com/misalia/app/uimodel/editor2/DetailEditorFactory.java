/*
 * Binding factory for DetailEditor's lazy table: each create call ignores its argument and wraps a
 * new DetailSource for this factory in a SourceBinding.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.SourceBinding;

class DetailEditorFactory
  implements BindingFactory {

  final DetailEditor detail;

  DetailEditorFactory(DetailEditor detail) {
    this.detail = detail;
  }
  @Override
  public Binding create(Object ignored) {
    return new SourceBinding(new DetailSource(this));
  }

}
