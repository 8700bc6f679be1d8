/*
 * Column table model for ItemEditor's entries, where column 0 shows the formatted key and column 1
 * the formatted value. Fixed entries are reported as locked and frozen and cannot be edited; other
 * entries are editable only while the editor is. Writes update the entry and then refresh the
 * editor.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.core.model.value.TextCellEditor;
import com.misalia.basis.model.value.Key;
import com.misalia.basis.document.Entry;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.app.common.ui.ColumnTableModel;

class ItemTable
  extends ColumnTableModel<Entry> {

  final ItemEditor editor;

  public ItemTable(ItemEditor editor) {
    super(ItemEditor.COLUMN_NAMES);
    this.editor = editor;
  }

  @Override
  public Object getValueAt(Entry item, int col) {
    switch (col) {
      case 0: return TextUtil.format(item.getKey());
      case 1: return TextCellEditor.format(item);
    }

    throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
  }

  @Override
  public boolean isCellEditable(Entry item, int col) {
    // Checked before the column switch, so a read-only source makes every cell read-only and
    // returns false even for an unknown column instead of throwing.
    if (!editor.isEditable()) return false;

    switch (col) {
      case 0: return !item.isFixed();
      case 1: return !item.isFixed();
    }

    throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
  }

  @Override
  public boolean isRowLocked(Entry item) {
    return item.isFixed();
  }

  @Override
  public boolean isRowFrozen(Entry item) {
    return item.isFixed();
  }

  @Override
  public void setValueAt(Entry aValue, int col, Object value) {
    switch (col) {
      case 0:
        // Column 0 expects a String converted to a Key and column 1 a TextCellEditor; any other
        // index throws before the refresh.
        aValue.setKey(Key.of((String) value));
        break;
      case 1:
        aValue.setValue((TextCellEditor) value);
        break;
      default:
        throw new IllegalArgumentException("Column Index [" + col + "] not defined.");
    }

    // The refresh notifies ItemEditor's listeners and then calls ItemSource.refresh.
    editor.refresh();
  }

  public void refresh() {
    editor.refresh();
  }


}
