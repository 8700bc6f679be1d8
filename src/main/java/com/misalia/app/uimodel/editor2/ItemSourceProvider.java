/*
 * Value source behind ItemEditor's entry table: getValue reports the source's current document,
 * and createDataSource builds a list data source over its entries with the default column sorter.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;

class ItemSourceProvider
  implements ValueSource {

  final ItemSourceFactory factory;

  ItemSourceProvider(ItemSourceFactory factory) {
    this.factory = factory;
  }

  @Override
  public Object getValue() {
    return factory.editor.source.getList();
  }

  @Override
  public DataSource createDataSource() {
    // Stores the list on the editor so getSelectedItem can map table rows to entries; a null
    // document gives the data source a null item list.
    factory.editor.currentList = factory.editor.source.getList();
    return (DataSource) new ListDataSource<>(
      factory.editor,
      factory.editor.currentList == null ? null : factory.editor.currentList.getItems(),
      ColumnSorters.DEFAULT,
      new ItemTable(factory.editor),
      null);
  }

}
