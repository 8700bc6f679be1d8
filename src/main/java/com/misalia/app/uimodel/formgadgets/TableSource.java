/*
 * Feeds the model's visible rows to the table binding. createModel reads the rows, document model
 * and settings at call time and shares the model's selected set, so ticks made in the table change
 * the model's selection.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.ui.RowTableAdapter;
import com.misalia.app.common.ui.TableAdapter;
import com.misalia.app.common.model.TableContent;

class TableSource implements TableContent {

  final TableFactory factory;

  TableSource(TableFactory factory) {
    this.factory = factory;
  }

  @Override
  public Object getData() {

    return this.factory.model.rows;
  }

  @Override
  public TableAdapter createModel() {

    return (TableAdapter) new RowTableAdapter(
        this.factory.model,
        this.factory.model.rows,
        new EntryTableModel(this.factory.model.settings,
            this.factory.model.documentModel, this.factory.model.selected),
        null);
  }

}
