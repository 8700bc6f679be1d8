/*
 * Builds the list data source for the owner's primary items from the host's catalog. Its selection
 * is wired back to the owner through a PrimarySelectionListener.
 */
package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.catalog.CatalogEntry;
import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;

class PrimaryValueSource implements ValueSource<CatalogEntry> {
  /**
   * The parent.
   */
  final PrimaryFactory factory;
  // Constructors
  /**
   * Instantiates a new primary dimensions source.
   *
   * @param parent2 the parent
   */
  PrimaryValueSource(PrimaryFactory parent2) {
    this.factory = parent2;
  }
  // Instance members
  public Object getKey() {
    // The host's current catalog serves as the key of this value source.
    return factory.owner.host.getSource();
  }
  public DataSource<CatalogEntry> createItems() {
    // The list uses the catalog's items, the default column sorting and a PropertyTableModel of
    // the owner. The raw cast adapts ListDataSource to the typed DataSource.
    DataSource<CatalogEntry>
        out =
        (DataSource) new ListDataSource(factory.owner,
            factory.owner.host.getSource()
                .getItems(), ColumnSorters.DEFAULT,
            new PropertyTableModel(factory.owner),
            new PrimarySelectionListener
                (this));
    return out;
  }
}
