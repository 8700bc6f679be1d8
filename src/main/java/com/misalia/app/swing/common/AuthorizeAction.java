/*
 * Action that is enabled while the document of the owning DocumentActions has unsaved changes.
 * submit saves the document only after the user confirms through GadgetPanel.confirm.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.common.mlgadgets.GadgetPanel;
import com.misalia.app.uimodel.core.EditableDocument;

class AuthorizeAction extends ActionBase {

  final DocumentActions owner;

  AuthorizeAction(DocumentActions documentActions) {
    owner = documentActions;
  }

  @Override
  public boolean isActive() {
    return owner.document.hasUnsavedChanges();
  }

  public void submit() {
    if (GadgetPanel.confirm(owner, owner.parent))
      owner.document.save();
  }
}
