/*
 * Toggle over the print settings document's lock flag, which InvertedToggleBinding reads to
 * disable and clear itself.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.AbstractToggleSource;
import com.misalia.app.common.model.SettingsModel;

/**
 * Toggle model displaying the lock state.
 */
class LockToggleBinding extends AbstractToggleSource {
  LockToggleBinding(PrintSettingsModel owner,
      SettingsModel settings) {
    super(settings);
    this.owner = owner;
  }
  
  /**
   * Usable only while the owner's enabled field is false; the document's own enabled flag is not
   * consulted.
   */
  public boolean isEnabled() {
    return !owner.enabled;
  }
  
  @Override
  public boolean isSelected() {
    return owner.document.isLocked();
  }
  
  public void setSelected(boolean state) {
    owner.document.setLocked(state);
  }
  
  final PrintSettingsModel owner;
}
