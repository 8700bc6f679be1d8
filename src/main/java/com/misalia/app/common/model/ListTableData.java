package com.misalia.app.common.model;

import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.TableDataSource;

import java.util.List;

/**
 * The table data of a list of rows, with the columns that give their cells.
 *
 * @param <T> the type of the rows
 */
public class ListTableData<T> extends TableDataSource<T> implements TableData<T> {

    public ListTableData(UiModel model, List<T> rows, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, columns, selectionListener);
    }
}
