/*
 * Menu action that resets the cached column widths of the document entry selected in the model. It
 * is enabled only when the model is idle and an entry is selected.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.model.DocumentEntry;
import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.swing.document.ColumnWidthCache;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;

class ResetSelectedAction extends AbstractUiAction {
   private final FormGadgetsAccess model;

   public ResetSelectedAction(FormGadgetsAccess model) {
      this.model = model;
   }

   @Override
   public boolean canPerform() {
      if (this.model.isBusy()) {
         return false;
      } else {
         DocumentEntry entry = this.model.getSelectedEntry();
         return entry != null;
      }
   }

   protected void perform() {
      DocumentEntry entry = this.model.getSelectedEntry();
      // The selection is read again here because it may have changed since canPerform ran; with
      // nothing selected the action does nothing.
      if (entry == null) {
         return;
      }

      (new ColumnWidthCache(entry.getDocumentId())).reset();
   }
}
