/*
 * Table model for the form detail table, with one FormEntry per row and the six columns given by
 * PackageFormModel's COLUMN_NAMES and COLUMN_TYPES. Reads map each column index to a FormEntry
 * getter. Writes go through the matching setter and then call the owner's contentChanged, so every
 * successful cell edit marks the model dirty and notifies its views.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.domain.entity.design.FormEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.util.text.TextUtil;

class FormTableModel extends ColumnTableModel<FormEntry> {

  final PackageFormModel owner;

  FormTableModel(final PackageFormModel owner) {
    super(PackageFormModel.COLUMN_NAMES, PackageFormModel.COLUMN_TYPES);
    this.owner = owner;
  }

  @Override
  public Object getCellValue(final FormEntry item, final int col) {
    // The case numbers must match the order of COLUMN_NAMES: 0 forms reference, 1 label text, 2
    // name, 3 file name, 4 submission route, 5 hidden flag.
    switch (col) {
      case 0: return item.getForms();
      case 1: return TextUtil.toText(item.getLabel());
      case 2: return item.getName();
      case 3: return item.getFileName();
      case 4: return item.getSubmissionRoute();
      case 5: return item.isFormsHidden();
    }
    // Any other index, for example 6, falls through to this exception.
    throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
  }

  @Override
  public boolean isCellEditable(final FormEntry item, final int col) {
    // The file name column is read-only in the table; ImportFormAction and ClearFormAction set the
    // file instead.
    if (col == 3) return false;
    return owner.isEditable();
  }

  @Override
  public void setCellValue(final FormEntry item, final int col, final Object value) {
    switch (col) {
      case 0:
        // Any value that is not a Reference, null included, clears the forms reference.
        if (value instanceof Reference) item.setForms((Reference) value);
        else item.setForms((Reference) null);
        break;
      case 1: item.setLabel(Label.parse((String) value)); break;
      case 2: item.setName((LocalizedString) value); break;
      case 4: item.setSubmissionRoute((Reference) value); break;
      // Column 5 expects a non-null Boolean to unbox.
      case 5: item.setFormsHidden(((Boolean) value).booleanValue()); break;
      // Column 3 also lands here, so a write to it throws instead of notifying the owner.
      default: throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
    }

    owner.contentChanged();
  }

  /**
   * Marks the owner dirty and notifies it without writing any cell.
   */
  public void refresh() {
    owner.contentChanged();
  }
}
