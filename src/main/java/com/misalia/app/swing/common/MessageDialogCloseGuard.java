/*
 * Close guard for MessageDialog whose availability also depends on the dialog's stay-when-finished
 * flag.
 */
package com.misalia.app.swing.common;

import java.awt.Window;

import com.misalia.app.common.binding.DialogLifecycleListener;

class MessageDialogCloseGuard extends DialogLifecycleListener
{

   final MessageDialog dialog;

   MessageDialogCloseGuard(MessageDialog dialog, Window window)
   {
      super(window);
      this.dialog = dialog;
   }

   @Override
   public boolean isAvailable()
   {
      // Both conditions must hold; if the superclass says unavailable, the dialog flag is never
      // consulted.
      return super.isAvailable() && dialog.stayWhenFinished;
   }
}
