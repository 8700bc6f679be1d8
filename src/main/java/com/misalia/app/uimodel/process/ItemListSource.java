/*
 * Supplies the entry table: keyed by catalog and selected type, its RowListModel holds the admin
 * model's filtered, sorted entries, and ProcessColumnSpec turns fields 1 to 4 into columns.
 */
package com.misalia.app.uimodel.process;

import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.binding.RowListModel;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.process.definitions.ProcessEntry;

/** Provides the table data model of the entries for the selected type. */
class ItemListSource implements ValueSource<ProcessEntry> {
  final ItemModelProvider owner;

  ItemListSource(ItemModelProvider provider) {
    this.owner = provider;
  }

  @Override
  public Object getKey() {
    return owner.owner.buildTypeParams();
  }

  @Override
  public DataSource<ProcessEntry> createModel() {
    // The raw cast is what lets the RowListModel be returned as the typed DataSource.
    return (DataSource) new RowListModel(
        owner.owner, owner.owner.filterItems(), new ProcessColumnSpec(
            owner.owner), null);
  }
}
