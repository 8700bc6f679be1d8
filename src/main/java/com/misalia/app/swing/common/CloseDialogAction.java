/*
 * Swing action that disposes the UserSettingsDialog it holds. That dialog binds the action to the
 * Escape key.
 */
package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseDialogAction extends AbstractAction {

  final UserSettingsDialog dialog;

  CloseDialogAction(UserSettingsDialog userSettingsDialog) {
    dialog = userSettingsDialog;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    dialog.dispose();
  }
}
