package com.misalia.app.common.model;

import java.util.List;

import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.ui.ListDataSource;

/**
 * The rows of a list shown as a table of the given columns, with one selected row; the listener is
 * told each selection: a {@link ListDataSource}.
 *
 * @param <T> the type of the row objects.
 */
public class ListTableModel<T> extends ListDataSource<T> {

    public ListTableModel(UiModel model, List<T> rows, RowMode rowMode, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, rowMode, columns, selectionListener);
    }

    public ListTableModel(UiModel model, List<T> rows, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows, columns, selectionListener);
    }

    /** The rows of a list handled as the kind of rows says (the translation table editors' name of the row mode). */
    public ListTableModel(UiModel model, List<T> rows, com.misalia.app.common.models.DimensionDialog kind,
            TableColumnSpec<T> columns, SelectionListener<T> selectionListener) {
        super(model, rows, kind.getRowMode(), columns, selectionListener);
    }

    /**
     * A table with no rows yet, whose new rows the provider would give (the translation table
     * editors' table while no table is loaded).
     */
    public ListTableModel(UiModel model, com.misalia.basis.util.collections.Provider<T> newRows,
            com.misalia.app.common.models.DimensionDialog kind, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, new java.util.ArrayList<T>(), kind.getRowMode(), columns, selectionListener);
    }
}
