/*
 * On window close, runs the dialog's Cancel command and then disposes the dialog, so closing the
 * window counts the same as pressing Cancel.
 */
package com.misalia.app.swing.contributor;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class CommentDialogCloseListener extends WindowAdapter {
  final CommentDialog owner;
  
  CommentDialogCloseListener(CommentDialog owner) {
    this.owner = owner;
  }
  
  @Override
  public void windowClosing(WindowEvent e) {
    owner.commentState.execute();
    owner.dispose();
  }
}
