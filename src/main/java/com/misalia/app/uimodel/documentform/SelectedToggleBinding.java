/*
 * Toggle over the checked flag of the DocumentFormModel's document; it is always enabled and reads
 * and writes the flag directly, with no dependence on other flags.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.AbstractToggleSource;
import com.misalia.app.common.model.SettingsModel;

class SelectedToggleBinding extends AbstractToggleSource {
  public SelectedToggleBinding(DocumentFormModel form,
      SettingsModel settings) {
    super(settings);
    this.form = form;
  }
  
  public boolean isEnabled() {
    return true;
  }
  
  @Override
  public boolean isSelected() {
    return form.document.isChecked();
  }
  
  public void setSelected(boolean state) {
    form.document.setChecked(state);
  }
  
  final DocumentFormModel form;
}
