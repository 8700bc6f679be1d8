/*
 * List source for choosing an action for the action panel's selected slot. Every call builds a new
 * adapter over the panel's actions, with the slot's current action preselected, or nothing
 * preselected when no slot is selected.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.action.ActionItem;
import com.misalia.app.common.binding.DefaultSelectionList;
import com.misalia.app.common.binding.ListSource;
import com.misalia.app.common.binding.SelectionListAdapter;
import com.misalia.app.common.document.ActionSlot;

import javax.swing.ListModel;

class ValueListSource implements ListSource {
   final ActionPanel owner;

   ValueListSource(ActionPanel owner) {
      this.owner = owner;
   }

   @Override
   public final Object getSelectedValue() {
      return this.owner.selectedDocumentAction();
   }

   @Override
   public final ListModel createListModel() {
      return new SelectionListAdapter(
         new DefaultSelectionList<>(
            this.owner,
            this.owner.actions,
            this.owner.selectedDocumentAction() == null ? null : this.extractValue(this.owner.selectedDocumentAction()),
            new ValueSelectHandler(this)
         )
      );
   }

   /**
    * Expects a non-null slot; both callers check selectedDocumentAction for null before calling.
    */
   final ActionItem extractValue(ActionSlot slot) {
      return slot.getAction();
   }
}
