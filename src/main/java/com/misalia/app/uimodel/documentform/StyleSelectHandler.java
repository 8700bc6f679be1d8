/*
 * Selection callback for styles on the field-mapping panel: the chosen StyleSpec is converted with
 * ValueSupport.convert before it goes to the ledger's select, and afterwards the panel fires a
 * change.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.basis.types.value.StyleSpec;
import com.misalia.basis.types.value.ValueSupport;

class StyleSelectHandler implements SelectionHandler<StyleSpec> {
   final FieldMappingModel panel;

   StyleSelectHandler(FieldMappingModel panel) {
      this.panel = panel;
   }

   public void onStyleSelected(int index, StyleSpec style) {
      this.panel.ledger.select(ValueSupport.convert(style));
      this.panel.fireChanged();
   }

   @Override
   public void selected(int selectedIdx, Object selection) {
      // Unchecked cast; a selection that is not a StyleSpec throws ClassCastException.
      this.onStyleSelected(selectedIdx, (StyleSpec)selection);
   }
}
