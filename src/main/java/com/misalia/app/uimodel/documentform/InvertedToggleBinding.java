/*
 * Toggle over the inverted flag of the print settings document, tied to the lock flag that
 * LockToggleBinding edits.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.AbstractToggleSource;
import com.misalia.app.common.model.SettingsModel;

/**
 * Toggle model for the inverted state; disabled and unselected while the
 * lock is set.
 */
class InvertedToggleBinding extends AbstractToggleSource {
  InvertedToggleBinding(PrintSettingsModel owner,
      SettingsModel settings) {
    super(settings);
    this.owner = owner;
  }
  
  public boolean isEnabled() {
    return !owner.document.isLocked();
  }
  
  @Override
  public boolean isSelected() {
    if (owner.document.isLocked()) return false;
    return owner.document.isInverted();
  }
  
  /**
   * Writes even while locked; the stored value shows again once the lock is cleared, because
   * isSelected reads isInverted whenever unlocked.
   */
  public void setSelected(boolean state) {
    owner.document.setInverted(state);
  }
  
  final PrintSettingsModel owner;
}
