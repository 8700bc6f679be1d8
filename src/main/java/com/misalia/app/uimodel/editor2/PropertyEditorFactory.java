/*
 * Binding factory from which ItemEditor's LazyHolder gets its detail editor; each create call
 * returns a new DetailEditor for the same ItemEditor.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.BindingFactory;

class PropertyEditorFactory
  implements BindingFactory {

  final ItemEditor editor;

  PropertyEditorFactory(ItemEditor editor) {
    this.editor = editor;
  }

  @Override
  public Binding create(Object ignored) {
    return new DetailEditor(editor);
  }

}
