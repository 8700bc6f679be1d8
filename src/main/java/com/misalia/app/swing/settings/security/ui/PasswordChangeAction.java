/*
 * Wraps the password model's submit command for the OK button. It adds a current-password check
 * that shows message 003 on failure, and clears the fields after a submit.
 */
package com.misalia.app.swing.settings.security.ui;

import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.swing.system.SystemMessages;

class PasswordChangeAction implements FormCommand {
  final ChangePasswordSettingsPanel owner;
  private FormCommand delegate;

  PasswordChangeAction(ChangePasswordSettingsPanel owner) {
    this.owner = owner;
    // The delegate is captured once here, so passwordModel must already exist when this action is
    // built.
    this.delegate = owner.passwordModel.getSubmitCommand();
  }

  @Override
  public boolean isAvailable() {
    return delegate.isAvailable();
  }

  @Override
  public void apply(boolean onOff) {
    if (!owner.isPasswordChangeAllowed()) {
      owner.showError(SystemMessages.MESSAGES.get("003", new Object[0]));
      return;
    }

    delegate.apply(onOff);
    // Fields are cleared only after a submit; on a failed check they keep the user's input.
    owner.clearPasswordFields();
  }
}
