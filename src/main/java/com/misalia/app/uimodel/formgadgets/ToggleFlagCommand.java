/*
 * Command that sets the owner's modified flag to a fixed value instead of changing the list of
 * form states.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.util.collections.EditableList;
import com.misalia.basis.util.lang.ActionSpec;

class ToggleFlagCommand extends SelectionTask {
   final DocumentFormModel owner;
   final boolean expected;

   ToggleFlagCommand(DocumentFormModel owner, ActionSpec p, boolean expected) {
      super(owner, p);
      this.owner = owner;
      this.expected = expected;
   }

   @Override
   protected boolean isApplicable(EditableList<FormState> st) {
      // Applicable only when the owner is not busy, has a document, and its flag differs from the
      // target; once set, the command turns itself off.
      return !owner.isBusy() &&
             owner.getDocument() != null &&
             owner.modified != expected;
   }

   /**
    * Leaves the list untouched; the change is made in executeDirect.
    */
   @Override
   protected void apply(EditableList<FormState> st) {
   }

   @Override
   protected void executeDirect() {
      // For a command built with expected = true, running it marks the owner as modified, and
      // isApplicable then returns false.
      owner.modified = expected;
   }

   @Override
   protected boolean isDirect() {
      return true;
   }
}
