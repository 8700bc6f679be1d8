/*
 * Closes out a message dialog once the service's last task ends. A dialog that reports it cannot
 * close is marked to stay. The frame's waiting state ends, and a one-shot 10000 ms DisposeTimer
 * starts for that dialog.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.layout.form.FormLayouts;

class CloseMessageDialogTask implements Runnable {
  final MessageDialogTaskService service;
  final MessageDialog dialog;

  CloseMessageDialogTask(final MessageDialogTaskService service, final MessageDialog dialog) {
    this.service = service;
    this.dialog = dialog;
  }

  @Override
  public void run() {
    if (!this.dialog.canClose()) {
      this.dialog.setStaysWhenFinished(true);
    }

    FormLayouts.stopWaiting(this.service.frame);

    final DisposeTimer timer = new DisposeTimer(this.dialog, 10000);
    timer.start();
  }
}
