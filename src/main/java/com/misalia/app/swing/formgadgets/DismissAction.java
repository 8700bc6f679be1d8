/*
 * OK action of the form-selection dialog. It is enabled only while something is selected, and it
 * clears the dialog's cancelled flag before hiding the dialog.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractUiAction;

final class DismissAction extends AbstractUiAction {
   final ImportDialog dialog;

   DismissAction(ImportDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public boolean canPerform() {
      return this.dialog.model.getSelection() != null;
   }

   public void perform() {
      this.dialog.cancelled = false;
      this.dialog.setVisible(false);
   }
}
