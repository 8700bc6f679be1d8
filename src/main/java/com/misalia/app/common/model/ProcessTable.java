package com.misalia.app.common.model;

import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.app.common.ui.TableDataSource;
import com.misalia.app.common.view.TableView;

import java.util.List;

/**
 * The table of a model's processes, with the selected one; the listener is told each selection
 * (a {@link TableDataSource} that a view shows).
 *
 * @param <T> the type of the rows
 */
public class ProcessTable<T> extends TableDataSource<T> implements TableView<T> {

    public ProcessTable(UiModel model, List<T> rows, TableColumnSpec<T> columns, SelectionListener<T> selectionListener) {
        super(model, rows, columns, selectionListener);
    }
}
