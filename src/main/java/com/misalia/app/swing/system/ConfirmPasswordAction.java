/*
 * OK action for PasswordDialog. It records confirmation on the owner and then hides it.
 */
package com.misalia.app.swing.system;

import com.misalia.app.common.ui.AbstractUiAction;

@SuppressWarnings("all")
final class ConfirmPasswordAction extends AbstractUiAction {
  final PasswordDialog owner;

  ConfirmPasswordAction(PasswordDialog passwordDialog) {
    owner = passwordDialog;
  }

  @Override
  public void run() {
    // The flag is set before hiding because PasswordDialog.setVisible resets it only when showing.
    // Hiding therefore keeps true for the caller to read.
    owner.confirmed = true;
    owner.setVisible(false);
  }
}
