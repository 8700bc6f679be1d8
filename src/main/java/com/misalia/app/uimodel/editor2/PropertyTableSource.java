/*
 * Value source behind PropertyModel's table: getValue returns the model state, and
 * createDataSource builds a table data source over the entries of the owner's document.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.util.collection.ItemList;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.binding.ValueSource;

class PropertyTableSource
  implements ValueSource {

  final PropertyModel editor;

  PropertyTableSource(PropertyModel editor) {
    this.editor = editor;
  }

  @Override
  public Object getValue() {
    return editor.getState();
  }

  @Override
  public DataSource createDataSource() {
    // Sets the field directly, so no change event fires; each new data source starts with no
    // selection, since the old row index may not match the new entries. A missing document gives a
    // null item list.
    editor.selectedIndex = -1;
    ItemList propertyList = editor.model.getDocument() != null 
      ? editor.model.getDocument().getItems() : null
    ;
    return (DataSource) new TableDataSource<>(
      editor, propertyList,
      new PropertyTableModel(editor, editor.model),
      null
    );
  }

}
