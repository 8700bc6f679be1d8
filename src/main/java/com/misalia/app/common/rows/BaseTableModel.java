package com.misalia.app.common.rows;

import com.misalia.app.common.ui.ColumnTableModel;
import com.misalia.basis.util.lang.RowFilter;
import com.misalia.basis.util.lang.ValueFilter;

/**
 * The columns of an access editor's table: a {@link ColumnTableModel} whose column filters are
 * {@link ValueFilter}s.
 *
 * @param <T> the type of the row objects.
 */
public abstract class BaseTableModel<T> extends ColumnTableModel<T> {

    public BaseTableModel(String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);
    }

    public BaseTableModel(String[] columnNames) {
        super(columnNames);
    }

    /** The column's filter for the criterion: the table's own one, as a value filter. */
    @Override
    public ValueFilter createFilter(int column, Object criterion) {
        final RowFilter filter = super.createFilter(column, criterion);
        if (filter instanceof ValueFilter) {
            return (ValueFilter) filter;
        }
        return filter::accepts;
    }
}
