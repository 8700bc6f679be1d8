/*
 * Serves as the MFA panel's OK command, offered only while the toggle differs from the loaded
 * state. When enabling is pending, the user must enter a valid code before the config is saved and
 * reloaded. Otherwise applyEnabled runs, which acts only when canApply holds. The panel is rebuilt
 * in both cases.
 */
package com.misalia.app.swing.settings.security.ui;

import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.swing.system.VerificationDialog;

class MfaToggleAction implements FormCommand {
  final MfaSettingsPanel owner;

  MfaToggleAction(MfaSettingsPanel owner) {
    this.owner = owner;
  }

  @Override
  public boolean isAvailable() {
    return owner.mfaModel.isChanged();
  }

  @Override
  public void apply(boolean onOff) {
    if (owner.mfaModel.canEnable()) {
      enableMfa(onOff);
    } else {
      disableMfa(onOff);
    }

    owner.rebuildPanel();
  }

  private void enableMfa(boolean onOff) {
    VerificationDialog dlg = new VerificationDialog(owner.frame,
        owner.getUserSettingsModel());
    // Repeats until a valid code is entered or the dialog is cancelled.
    int i = 1;
    // The loop ends in only two ways: a cancelled dialog returns without saving, and a verified
    // code drops i from 1 to 0. A wrong code clears the input and asks again.
    while (i > 0) {
      dlg.display();
      if (!dlg.isConfirmed()) {
        dlg.dispose();
        return;
      }

      if (!owner.mfaModel.verifyCode(dlg.getCode())) {
        dlg.clearInput();
        continue;
      }

      i--;
    }

    dlg.dispose();
    // Reached only after a code verified, so the configuration is saved and the model reloaded
    // from it.
    owner.mfaModel.regenerateSecret(onOff);
  }

  private void disableMfa(boolean onOff) {
    owner.mfaModel.applyEnabled(onOff);
  }

}
