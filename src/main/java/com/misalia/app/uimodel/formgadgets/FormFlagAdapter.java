/*
 * Adapts the owner's unsaved-changes state to a selectable action: reading gives that state and
 * setting it calls refresh with the chosen value.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.binding.ActionContext;

class FormFlagAdapter implements ActionContext {
   final DocumentFormModel owner;

   FormFlagAdapter(DocumentFormModel owner) {
      this.owner = owner;
   }

   @Override
   public boolean isSelected() {
      return owner.hasUnsavedChanges();
   }

   @Override
   public void setSelected(boolean on) {
      owner.refresh(on);
   }
}
