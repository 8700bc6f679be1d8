package com.misalia.app.common.ui;

import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;

import java.util.List;

/**
 * A {@link TableAdapter} over a list of rows, whose columns give each row's cells (an
 * {@link EntryTableModel}, the form import dialog's table source).
 */
public class RowTableAdapter<T> extends EntryTableModel<T> implements TableAdapter<T> {

    public RowTableAdapter(UiModel model, List<T> rows, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, columns, selectionListener);
    }
}
