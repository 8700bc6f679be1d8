/*
 * Closes the application: exit() first runs the document model's pre-exit step, then hides and
 * disposes the frame and ends the JVM with status zero. canExecute refuses while the document
 * model reports that it is busy.
 */
package com.misalia.app.swing.common;

import com.misalia.app.uimodel.document.DocumentModel;

import javax.swing.JFrame;

public final class ExitCommand extends com.misalia.app.common.ui.AppCommand {
  private final JFrame frame;
  private final DocumentModel documentModel;

  public ExitCommand(JFrame frame, DocumentModel documentModel) {
    this.frame = frame;
    this.documentModel = documentModel;
  }

  public void exit() {
    this.documentModel.beforeExit();
    this.frame.setVisible(false);
    this.frame.dispose();
    System.exit(0);
  }

  @Override
  public boolean canExecute() {
    if (this.documentModel.isBusy()) {
      return false;
    }
    return true;
  }
}
