package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.mlgadgets.GadgetPanel;
import com.misalia.app.uimodel.editor.AbstractEditorUiModel;

/** Applies the current values of the gadgets and updates the editor model. */
class ApplyAction extends AbstractCommand {
  final AbstractCommandPanel owner;

  ApplyAction(AbstractCommandPanel modifier) {
    this.owner = modifier;
  }

  @Override
  public boolean isEnabled() {
    // Enabled only while the model holds uncommitted changes.
    return owner.model.isDirty();
  }

  public void run() {
    // The editor model is updated only if committing the gadget values succeeds.
    if (GadgetPanel.commit(owner, owner.gadgets)) {
      ((AbstractEditorUiModel) owner.model).update();
    }
  }
}
