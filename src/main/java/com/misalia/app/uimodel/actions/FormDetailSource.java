/*
 * Data source of the form detail table, keyed on the owner's packageData, whose rows are the
 * package's FormEntry list.
 */
package com.misalia.app.uimodel.actions;

import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.entity.design.FormEntry;
import com.misalia.basis.util.collection.ItemList;

class FormDetailSource implements ValueSource<FormEntry> {

  final FormDetailProvider owner;

  FormDetailSource(FormDetailProvider owner) {
    this.owner = owner;
  }

  public Object getKey() {
    return owner.owner.packageData;
  }

  /**
   * The table containing the forms detail of the package.
   */
  public DataSource<FormEntry> createModel() {
    // While no package is loaded, null is passed as the row list.
    ItemList data = owner.owner.packageData == null ? null : owner.owner.packageData.getForms();
    // The raw cast adapts ListDataSource to DataSource<FormEntry>, and FormTableModel maps each
    // FormEntry row onto the six columns using the default column sorters.
    return (DataSource) new ListDataSource(owner.owner, data, ColumnSorters.DEFAULT, new FormTableModel(owner.owner), null);
  }

}
