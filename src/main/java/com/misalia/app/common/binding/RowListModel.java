package com.misalia.app.common.binding;

import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListDataSource;

import java.util.List;

/**
 * The table of a list of rows that the user does not add, remove or move: a {@link ListDataSource}
 * of the process list.
 */
public class RowListModel<T> extends ListDataSource<T> {

    public RowListModel(UiModel model, List<T> rows, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, columns, selectionListener);
    }
}
