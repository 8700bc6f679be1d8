/*
 * Supplies the label text of one header field, read from the panel's data source at the stored
 * index on each compute.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.ComputedStringProperty;

class RowTextSource extends ComputedStringProperty<String> {
  final int rowIndex;
  final DocumentPanel owner;

  RowTextSource(DocumentPanel owner, int rowIndex) {
    this.owner = owner;
    this.rowIndex = rowIndex;
  }

  @Override
  public String compute() {
    return owner.dataSource.getFieldLabel(rowIndex);
  }
}
