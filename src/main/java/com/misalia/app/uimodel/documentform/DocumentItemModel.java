package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.document.ValidationRule;
import com.misalia.app.common.ui.ColumnModel;
import com.misalia.basis.model.dimension.TypedValue;

/**
 * Table row model for validation rules. Only column 0 (the rule) has a value; other columns read as null and
 * ignore writes.
 */
class DocumentItemModel extends ColumnModel<ValidationRule> {
  public DocumentItemModel(ValidationRulesPanel form) {
    super(ValidationRulesPanel.LABELS);
    this.form = form;
  }
  
  @Override public Object getColumnValue(ValidationRule document, int column) {
    switch (column) {
      case 0:
        return document.getRule();
      default:
        return null;
    }
  }
  
  @Override public boolean isColumnEditable(ValidationRule document, int column) {
    return true;
  }
  
  /**
   * Every call fires a state change on the form, even a write to a column that is ignored.
   */
  @Override public void setColumnValue(ValidationRule document, int column,
      Object value) {
    switch (column) {
      
      case 0:
        // The value must be a String or null; any other type throws ClassCastException.
        document.setRule((String) value);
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
