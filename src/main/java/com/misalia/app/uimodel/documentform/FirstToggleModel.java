/*
 * Toggle bound to the first flag of the loop options. The second toggle is enabled only while this
 * flag is set, so changing it also changes whether that toggle can be used.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.SettingsModel;

class FirstToggleModel extends AbstractToggleModel {
   final OptionsPanel panel;

   public FirstToggleModel(OptionsPanel panel, SettingsModel model) {
      super(model);
      this.panel = panel;
   }

   @Override
   public boolean isSelected() {
      return this.panel.document.isFirstOption();
   }

   public void setSelectedState(boolean selected) {
      this.panel.document.setFirstOption(selected);
   }
}
