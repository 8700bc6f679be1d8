/*
 * Two-column table model over a PropertyModel's entries, where column 0 shows the entry itself and
 * column 1 its value from the PropertyOwner. A cell is editable only when the edit action is
 * available and the owner allows that key, and a write stores only the chosen value's key.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.model.value.Key;
import com.misalia.core.model.value.Value;
import com.misalia.basis.document.Entry;
import com.misalia.basis.util.text.Strings;
import com.misalia.app.common.ui.ColumnTableModel;

final
class PropertyTableModel
  extends ColumnTableModel<Entry> {

  final PropertyModel editor;
  private final PropertyOwner model;

  public PropertyTableModel(PropertyModel editor, PropertyOwner model) {
    super(PropertyModel.COLUMN_NAMES, PropertyModel.COLUMN_TYPES);
    this.editor = editor;
    this.model = model;
  }

  @Override
  public boolean isCellEditable(Entry key, int col) {
    // The edit action follows PropertyModel.isEditable, which defers to the owning model; while it
    // is unavailable, no cell is editable.
    if (editor.getEditAction() == null || !editor.getEditAction().isAvailable())
      return false;

    switch (col) {
      case 0: return false;
      case 1: return model.isValueEditable(key.getKey());
    }

    return false;
  }

  @Override
  public Object getValueAt(Entry item, int col) {
    if (col == 0) return item;

    Value value = model.getValueOf(item.getKey());
    // Key values are shown as their string form; any other value, null included, is returned as it
    // is.
    if (value instanceof Key) return value.toString();
    return value;
  }

  @Override
  public void setValueAt(Entry aValue, int col, Object value) {
    if (col != 1) return;
    if (editor.listModel.isReadOnly()) return;

    // A String becomes a Key and a Value gives its key; anything else, null included, gives null
    // and clears the stored value.
    Key newKey =
        value instanceof String ? Key.of((String) value)
            : value instanceof Value ? ((Value) value).getKey()
            : null
    ;

    Key theKey = Key.fromValue(model.getValueOf(aValue.getKey()));
    // When Strings.equalKeys finds the stored key and the new key equal, the write is skipped, so
    // an unchanged cell never reaches setValueOf.
    if (Strings.equalKeys(theKey, newKey)) return;

    // The new Value is a lambda that returns newKey; a null key is stored as null.
    model.setValueOf(aValue.getKey(), newKey == null ? null : () -> newKey);
  }

}
