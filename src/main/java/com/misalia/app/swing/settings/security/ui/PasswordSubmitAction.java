/*
 * Serves as the password panel's Cancel action: it is always available and only clears the
 * password fields.
 */
package com.misalia.app.swing.settings.security.ui;

import com.misalia.framework.ui.action.Action2;

class PasswordSubmitAction extends Action2 {
  final ChangePasswordSettingsPanel owner;

  PasswordSubmitAction(ChangePasswordSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAvailable() {
    return true;
  }

  @Override
  public void run() {
    owner.clearPasswordFields();
  }
}
