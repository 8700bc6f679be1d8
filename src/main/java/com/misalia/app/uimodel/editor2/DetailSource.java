/*
 * Supplies the detail table's value and data source from the entry selected in the editor reached
 * through detail.detail.editor; createDataSource builds a fresh list source over that entry's
 * details on each call, or over a null list when nothing is selected.
 */
package com.misalia.app.uimodel.editor2;

import com.misalia.basis.util.collection.ItemList;
import com.misalia.app.common.ui.ColumnSorters;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;
import com.misalia.app.common.binding.ValueSource;

class DetailSource
  implements ValueSource {

  final DetailEditorFactory detail;

  DetailSource(DetailEditorFactory detail) {
    this.detail = detail;
  }

  @Override
  public Object getValue() {
    return detail.detail.editor.getSelectedItem();
  }

  /**
   * Lists the selected entry's details, or a null list when no entry is selected.
   */
  @Override
  public DataSource createDataSource() {
    ItemList list = null;
    if (detail.detail.editor.getSelectedItem() != null)
      list = detail.detail.editor.getSelectedItem().getDetails();

    // The list source takes detail.detail as its owner, the default sorters and a DetailTable over
    // the same detail.
    return (DataSource) new ListDataSource<>(
      detail.detail, list,
      ColumnSorters.DEFAULT,
      new DetailTable(detail.detail),
      null
    );
  }

}
