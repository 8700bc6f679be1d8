/*
 * Locates the value in the data source, then selects the result in the panel's main table.
 */
package com.misalia.app.swing.document;

class SetValueRunnable implements Runnable {
  final Object value;
  final DocumentPanel owner;

  SetValueRunnable(DocumentPanel owner, Object value) {
    this.owner = owner;
    this.value = value;
  }

  @Override
  public void run() {
    owner.mainTable.selectValue(owner.dataSource.locate(value));
  }
}
