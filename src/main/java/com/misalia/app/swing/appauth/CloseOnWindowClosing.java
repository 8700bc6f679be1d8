/*
 * Window listener that runs the given dialog command when the user tries to close the window, so
 * closing goes through that command.
 */
package com.misalia.app.swing.appauth;

import com.misalia.app.common.mlgadgets.ClosableDialog;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Runs the given command when the window is being closed.
 */
class CloseOnWindowClosing extends WindowAdapter {
  final ClosableDialog dialog;
  final AppAuthDialog owner;

  CloseOnWindowClosing(AppAuthDialog owner, ClosableDialog dialog) {
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.execute();
  }
}
