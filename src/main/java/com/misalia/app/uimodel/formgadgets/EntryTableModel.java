/*
 * Adapts form entries to a three-column table: the entry itself, its file name from the document
 * model under the user settings, and a check box backed by a shared set of selected forms. Only
 * the check box column can be edited, and only where the document model allows it for that form;
 * ticking or clearing it adds or removes the form in that set.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.app.data.forms.model.DocumentModel;
import com.misalia.app.data.forms.model.UserSettings;
import com.misalia.app.process.store.form.Form;
import com.misalia.basis.kit.values.Entry;

import java.util.Set;

final class EntryTableModel extends ColumnTableModel<Entry<Form>> {

  private static final String[] COLUMN_NAMES = new String[] {"Form", "File", "Selected"};
  private static final Class[] COLUMN_CLASSES = new Class[] {
      Entry.class, String.class, Boolean.class};

  private final UserSettings settings;
  private final DocumentModel documentModel;

  /**
   * Kept as given, not copied, so edits made through the table change the caller's set directly.
   */
  private final Set<Form> selected;

  EntryTableModel(UserSettings settings, DocumentModel documentModel, Set<Form> selected) {
    super(COLUMN_NAMES, COLUMN_CLASSES);

    this.settings = settings;
    this.documentModel = documentModel;

    this.selected = selected;
  }

  @Override
  public boolean isEditableAt(Entry<Form> rowData, int columnIndex) {

    switch (columnIndex) {
      case 0:
        return false;
      case 1:
        return false;
      // Editability is decided per form by the document model, so some rows' check boxes may stay
      // locked.
      case 2:
        Form item = rowData.getItem();
        return this.documentModel.isEditable(item, this.settings);
      default:
        throw new IllegalArgumentException("Column index : " + columnIndex);
    }
  }

  @Override
  public Object getValueAt(Entry<Form> rowData, int columnIndex) {

    switch (columnIndex) {
      case 0:
        return rowData;
      case 1:
        return this.documentModel.getFileName(rowData.getItem(), this.settings);
      case 2:
        // Selected
        return this.selected.contains(rowData.getItem());
      default:
        throw new IllegalArgumentException("Column index : " + columnIndex);
    }

  }

  @Override
  public void setValueAt(Entry<Form> rowData, int columnIndex, Object value) {
    switch (columnIndex) {
      case 0:
        return; // Readonly
      case 1:
        return; // Readonly
      case 2:
        Form item = rowData.getItem();

        // The value must be a non-null Boolean, since the cast and unboxing throw otherwise;
        // adding a form already in the set or removing one not in it leaves the set unchanged.
        if ((Boolean) value) {
          this.selected.add(item);
        } else {
          this.selected.remove(item);
        }
        break;
      default:
        throw new IllegalArgumentException("Column index : " + columnIndex);
    }
  }

}
