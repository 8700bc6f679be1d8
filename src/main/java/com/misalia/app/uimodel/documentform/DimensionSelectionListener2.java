/*
 * Listener for the document choice list of DimensionFormModel: each selection writes the chosen
 * DocumentChoice into the form's document, then fires the form's state change; the code argument
 * is ignored.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.DocumentChoice;
import com.misalia.app.common.model.SelectionListener;

class DimensionSelectionListener2 implements SelectionListener<DocumentChoice> {
  DimensionSelectionListener2(DimensionFormModel owner) {
    this.owner = owner;
  }
  
  public void selectDocument(int code, DocumentChoice choice) {
    owner.document.setDocumentChoice(choice);
    owner.fireStateChanged();
  }
  
  @Override
  public void selected(int code, DocumentChoice choice) {
    selectDocument(code, choice);
  }
  
  final DimensionFormModel owner;
}
