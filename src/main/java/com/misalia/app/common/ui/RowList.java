package com.misalia.app.common.ui;

import java.util.List;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The rows of a table with the selected one, as a list of rows with the table's columns: a
 * {@link SelectionListModel} that the process editor's views show through {@link #getColumns()}.
 *
 * @param <T> the type of the rows.
 */
public class RowList<T> extends SelectionListModel<T> implements Rows<T> {

    private final TableColumnsBase<T> columns;

    public RowList(UiModel model, List<T> rows, TableColumnsBase<T> columns, SelectionListener<T> listener) {
        super(model, rows, null, listener);
        this.columns = columns;
    }

    /** The columns that the rows are shown in. */
    public TableColumnsBase<T> getColumns() {
        return columns;
    }
}
