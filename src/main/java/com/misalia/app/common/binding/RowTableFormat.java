package com.misalia.app.common.binding;

import com.misalia.app.common.list.TableColumnSpec;

/**
 * The columns of a table of rows, by name and class: a subclass reads and writes a row's cell by
 * its column and may mark a cell editable.
 *
 * @param <T> the type of the rows
 */
public abstract class RowTableFormat<T> extends TableColumnSpec<T> {

    private final String[] columnNames;

    private final Class[] columnClasses;

    protected RowTableFormat(String[] columnNames, Class[] columnClasses) {
        this.columnNames = columnNames;
        this.columnClasses = columnClasses;
    }

    public abstract Object getColumnValue(T row, int column);

    public boolean isColumnEditable(T row, int column) {
        return false;
    }

    public void setColumnValue(T row, int column, Object value) {
    }

    /** Called when the table's rows are read again. */
    public void refresh() {
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Class getColumnClass(int column) {
        return columnClasses[column];
    }

    @Override
    public Object getValueAt(T row, int column) {
        return getColumnValue(row, column);
    }

    @Override
    public boolean isCellEditable(T row, int column) {
        return isColumnEditable(row, column);
    }

    @Override
    public void setValueAt(T row, int column, Object value) {
        setColumnValue(row, column, value);
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
