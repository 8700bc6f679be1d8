/*
 * Row source over the panel's label list whose save action is enabled only while the panel is
 * editable and has a format.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.ListRowSource;

class SaveEnabledModel extends ListRowSource {
   final NumberFormatPanel form;

   public SaveEnabledModel(NumberFormatPanel NumberFormatPanel) {
      super(NumberFormatPanel, NumberFormatPanel.getLabelList());
      this.form = NumberFormatPanel;
   }

   @Override
   public boolean isSaveEnabled() {
      return form.isEditable() && form.hasFormat();
   }
}
