/*
 * Binds a toggle to the enabled flag of the owner's document: reading the toggle reads the flag
 * and setting it writes the flag.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ToggleModel;
import com.misalia.app.common.model.UiModel;

class FormSelectionModel extends ToggleModel {
   final FormViewModel owner;

   public FormSelectionModel(FormViewModel owner, UiModel parent) {
      super(parent);
      this.owner = owner;
   }

   @Override
   public boolean isSelected() {
      return owner.document.isEnabled();
   }

   @Override
   public void setSelected(boolean on) {
      owner.document.setEnabled(on);
   }
}
