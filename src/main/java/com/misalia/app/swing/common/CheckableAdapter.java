package com.misalia.app.swing.common;

import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.uimodel.editor.ItemEditorModel;

/**
 * Koppelt einen Wahrheitswert an das Modell des Editors.
 */
class CheckableAdapter implements FormCommand {

  /** Editor */
  final BaseEditorPanel owner;



  /**
   * Erzeugt eine Kopplung mit dem Editor des Moduls
   * @param owner aktueller Editor
   */
  CheckableAdapter(BaseEditorPanel owner) {
    this.owner = owner;
  }



  @Override
  public boolean isEnabled() {
    // The adapter is enabled only while the editor's model is available.
    return owner.model.isAvailable();
  }



  /**
   * The editor's model must be an ItemEditorModel; otherwise this cast throws ClassCastException.
   */
  @Override
  public void setValue(boolean enable) {
    ((ItemEditorModel) owner.model).setValue(enable);
  }

}
