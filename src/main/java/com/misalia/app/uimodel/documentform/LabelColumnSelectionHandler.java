package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.common.column.ColumnEntry;

/**
 * Tells FieldMappingModel that another label column was picked, so that the field lists tied to the
 * selected columns are read again.
 */
class LabelColumnSelectionHandler implements SelectionHandler<ColumnEntry> {
   final FieldMappingModel panel;

   LabelColumnSelectionHandler(FieldMappingModel panel) {
      this.panel = panel;
   }

   @Override
   public void selected(int selectedIdx, Object selection) {
      this.panel.changed = true;
      this.panel.fireChanged();
   }
}
