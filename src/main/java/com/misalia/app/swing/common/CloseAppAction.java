/*
 * Command that closes the application selection dialog and applies its selected application; it
 * stays disabled until an application is selected.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;

final class CloseAppAction extends AbstractCommand {
  final AppSelectionDialog dialog;

  CloseAppAction(AppSelectionDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean isEnabled() {
    return null != this.dialog.model.getSelectedApplication();
  }

  public void run() {
    this.dialog.setVisible(false);
    this.dialog.model.applySelectedApplication();
  }
}
