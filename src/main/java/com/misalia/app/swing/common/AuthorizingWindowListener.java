/*
 * Starts the authorization of an AuthorizingDialog on a new thread as soon as the dialog window
 * opens. This keeps the event thread free to paint the dialog while the work runs.
 */
package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AuthorizingWindowListener extends WindowAdapter {

  final AuthorizingDialog owner;

  AuthorizingWindowListener(AuthorizingDialog authorizingDialog) {
    owner = authorizingDialog;
  }

  @Override
  public void windowOpened(WindowEvent windowEvent) {
    new Thread(() -> owner.runAuthorization()).start();
  }
}
