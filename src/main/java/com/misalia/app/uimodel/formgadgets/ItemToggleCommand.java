/*
 * Command built on the document form model that deletes the selected form states, applicable only
 * while something is selected.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.collections.EditableList;
import com.misalia.basis.util.lang.ActionSpec;

class ItemToggleCommand extends SelectionTask {
   final DocumentFormModel owner;

   ItemToggleCommand(DocumentFormModel owner, ActionSpec p) {
      super(owner, p);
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
