package com.misalia.app.swing.common;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;
import com.misalia.app.uimodel.files.DesignPresenter;

/**
 * The delete command of an editor panel: it deletes the model's object with the button's flag,
 * lets the model finish the deletion, has the Manager's model above it read the navigator's lists
 * again and closes the panel's window.
 */
class DeleteAction implements FormCommand {
  final AbstractCommandPanel owner;

  DeleteAction(AbstractCommandPanel owner) {
    this.owner = owner;
  }

  @Override
  public boolean canCommit() {
    return ((AbstractEditorUiModel) owner.model).canCommit();
  }

  @Override
  public void commit(boolean moving) {
    AbstractEditorUiModel model = (AbstractEditorUiModel) owner.model;
    model.delete(moving);
    model.afterDeletion();
    for (UiModel parent = model.getParent(); parent != null; parent = parent.getParent())
      if (parent instanceof DesignPresenter) ((DesignPresenter) parent).reload();
    owner.closeWindow();
  }
}
