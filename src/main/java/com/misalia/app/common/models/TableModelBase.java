package com.misalia.app.common.models;

import com.misalia.app.common.ui.ColumnTableModel;

/**
 * The columns of a table of rows of type T, named by an array: a {@link ColumnTableModel} under
 * the name its callers use.
 *
 * @param <T> the type of the row objects.
 */
public abstract class TableModelBase<T> extends ColumnTableModel<T> {

    public TableModelBase(String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);
    }

    public TableModelBase(String[] columnNames) {
        super(columnNames);
    }
}
