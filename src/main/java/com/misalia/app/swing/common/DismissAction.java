/*
 * Command that hides a TextDialog and records that it was dismissed, so the caller can check
 * isDismissed afterwards; it is enabled only while the dialog is editable.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.ui.AbstractCommand;

class DismissAction extends AbstractCommand {
  final TextDialog dialog;
  private boolean dismissed;

  DismissAction(TextDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public boolean isEnabled() {
    return dialog.editable;
  }

  public void run() {
    dismissed = true;
    dialog.setVisible(false);
  }

  boolean isDismissed() {
    return dismissed;
  }
}
