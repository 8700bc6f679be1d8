/*
 * Selection callback for column kinds on a field-mapping panel: the chosen ColumnKind is passed to
 * the ledger's select, and then the panel fires a change.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.ui.SelectionHandler;
import com.misalia.app.common.model.ColumnKind;

class DocumentSelectHandler implements SelectionHandler<ColumnKind> {
   final FieldMappingModel panel;

   DocumentSelectHandler(FieldMappingModel panel) {
      this.panel = panel;
   }

   public void onDocumentSelected(int index, ColumnKind entry) {
      this.panel.ledger.select(entry);
      this.panel.fireChanged();
   }

   @Override
   public void selected(int selectedIdx, Object selection) {
      // Unchecked cast; a selection that is not a ColumnKind throws ClassCastException.
      this.onDocumentSelected(selectedIdx, (ColumnKind)selection);
   }
}
