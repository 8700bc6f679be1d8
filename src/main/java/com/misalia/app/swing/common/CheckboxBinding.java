package com.misalia.app.swing.common;

import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;

/**
 * The save command of an editor panel: it can run while the editor's model can commit, and
 * applies the model's change with the button's flag.
 */
class CheckboxBinding implements FormCommand {
  final AbstractCommandPanel owner;

  CheckboxBinding(AbstractCommandPanel owner) {
    this.owner = owner;
  }

  @Override
  public boolean canCommit() {
    return ((AbstractEditorUiModel) owner.model).canCommit();
  }

  @Override
  public void commit(boolean moving) {
    ((AbstractEditorUiModel) owner.model).applyChange(moving);
  }
}
