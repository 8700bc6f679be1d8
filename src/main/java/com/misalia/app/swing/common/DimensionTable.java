/*
 * A table for the member panel that reselects the row at the model's current index on each model
 * change notification. This keeps the visible selection in step with the model.
 */
package com.misalia.app.swing.common;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import com.misalia.app.common.mlgadgets.TableUtil;
import com.misalia.framework.ui.models.ModelListener;
import com.misalia.framework.ui.models.ObservableModel;

class DimensionTable extends JTable implements ModelListener {

  final MemberTablePanel owner;

  public DimensionTable(MemberTablePanel owner, TableModel tableModel) {
    super(tableModel);
    this.owner = owner;
  }

  @Override
  public void modelChanged(ObservableModel source) {
    TableUtil.selectRow(this, owner.model.getIndex());

  }


}
