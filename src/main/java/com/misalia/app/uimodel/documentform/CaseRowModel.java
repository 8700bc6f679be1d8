/*
 * Adapts CaseEntry rows to a one-column table headed by CaseSelectionModel.casesNames, showing and
 * editing each entry's label, and reports every edit to the owning selection model.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.CaseEntry;
import com.misalia.app.common.list.ArrayTableColumns;
import com.misalia.basis.label.LocalizedString;

/**
 * 行モデルを提供します。
 */
class CaseRowModel
    extends ArrayTableColumns<CaseEntry> {
  public CaseRowModel(CaseSelectionModel owner) {
    super(CaseSelectionModel.casesNames);
    this.owner = owner;
  }

  @Override
  public Object getValueAt(CaseEntry row, int column) {
    switch (column) {
      case 0:
        return row.getLabel();
      default:
        break;
    }
    return null;
  }

  @Override
  public boolean isCellEditable(CaseEntry row, int column) {
    return true;
  }

  /**
   * For column 0 the value is cast to LocalizedString. Any other column changes nothing but still
   * fires the owner's change.
   */
  @Override
  public void setValueAt(CaseEntry row, int column, Object value) {
    switch (column) {
      case 0:
        row.setLabel((LocalizedString) value);
        break;
    }
    this.owner.fireChanged();
  }

  public void refresh() {
    this.owner.fireChanged();
  }

  final CaseSelectionModel owner;
}
