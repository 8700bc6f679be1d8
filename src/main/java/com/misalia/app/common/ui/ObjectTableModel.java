package com.misalia.app.common.ui;

/**
 * The columns of a table of row objects of type T, named by an array: a {@link ColumnTableModel}
 * (the table itself is a {@link ListDataSource}).
 *
 * @param <T> the type of the row objects.
 */
public abstract class ObjectTableModel<T> extends ColumnTableModel<T> {

    public ObjectTableModel(String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);
    }

    public ObjectTableModel(String[] columnNames) {
        super(columnNames);
    }
}
