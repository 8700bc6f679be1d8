package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ColumnTableModel;

/**
 * The columns of a table of rows of type T, named by an array: a {@link ColumnTableModel} (the
 * table itself is a {@link com.misalia.app.common.ui.ListDataSource}).
 *
 * <p>Beside ColumnTableModel's methods, a subclass tells a greyed-out row by isReadOnly, isGrayedOut,
 * isRowReadOnly or isRowMarked (each calls the next; false by default), a row whose cells may not
 * be edited by isRowEditable, and a row that may be picked by isRowSelectable.</p>
 *
 * @param <T> the type of the row objects.
 */
public abstract class RowTableModel<T> extends ColumnTableModel<T> {

    public RowTableModel(String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);
    }

    public RowTableModel(String[] columnNames) {
        super(columnNames);
    }

    @Override
    protected boolean isRowFrozen(T row) {
        return isReadOnly(row);
    }

    public boolean isReadOnly(T row) {
        return isGrayedOut(row);
    }

    public boolean isGrayedOut(T row) {
        return isRowReadOnly(row);
    }

    public boolean isRowReadOnly(T row) {
        return isRowMarked(row);
    }

    public boolean isRowMarked(T row) {
        return false;
    }

    @Override
    public boolean isCellEditable(T row, int column) {
        return isRowEditable(row) && super.isCellEditable(row, column);
    }

    /** Whether the cells of the row may be edited at all; true by default. */
    public boolean isRowEditable(T row) {
        return true;
    }

    @Override
    public boolean isSelectable(T row) {
        return isRowSelectable(row);
    }

    public boolean isRowSelectable(T row) {
        return false;
    }
}
