package com.misalia.app.common.uimodel;

import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.ColumnSorters;

import java.util.List;

/**
 * The rows of a list shown as a table of the given columns, with the selected row (a
 * {@link ListTableSelectionModel} whose rows are not sorted); the listener is told each selection.
 *
 * @param <T> the type of the rows
 */
public class TableSelectionModel<T> extends ListTableSelectionModel<T> {

    public TableSelectionModel(UiModel model, List<T> rows, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, ColumnSorters.DEFAULT, columns, selectionListener);
    }
}
