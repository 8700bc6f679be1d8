/*
 * Column table model for the selected item's details, mapping DetailEditor's three columns to a
 * detail's key, default flag and formatted value. Edits write into the Detail and then refresh the
 * DetailEditor, which in turn reloads the parent item source.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.model.value.Key;
import com.misalia.core.model.value.TextCellEditor;
import com.misalia.basis.document.Detail;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.ui.ColumnTableModel;

class DetailTable extends ColumnTableModel<Detail> {

  final DetailEditor detail;

  public DetailTable(DetailEditor detail) {
    super(DetailEditor.COLUMN_NAMES, DetailEditor.COLUMN_TYPES);
    this.detail = detail;
  }

  @Override
  public Object getValueAt(Detail item, int col) {
    switch (col) {
      case 0: return TextUtil.format(item.getKey());
      case 1: return item.isDefault();
      case 2: return TextCellEditor.format(item);
    }

    throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
  }

  @Override
  public boolean isCellEditable(Detail item, int col) {
    // When the detail editor is not editable, no cell is editable; past this check the selected
    // item is known to be non-null, so the switch can dereference it.
    if (!detail.isEditable()) return false;

    switch (col) {
      // Each of the three columns takes its editability from the selected item's isLocked value,
      // whatever the row.
      case 0: return detail.editor.getSelectedItem().isLocked();
      case 1: return detail.editor.getSelectedItem().isLocked();
      case 2: return detail.editor.getSelectedItem().isLocked();
    }

    throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
  }

  public boolean isLocked() {
    // Reports locked while not editable; otherwise returns the negation of the selected item's
    // isLocked.
    if (!detail.isEditable()) return true;
      return !detail.editor.getSelectedItem().isLocked();
  }

  @Override
  public void setValueAt(Detail aValue, int col, Object value) {
    switch (col) {
      case 0:
        // Casts follow COLUMN_TYPES: column 0 expects a String turned into a Key, column 1 a
        // Boolean that is unboxed (so null throws), and column 2 a TextCellEditor.
        aValue.setKey(Key.of((String) value));
        break;
      case 1:
        aValue.setDefault((boolean) value);
        break;
      case 2:
        aValue.setValue((TextCellEditor) value);
        break;
      default:
        throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
    }

    // Runs only after a successful write, because an unknown column throws first; the refresh
    // notifies listeners and reloads the parent source.
    detail.refresh();
  }

  public void refresh() {
    detail.refresh();
  }

}
