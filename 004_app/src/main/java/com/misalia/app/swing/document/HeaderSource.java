package com.misalia.app.swing.document;

import com.misalia.app.common.ui.ComputedStringProperty;

/**
 * Title label text, read again from the data source's title on each compute.
 */
class HeaderSource extends ComputedStringProperty<String> {
  final DocumentPanel owner;

  HeaderSource(DocumentPanel owner) {
    this.owner = owner;
  }

  @Override
  public String compute() {
    return owner.dataSource.getTitle();
  }
}
