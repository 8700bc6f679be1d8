package com.misalia.app.common.table;

import java.util.List;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.ListDataSource;

/**
 * The rows of a list shown as a table of the given columns, with one selected row; the listener is
 * told each selection: a {@link ListDataSource}.
 *
 * @param <T> the type of the row objects.
 */
public class ListTableBinding<T> extends ListDataSource<T> {

    public ListTableBinding(UiModel model, List<T> rows, RowMode rowMode, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, rowMode, columns, selectionListener);
    }

    public ListTableBinding(UiModel model, List<T> rows, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, columns, selectionListener);
    }

    /** Restores the filters that the table's columns were set to ({@link #setOverrides(java.util.Map)}). */
    public void restoreFilters(java.util.Map<Integer, Object> filters) {
        setOverrides(filters);
    }
}
