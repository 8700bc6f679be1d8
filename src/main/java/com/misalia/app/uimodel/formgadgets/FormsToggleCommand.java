/*
 * Command that deletes the selected states of an editable list of form states; it is applicable
 * only when something is selected.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.collections.EditableList;
import com.misalia.basis.util.lang.ActionSpec;

class FormsToggleCommand extends SelectionTask {
   final ActionFactory owner;

   FormsToggleCommand(ActionFactory owner, ActionSpec p) {
      // The parent task is given the factory's gadget rather than the factory itself.
      super(owner.gadget, p);
      this.owner = owner;
   }

   @Override
   protected boolean isApplicable(EditableList<FormState> st) {
      return st.hasSelection();
   }

   @Override
   protected void apply(EditableList<FormState> st) {
      st.deleteSelection();
   }
}
