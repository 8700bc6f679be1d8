/*
 * Toggle for the fourth flag of the loop options document. It is enabled only while the second
 * option is off, the same gate the fifth toggle uses.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.SettingsModel;

class FourthToggleModel extends AbstractToggleModel {
   final OptionsPanel panel;

   FourthToggleModel(OptionsPanel panel, SettingsModel model) {
      super(model);
      this.panel = panel;
   }

   public boolean isToggleEnabled() {
      return !this.panel.document.isSecondOption();
   }

   @Override
   public boolean isSelected() {
      return this.panel.document.isFourthOption();
   }

   public void setSelectedState(boolean selected) {
      this.panel.document.setFourthOption(selected);
   }
}
