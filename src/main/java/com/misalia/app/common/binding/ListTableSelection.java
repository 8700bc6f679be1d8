package com.misalia.app.common.binding;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.model.TableSelectionModel;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListDataSource;

import java.util.List;

/**
 * The rows of a list shown in a table, one selectable at a time (a {@link ListDataSource} of the
 * editor models).
 */
public class ListTableSelection<T> extends ListDataSource<T> implements TableSelectionModel<T> {

    public ListTableSelection(UiModel model, List<T> rows, RowMode rowMode, TableColumnSpec<T> columns,
            com.misalia.app.common.model.SelectionListener<T> selectionListener) {
        super(model, rows, rowMode, columns, selectionListener);
    }
}
