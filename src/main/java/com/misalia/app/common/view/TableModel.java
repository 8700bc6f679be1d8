package com.misalia.app.common.view;

import com.misalia.app.common.ui.ColumnTableModel;

/**
 * The columns of a table of rows of type T, named by an array: a {@link ColumnTableModel} under
 * the name its callers use.
 *
 * @param <T> the type of the row objects.
 */
public abstract class TableModel<T> extends ColumnTableModel<T> {

    public TableModel(String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);
    }

    public TableModel(String[] columnNames) {
        super(columnNames);
    }
}
