/*
 * Toggle over the document's enabled flag in DocumentFormModel; it is usable only while the
 * document reports that flag as editable.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.AbstractToggleSource;
import com.misalia.app.common.model.SettingsModel;

class EnabledToggleBinding extends AbstractToggleSource {
  public EnabledToggleBinding(DocumentFormModel form,
      SettingsModel settings) {
    super(settings);
    this.form = form;
  }
  
  public boolean isEnabled() {
    return form.document.isEnabledEditable();
  }
  
  @Override
  public boolean isSelected() {
    // While not editable it reads unselected whatever the stored flag, though setSelected still
    // writes the flag.
    if (!isEnabled()) return false;
    return form.document.isEnabled();
  }
  
  public void setSelected(boolean state) {
    form.document.setEnabled(state);
  }
  
  final DocumentFormModel form;
}
