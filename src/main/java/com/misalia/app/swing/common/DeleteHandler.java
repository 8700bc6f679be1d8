/*
 * Delete command for an item editor: it can run while the editor's model is available, and setting
 * any value deletes the item, whatever the flag.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.uimodel.editor.ItemEditorModel;

/**
 * Löscht das Element eines Editors.
 */
class DeleteHandler implements FormCommand {

  /** Editor */
  final BaseEditorPanel owner;

  DeleteHandler(BaseEditorPanel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isEnabled() {
    return owner.model.isAvailable();
  }

  @Override
  public void setValue(boolean value) {
    ((ItemEditorModel) owner.model).delete();
  }
}
