/*
 * Supplies the account table's state, which is the panel's current holder. It builds an editable
 * single-selection table over that holder's entries, using a new RowTableModel.
 */
package com.misalia.app.uimodel.accounts;

import com.misalia.app.common.ui.DataTable;
import com.misalia.app.common.ui.EditableTable;
import com.misalia.app.common.model.SelectionMode;
import com.misalia.app.common.ui.TableSpec;
import com.misalia.basis.util.common.RowList;

class TableSource implements TableSpec {
  final TableFactory factory;

  TableSource(TableFactory factory) {
    this.factory = factory;
  }

  public Object getState() {
    return factory.owner.current;
  }

  public DataTable createTable() {
    // Before any load, current is null and the table is built with null rows.
    final RowList groups = factory.owner.current == null ? null : factory.owner.current.getEntries();

    return (DataTable) new EditableTable(factory.owner, groups, SelectionMode.SINGLE, new RowTableModel(factory.owner), null);
  }
}
