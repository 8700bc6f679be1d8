package com.misalia.app.swing.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.misalia.app.common.layout.form.FormLayouts;

/**
 * Called once by the dispose timer: the message dialog is disposed on the UI thread.
 */
class DisposeListener implements ActionListener {
  final MessageDialog dialog;

  DisposeListener(final MessageDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    FormLayouts.runInUiThread(new DisposeMessageDialogTask(this));
  }
}
