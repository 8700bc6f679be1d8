package com.misalia.app.common.ui;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.common.list.ObjectTableModel;
import com.misalia.app.common.list.RowMode;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.model.SelectionListener;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.collection.Pool;

/**
 * The rows of a list shown as a table of the given columns, with one selected row; the listener is
 * told each selection. See {@link ObjectTableModel}. Where the list makes its rows (a {@link Pool}
 * or an {@link ItemList} with a factory), the user adds and removes rows as the row mode allows, as in
 * {@link com.misalia.app.common.list.ManagedListTableModel}; another list's rows are shown as given.
 */
public class ListDataSource<T> extends ObjectTableModel<T> implements DataSource<T>,
        com.misalia.app.common.binding.TableSource<T>,
        com.misalia.app.common.model.SelectableTable<T>,
        com.misalia.app.common.model.SelectableTableModel<T>,
        com.misalia.app.common.model.TableModel<T>,
        com.misalia.app.common.models.TableHandle<T>,
        com.misalia.app.common.view.TableView<T>,
        com.misalia.app.common.model.SelectionTable<T>,
        com.misalia.app.common.table.TableBinding<T>,
        DataTable<T>,
        com.misalia.app.common.model.TableSelectionModel<T>,
        com.misalia.app.common.model.TableModelProvider<T>,
        TableHolder<T>,
        StatefulTableModel<T>,
        com.misalia.app.common.binding.ViewHandle<T> {

    /** No rows (a list not loaded yet, as a page before its item is read) is an empty table. */
    public ListDataSource(UiModel model, List<T> rows, RowMode rowMode, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        super(model, rows == null ? new ArrayList<T>() : rows,
                rows instanceof Pool || rows instanceof ItemList && ((ItemList<T>) rows).canAddNew() ? rowMode : RowMode.NOT_ALLOWED,
                columns, selectionListener);
    }

    /** Rows that the user does not add, remove or move. */
    public ListDataSource(UiModel model, List<T> rows, TableColumnSpec<T> columns,
            SelectionListener<T> selectionListener) {
        this(model, rows, RowMode.NOT_ALLOWED, columns, selectionListener);
    }

    /** Removes the row shown at the index. */
    @Override
    public void sortByColumn(int index) {
        this.rows.remove(convertRowIndex(index));
        this.visibleRows.remove(index);
        fireTableRowsDeleted(index, index);
        this.columns.onRefresh();
    }

    /** Adds a row that the list makes, shown last. */
    @Override
    @SuppressWarnings("unchecked")
    public void resetSort() {
        this.visibleRows.add(this.rows instanceof Pool ? ((Pool<T>) this.rows).addNew() : ((ItemList<T>) this.rows).addNew());
        fireTableRowsInserted(this.visibleRows.size() - 1, this.visibleRows.size() - 1);
        this.columns.onRefresh();
    }
}
