/*
 * OK action of the import/export dialog. It is enabled exactly when the model's import action can
 * run, and performing it hides the dialog first and then executes that import action.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.common.ui.UiAction;

final class OkAction extends AbstractUiAction {
   final ImportExportDialog dialog;
   private UiAction action;

   OkAction(ImportExportDialog dialog) {
      this.dialog = dialog;
      this.action = dialog.model.getImportAction();
   }

   @Override
   public boolean canPerform() {
      return this.action.canPerform();
   }

   public void perform() {
      this.dialog.setVisible(false);
      this.action.execute();
   }
}
