package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.DocumentEntry;
import com.misalia.app.common.ui.ColumnModel;
import com.misalia.basis.model.dimension.TypedValue;

/**
 * Table row model for document entries. Only column 0 has a value; other columns read as null and
 * ignore writes.
 */
class DocumentItemModel extends ColumnModel<DocumentEntry> {
  public DocumentItemModel(ValidationRulesPanel form) {
    super(ValidationRulesPanel.LABELS);
    this.form = form;
  }
  
  @Override public Object getColumnValue(DocumentEntry document, int column) {
    switch (column) {
      case 0:
        return document.getValue();
      default:
        return null;
    }
  }
  
  @Override public boolean isColumnEditable(DocumentEntry document, int column) {
    return true;
  }
  
  /**
   * Every call fires a state change on the form, even a write to a column that is ignored.
   */
  @Override public void setColumnValue(DocumentEntry document, int column,
      Object value) {
    switch (column) {
      
      case 0:
        // The value must be a TypedValue or null; any other type throws ClassCastException.
        document.setValue((TypedValue) value);
        break;
      default:
        break;
    }
    form.fireStateChanged();
  }
  
  public void refresh() {
    form.fireStateChanged();
  }
  
  final ValidationRulesPanel form;
}
