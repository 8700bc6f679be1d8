/*
 * Computes title text in two modes: with a DocumentPanel it returns the data source's title; with
 * a TablePanel, owner stays null and compute returns that panel's data model title.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.ComputedStringProperty;

class HeaderSource extends ComputedStringProperty<String> implements com.misalia.app.common.ui.Binding {
  final DocumentPanel owner;

  /** The document table panel whose document this reads; null for a DocumentPanel's. */
  TablePanel tablePanel;

  HeaderSource(DocumentPanel owner) {
    this.owner = owner;
  }

  HeaderSource(TablePanel owner) {
    this.owner = null;
    this.tablePanel = owner;
  }

  public String getHeaderText() {
    return tablePanel.dataModel.getTitle();
  }

  @Override
  public String compute() {
    if (owner == null)
      return getHeaderText();
    return owner.dataSource.getTitle();
  }
}
