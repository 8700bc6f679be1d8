package com.misalia.app.common.model;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListDataSource;

import java.util.List;

/**
 * A list of rows with one selected row, shown as a table of the adapter's columns: the list and
 * its table hold the same rows, and a row chosen in either selects it in both and tells the
 * listener.
 *
 * @param <T> the type of the rows
 */
public class TableListModel<T> extends SelectionListModel<T> {

    private final ListDataSource<T> table;

    public TableListModel(UiModel owner, List<T> rows, RowMode mode, TableAdapter<T> columns,
            SelectionListener<T> listener) {
        super(owner, rows, null, listener);
        this.table = new ListDataSource<T>(owner, rows, mode, columns, (index, row) -> setSelectedIndex(index));
    }

    /** The table of the rows. */
    public ListDataSource<T> getTable() {
        return table;
    }
}
