/*
 * An action that shuts the application down. exit refreshes the model, hides and disposes the
 * frame, then ends the JVM with status 0. The action can run only while the model is unlocked.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;
import com.misalia.app.uimodel.editor.ApplicationModel;

import javax.swing.JFrame;

public final class ExitAction extends ActionBase {

  private final ApplicationModel model;
  private final JFrame frame;

  public ExitAction(JFrame frame, ApplicationModel model) {
    this.frame = frame;
    this.model = model;
  }

  public void exit() {
    model.refresh();
    frame.setVisible(false);
    frame.dispose();
    System.exit(0);
  }

  @Override
  public boolean canRun() {
    if (model.isLocked()) {
      return false;
    } else {
      return true;
    }
  }

}
