/*
 * Listener that writes a chosen DocumentChoice into a given WatermarkSpec and then fires a
 * DocumentFormModel's state change; the spec is passed separately, so it need not be the form's
 * document.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.DocumentChoice;
import com.misalia.app.common.spec.WatermarkSpec;
import com.misalia.app.common.model.SelectionListener;

class DocumentSelectionListener implements SelectionListener<DocumentChoice> {
  DocumentSelectionListener(DocumentFormModel owner, WatermarkSpec document) {
    this.owner = owner;
    this.document = document;
  }
  
  public void selectDocument(int code, DocumentChoice choice) {
    document.setDocumentChoice(choice);
    // The write comes first so that handlers of the state change read the new choice.
    owner.fireStateChanged();
  }
  
  @Override
  public void selected(int code, DocumentChoice choice) {
    selectDocument(code, choice);
  }
  
  final DocumentFormModel owner;
  final WatermarkSpec document;
}
