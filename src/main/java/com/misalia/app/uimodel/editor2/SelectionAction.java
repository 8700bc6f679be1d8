/*
 * Boolean binding for ItemEditor's primary action. It is never offered, and it reads as checked
 * when the selected entry is fixed, so it only displays that state.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.model.UiModel;

class SelectionAction
  extends BooleanProperty {

  final ItemEditor editor;

  public SelectionAction(ItemEditor editor, UiModel owner) {
    super(owner);
    this.editor = editor;
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public boolean isFlagged() {
    if (editor.getSelectedItem() == null) return false;
    return editor.getSelectedItem().isFixed();
  }

}
