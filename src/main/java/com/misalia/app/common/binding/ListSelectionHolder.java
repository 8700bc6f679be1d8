package com.misalia.app.common.binding;

import com.misalia.app.common.list.ListSource;
import com.misalia.app.common.list.TableColumnSpec;
import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.UnsortableTableModel;
import com.misalia.app.common.model.RowTableModel;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionListener;

import java.util.List;

import javax.swing.ListModel;

/**
 * The selection in a list: the list model over a {@link ListSource} that follows the source's key
 * (see {@link SelectionHolder}), or over a list that its owner already keeps.
 */
public class ListSelectionHolder<T> extends SelectionHolder<T> {

    /** The table of the rows, for a holder over rows; null otherwise. */
    private RowTableModel<T> table;

    public ListSelectionHolder(ListSource source) {
        super(source);
    }

    /** The selection in a list model that the owner keeps (selection goes through to it). */
    public ListSelectionHolder(UiModel owner, ListModel list) {
        super(new ListSource() {
            @Override
            public Object getValue() {
                return list;
            }

            @Override
            public ListModel getModel() {
                return list;
            }
        });
    }

    /**
     * The selection in rows that a table shows in the columns given: the listener is told of each
     * row the user selects (one at most under {@link SelectionPolicy#SINGLE}).
     */
    public ListSelectionHolder(UiModel owner, List<T> rows, SelectionPolicy policy, TableColumnSpec<T> columns,
            SelectionListener<T> listener) {
        this(owner, new SelectableListModel(rows));
        this.table = new UnsortableTableModel<T>(owner, rows, columns, listener);
    }

    public RowTableModel<T> getTable() {
        return table;
    }
}
