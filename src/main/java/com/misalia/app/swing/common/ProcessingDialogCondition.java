/*
 * A close command enabled only when the base close command is enabled and the status dialog's
 * stayWhenFinished flag is set.
 */
package com.misalia.app.swing.common;

import com.misalia.app.common.mvc.CloseCommand;

import java.awt.Window;

class ProcessingDialogCondition extends CloseCommand {

   ProcessingDialogCondition(ProcessingStatusDialog dialog, Window component) {

      super(component);

      this.dialog = dialog;

   }

   final ProcessingStatusDialog dialog;

   @Override()

   public boolean isEnabled() {

      return super.isEnabled() && this.dialog.stayWhenFinished;

   }

}
