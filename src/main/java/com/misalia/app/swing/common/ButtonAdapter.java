package com.misalia.app.swing.common;

import com.misalia.framework.ui.action.Action2;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.uimodel.editor.ItemEditorModel;

/**
 * Aktion, die die Eingaben eines Editors übernimmt.
 */
class ButtonAdapter extends Action2 {

  /** Editor */
  final BaseEditorPanel owner;



  /**
   * Erzeugt die Aktion für einen Editor.
   * @param owner geeignete Editoroberfläche
   */
  ButtonAdapter(BaseEditorPanel owner) {
    this.owner = owner;
  }



  @Override
  public boolean isEnabled() {
    // The adapter is enabled only while the editor's model is available.
    return owner.model.isAvailable();
  }



  public void perform() {
    // Commits only when BaseGadget.isAllowed passes for this editor and its host; the model must
    // be an ItemEditorModel.
    if (BaseGadget.isAllowed(owner, owner.host)) {
      ((ItemEditorModel) owner.model).commit();
    }
  }
}
