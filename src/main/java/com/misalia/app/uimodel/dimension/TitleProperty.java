package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.ui.ComputedStringProperty;

class TitleProperty extends ComputedStringProperty<String> {
  /**
   * The parent.
   */
  final DocumentModel model;
  // Constructors
  /**
   * Instantiates a new title property.
   *
   * @param model the parent
   */
  TitleProperty(DocumentModel model) {
    this.model = model;
  }
  // Instance members
  @Override
  public String compute() {
    // With no loaded document, null is passed to the translator.
    return (String) model.translator
        .translate(model.loadedDocument == null ? null : model.loadedDocument
            .getDocument().getTitle());
  }
}
