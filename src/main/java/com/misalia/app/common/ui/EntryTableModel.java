package com.misalia.app.common.ui;

import java.util.List;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;

/**
 * The rows of a list shown as a table of the given columns, with one selected row; the listener is
 * told each selection: a {@link ListDataSource}.
 *
 * @param <T> the type of the row objects.
 */
public class EntryTableModel<T> extends ListDataSource<T> {

    public EntryTableModel(UiModel model, List<T> rows, RowMode rowMode, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, rowMode, columns, selectionListener);
    }

    public EntryTableModel(UiModel model, List<T> rows, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, columns, selectionListener);
    }
}
