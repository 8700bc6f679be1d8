/*
 * Command that adds a new form state to the editable list, applicable whenever the list allows an
 * addition.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.collections.EditableList;
import com.misalia.basis.util.lang.ActionSpec;

class ItemCommand extends SelectionTask {
   final DocumentFormModel owner;

   ItemCommand(DocumentFormModel owner, ActionSpec p) {
      super(owner, p);
      this.owner = owner;
   }

   @Override
   protected boolean isApplicable(EditableList<FormState> st) {
      return st.canAdd();
   }

   @Override
   protected void apply(EditableList<FormState> st) {
      st.add();
   }
}
