/*
 * Command built by a RowFactory that copies the selected form states, applicable only while
 * something is selected.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.collections.EditableList;
import com.misalia.basis.util.lang.ActionSpec;

class RowActionCommand extends SelectionTask {
   final RowFactory factory;

   RowActionCommand(RowFactory actionBuilder, ActionSpec p) {
      // The parent task is given the factory's owning document form model.
      super(actionBuilder.owner, p);
      this.factory = actionBuilder;
   }

   @Override
   protected boolean isApplicable(EditableList<FormState> st) {
      return st.hasSelection();
   }

   @Override
   protected void apply(EditableList<FormState> st) {
      st.copySelection();
   }
}
