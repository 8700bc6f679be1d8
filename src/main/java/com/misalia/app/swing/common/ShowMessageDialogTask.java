/*
 * Runs on the UI thread when taskStarted moves the service's task count from 0 to 1, putting the
 * service's frame into its waiting state and then showing the shared message dialog.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.layout.form.FormLayouts;

import java.awt.Container;

class ShowMessageDialogTask implements Runnable {
  /**
   * Only the service's frame is read here.
   */
  final MessageDialogTaskService service;
  final MessageDialog dialog;

  ShowMessageDialogTask(final MessageDialogTaskService service, final MessageDialog dialog) {
    this.service = service;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    // The wait cursor starts as the dialog appears. CloseMessageDialogTask stops it.
    FormLayouts.startWaiting((Container) this.service.frame);
    this.dialog.setVisible(true);
  }
}
