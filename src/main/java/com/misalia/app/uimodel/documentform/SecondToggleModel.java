/*
 * Toggle for the second flag of the loop options, enabled only while the first flag is on. Turning
 * it on disables the fourth and fifth toggles, because their isToggleEnabled checks that this flag
 * is off.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.SettingsModel;

class SecondToggleModel extends AbstractToggleModel {
   final OptionsPanel panel;

   SecondToggleModel(OptionsPanel panel, SettingsModel model) {
      super(model);
      this.panel = panel;
   }

   public boolean isToggleEnabled() {
      return this.panel.document.isFirstOption();
   }

   @Override
   public boolean isSelected() {
      return this.panel.document.isSecondOption();
   }

   public void setSelectedState(boolean selected) {
      this.panel.document.setSecondOption(selected);
   }
}
