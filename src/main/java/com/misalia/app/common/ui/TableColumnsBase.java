package com.misalia.app.common.ui;

import java.util.Comparator;

import com.misalia.app.common.list.TableColumnSpec;

/**
 * The columns of a table of rows (count, names, classes, each row's cells, and the order of each
 * column): a {@link TableColumnSpec} whose subclass gives a column's order as
 * {@link #getColumnComparator(int)}.
 *
 * @param <T> the type of the rows.
 */
public abstract class TableColumnsBase<T> extends TableColumnSpec<T> {

    @Override
    public Comparator getComparator(int column) {
        return getColumnComparator(column);
    }

    /** The order of the column's values; none by default. */
    public Comparator getColumnComparator(int column) {
        return null;
    }
}
