/*
 * Toggle bound to the ledger's option-enabled flag on the field-mapping panel. It does not
 * override isToggleEnabled, so unlike the linked and highlight toggles it is not tied to the
 * column selection.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.SettingsModel;

class OptionToggleModel extends AbstractToggleModel {
   final FieldMappingModel panel;

   public OptionToggleModel(FieldMappingModel panel, SettingsModel model) {
      super(model);
      this.panel = panel;
   }

   @Override
   public boolean isSelected() {
      return this.panel.ledger.isOptionEnabled();
   }

   public void setSelectedState(boolean selected) {
      this.panel.ledger.setOptionEnabled(selected);
   }
}
