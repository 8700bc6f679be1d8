/*
 * Serves as the MFA panel's Cancel action: it is offered only while the enable toggle differs from
 * the loaded state, and it sets the toggle opposite to the checkbox.
 */
package com.misalia.app.swing.settings.security.ui;

import com.misalia.framework.ui.action.Action2;

class MfaCheckAction extends Action2 {
  final MfaSettingsPanel owner;

  MfaCheckAction(MfaSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAvailable() {
    return owner.mfaModel.isChanged();
  }

  @Override
  public void run() {
    owner.mfaModel.getEnabledState().setOn(!owner.enableCheckBox.isSelected());
  }
}
