/*
 * Supplies the status label's text, read from the panel's data source each time it is computed.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.ComputedStringProperty;

class StatusTextSource extends ComputedStringProperty<String> {
  final DocumentPanel owner;

  StatusTextSource(DocumentPanel owner) {
    this.owner = owner;
  }

  @Override
  public String compute() {
    return owner.dataSource.getStatus();
  }
}
