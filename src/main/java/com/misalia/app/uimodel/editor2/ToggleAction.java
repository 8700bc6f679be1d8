/*
 * Boolean binding for ItemEditor's secondary action that shows and sets whether the selected entry
 * is enabled; it is offered only for a selected entry that is not fixed.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.document.Entry;
import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.model.UiModel;

class ToggleAction
  extends BooleanProperty {

  final ItemEditor editor;

  public ToggleAction(ItemEditor editor, UiModel owner) {
    super(owner);
    this.editor = editor;
  }

  @Override
  public boolean isAvailable() {
    return editor.getSelectedItem() != null
      && !editor.getSelectedItem().isFixed();
  }

  @Override
  public boolean isFlagged() {
    return editor.getSelectedItem() != null
      && editor.getSelectedItem().isEnabled();
  }

  @Override
  public void setChecked(boolean ignored) {
    Entry item = editor.getSelectedItem();
    // setChecked checks the selection itself, so the call does nothing while no entry is selected.
    if (null == item) return;
    item.setEnabled(ignored);
  }

}
