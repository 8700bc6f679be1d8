package com.misalia.app.common.model;

import java.util.Comparator;

import com.misalia.app.common.binding.RowTableModel;

/**
 * The columns of a table of rows of type T, named by an array: a {@link RowTableModel} under the
 * name its callers use, where a cell's value may also be given as columnValue, a column's order as
 * columnComparator, and the reload of the rows as refreshModel or refreshTable.
 *
 * @param <T> the type of the row objects.
 */
public abstract class ColumnAdapter<T> extends RowTableModel<T> {

    public ColumnAdapter(String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);
    }

    public ColumnAdapter(String[] columnNames) {
        super(columnNames);
    }

    @Override
    protected Object getValue(T row, int column) {
        return columnValue(row, column);
    }

    public Object columnValue(T row, int column) {
        return null;
    }

    @Override
    protected Comparator getColumnComparator(int column) {
        return columnComparator(column);
    }

    public Comparator columnComparator(int column) {
        return null;
    }

    @Override
    protected void refresh() {
        refreshModel();
    }

    public void refreshModel() {
        refreshTable();
    }

    public void refreshTable() {
    }
}
