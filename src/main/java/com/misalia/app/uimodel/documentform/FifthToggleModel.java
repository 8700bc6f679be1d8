/*
 * Toggle for the fifth flag of the loop options, read from and written to the options panel's
 * document. It is disabled whenever the second option is on.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.SettingsModel;

class FifthToggleModel extends AbstractToggleModel {
   final OptionsPanel panel;

   FifthToggleModel(OptionsPanel panel, SettingsModel model) {
      super(model);
      this.panel = panel;
   }

   public boolean isToggleEnabled() {
      return !this.panel.document.isSecondOption();
   }

   @Override
   public boolean isSelected() {
      return this.panel.document.isFifthOption();
   }

   public void setSelectedState(boolean selected) {
      // Only the fifth flag is written; the second option that gates this toggle is left as it is.
      this.panel.document.setFifthOption(selected);
   }
}
