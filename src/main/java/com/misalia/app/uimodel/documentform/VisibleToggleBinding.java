/*
 * Toggle over the visible flag of the DocumentFormModel's document, editable only while the
 * document reports it visible-editable; unlike EnabledToggleBinding, it still shows the stored
 * flag when not editable.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.AbstractToggleSource;
import com.misalia.app.common.model.SettingsModel;

class VisibleToggleBinding extends AbstractToggleSource {
  public VisibleToggleBinding(DocumentFormModel form,
      SettingsModel settings) {
    super(settings);
    this.form = form;
  }
  
  public boolean isEnabled() {
    return form.document.isVisibleEditable();
  }
  
  @Override
  public boolean isSelected() {
    return form.document.isVisible();
  }
  
  public void setSelected(boolean state) {
    form.document.setVisible(state);
  }
  
  final DocumentFormModel form;
}
