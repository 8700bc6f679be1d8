/*
 * Toggle that reads and writes the field-mapping panel's changed field directly rather than a
 * document value. It can be used only while the panel's column model reports a selection.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.binding.AbstractToggleModel;
import com.misalia.app.common.model.SettingsModel;

class HighlightToggleModel extends AbstractToggleModel {
   final FieldMappingModel panel;

   public HighlightToggleModel(FieldMappingModel panel, SettingsModel model) {
      super(model);
      this.panel = panel;
   }

   @Override
   public boolean isSelected() {
      return this.panel.changed;
   }

   public void setSelectedState(boolean selected) {
      this.panel.changed = selected;
   }

   public boolean isToggleEnabled() {
      return this.panel.getColumnModel().isSelected();
   }
}
