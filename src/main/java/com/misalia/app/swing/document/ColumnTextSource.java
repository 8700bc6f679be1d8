/*
 * Supplies the value text of one header field, read from the panel's data source at the stored
 * index each time it is computed.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.ComputedStringProperty;

class ColumnTextSource extends ComputedStringProperty<String> {
  final int columnIndex;
  final DocumentPanel owner;

  ColumnTextSource(DocumentPanel owner, int columnIndex) {
    this.owner = owner;
    this.columnIndex = columnIndex;
  }

  @Override
  public String compute() {
    return owner.dataSource.getFieldValue(columnIndex);
  }
}
