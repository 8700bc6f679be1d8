/*
 * Menu action that clears every cached column width with the static ColumnWidthCache.resetAll
 * call. It is enabled whenever the shared model reports it is not busy.
 */
package com.misalia.app.swing.formgadgets;

import com.misalia.app.common.ui.AbstractUiAction;
import com.misalia.app.swing.document.ColumnWidthCache;
import com.misalia.app.uimodel.formgadgets.FormGadgetsAccess;

class ResetAllAction extends AbstractUiAction {
   private final FormGadgetsAccess model;

   public ResetAllAction(FormGadgetsAccess model) {
      this.model = model;
   }

   @Override
   public boolean canPerform() {
      if (this.model.isBusy()) {
         return false;
      }

      return true;
   }

   protected void perform() {
      ColumnWidthCache.resetAll();
   }
}
