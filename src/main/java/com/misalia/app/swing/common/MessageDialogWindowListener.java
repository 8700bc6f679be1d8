/*
 * Handles the window close box of MessageDialog by routing it through the dialog's close guard.
 */
package com.misalia.app.swing.common;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MessageDialogWindowListener extends WindowAdapter
{

   final MessageDialog dialog;

   MessageDialogWindowListener(MessageDialog dialog)
   {
      this.dialog=dialog;
   }

   @Override
   public void windowClosing(WindowEvent e)
   {
      // When the guard is unavailable the request is dropped, and the dialog stays open because
      // its default close operation does nothing.
      if (dialog.closeGuard.isAvailable())
         dialog.closeGuard.trigger();
   }
}
