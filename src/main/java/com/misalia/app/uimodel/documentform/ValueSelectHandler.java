/*
 * Selection callback for the action chooser built by ValueListSource; it reaches the action panel
 * through that source's owner field.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.action.ActionItem;
import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.basis.util.lang.ObjectUtil;

class ValueSelectHandler implements SelectionHandler<ActionItem> {
   final ValueListSource owner;

   ValueSelectHandler(ValueListSource owner) {
      this.owner = owner;
   }

   public void onValueSelected(int index, ActionItem item) {
      // Only signals a change when the picked item differs from the current slot's action.
      if (ObjectUtil.isDifferent(item, this.owner.owner.selectedDocumentAction() == null ? null : this.owner.extractValue(this.owner.owner.selectedDocumentAction()))) {
         // A missing slot counts as a null action, so picking any non-null item then fires; this
         // handler itself never sets an action on a slot.
         this.owner.owner.fireChanged();
      }
   }

   @Override
   public void selected(int selectedIdx, Object selection) {
      // Unchecked cast; a selection that is not an ActionItem throws ClassCastException.
      this.onValueSelected(selectedIdx, (ActionItem)selection);
   }
}
