package com.misalia.app.swing.common;

import com.misalia.app.common.model.ActionBase;

/**
 * Accept action for ReportParametersDialog; it hides the dialog and records that it was closed
 * through this action.
 */
final class DialogCloseAction extends ActionBase
{
   boolean closed;
   final ReportParametersDialog dialog;
   
   DialogCloseAction(ReportParametersDialog dialog)
   {
      this.dialog=dialog;
   }
   
   @Override
   public boolean isAvailable()
   {
      // The button is enabled only while the parameter selection model says its current state can
      // be accepted.
      return (dialog.getModel().canAccept());
   }

   public void perform()
   {
      // The dialog is hidden, not disposed, and the closed flag then makes
      // ReportParametersDialog.isOpen return false.
      dialog.setVisible(false);
      closed=true;
   }

}
