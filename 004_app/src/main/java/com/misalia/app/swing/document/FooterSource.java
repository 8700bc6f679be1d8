package com.misalia.app.swing.document;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * Subtitle label text. It is only created in the narrow layout.
 */
class FooterSource extends ComputedStringProperty<String> {
  final DocumentPanel owner;

  FooterSource(DocumentPanel owner) {
    this.owner = owner;
  }

  @Override
  public String compute() {
    return owner.dataSource.getSubtitle();
  }
}
