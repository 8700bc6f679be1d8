/*
 * Toggle over the processed flag of the print settings document; it reads and writes the flag
 * directly and does not override isEnabled, so that comes from AbstractToggleSource.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.AbstractToggleSource;
import com.misalia.app.common.model.SettingsModel;

/**
 * Toggle model displaying and setting the processed state.
 */
class ToggleBinding extends AbstractToggleSource {
  ToggleBinding(PrintSettingsModel owner,
      SettingsModel settings) {
    super(settings);
    this.owner = owner;
  }
  
  @Override
  public boolean isSelected() {
    return owner.document.isProcessed();
  }
  
  public void setSelected(boolean state) {
    owner.document.setProcessed(state);
  }
  
  final PrintSettingsModel owner;
}
