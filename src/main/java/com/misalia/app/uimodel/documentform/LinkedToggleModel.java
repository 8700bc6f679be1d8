/*
 * Toggle for the ledger's secondary-enabled flag on the field-mapping panel. Like the highlight
 * toggle, it can be used only while the panel's column model has a selection, and it writes the
 * ledger without firing a change itself.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.SettingsModel;

class LinkedToggleModel extends AbstractToggleModel {
   final FieldMappingModel panel;

   public LinkedToggleModel(FieldMappingModel panel, SettingsModel model) {
      super(model);
      this.panel = panel;
   }

   @Override
   public boolean isSelected() {
      return this.panel.ledger.isSecondaryEnabled();
   }

   public void setSelectedState(boolean selected) {
      this.panel.ledger.setSecondaryEnabled(selected);
   }

   public boolean isToggleEnabled() {
      return this.panel.getColumnModel().isSelected();
   }
}
