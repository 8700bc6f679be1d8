package com.misalia.app.common.binding;

import com.misalia.app.common.list.TableColumnSpec;

/**
 * The columns of a table of rows: a {@link TableColumnSpec} whose cells a subclass gives by
 * {@link #getValue(Object, int)}.
 */
public abstract class ColumnSpec<T> extends TableColumnSpec<T> {

    /** The value of the row's cell in the column. */
    public abstract Object getValue(T row, int column);

    @Override
    public Object getValueAt(T row, int column) {
        return getValue(row, column);
    }
}
