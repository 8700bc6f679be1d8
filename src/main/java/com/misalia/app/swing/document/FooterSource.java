/*
 * Computes subtitle text in two modes: with a DocumentPanel it returns the data source's subtitle;
 * with a TablePanel, owner stays null and compute returns that panel's data model footer.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.ui.ComputedStringProperty;

class FooterSource extends ComputedStringProperty<String> implements com.misalia.app.common.ui.Binding {
  final DocumentPanel owner;

  /** The document table panel whose document this reads; null for a DocumentPanel's. */
  TablePanel tablePanel;

  FooterSource(DocumentPanel owner) {
    this.owner = owner;
  }

  FooterSource(TablePanel owner) {
    this.owner = null;
    this.tablePanel = owner;
  }

  public String getFooterText() {
    return tablePanel.dataModel.getFooter();
  }

  @Override
  public String compute() {
    if (owner == null)
      return getFooterText();
    return owner.dataSource.getSubtitle();
  }
}
