/*
 * Disposes the listener's dialog unless it is both marked to stay and still visible; a visible
 * dialog is hidden before disposal.
 */
package com.misalia.app.swing.common;

class DisposeMessageDialogTask implements Runnable {
  final DisposeListener listener;

  DisposeMessageDialogTask(final DisposeListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    if (!this.listener.dialog.isStaysWhenFinished() || !this.listener.dialog.isVisible()) {
      if (this.listener.dialog.isVisible()) {
        this.listener.dialog.setVisible(false);
      }

      this.listener.dialog.dispose();
    }
  }
}
