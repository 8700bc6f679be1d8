package com.misalia.app.common.rows;

import java.util.List;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.ListDataSource;

/**
 * The rows of a list shown as a table of the given columns, with one selected row that the
 * listener is told of (the access editors): a {@link ListDataSource}.
 *
 * @param <T> the type of the row objects.
 */
public class TableRows<T> extends ListDataSource<T> implements RowSet<T> {

    public TableRows(UiModel model, List<T> rows, RowMode rowMode, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, rowMode, columns, selectionListener);
    }
}
