/*
 * Presents the unsaved-changes flag of the DocumentActions document as an ActionContext state.
 * Reading the state returns hasUnsavedChanges, and setting it writes through to setChanged.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.uimodel.core.EditableDocument;

class FormStateBinding implements ActionContext {

  final DocumentActions owner;

  FormStateBinding(DocumentActions documentActions) {
    owner = documentActions;
  }

  public boolean isActive() {
    return owner.document.hasUnsavedChanges();
  }

  @Override
  public void setActive(boolean hasChanges) {
    owner.document.setChanged(hasChanges);
  }
}
