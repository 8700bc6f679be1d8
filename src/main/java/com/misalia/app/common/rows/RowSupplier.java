package com.misalia.app.common.rows;

import com.misalia.app.common.models.TableSource;
import com.misalia.app.common.ui.DataSource;

/**
 * The source of a table's rows of the access editors: the rows are made by
 * {@link #createRows()} again whenever {@link #getStateKey()} changes (a {@link TableSource}).
 *
 * @param <T> the type of the row objects.
 */
public interface RowSupplier<T> extends TableSource<T> {

    /** The key of the rows: while it stays equal, the rows made for it stay. */
    Object getStateKey();

    /** Makes the rows for the current key. */
    RowSet<T> createRows();

    @Override
    default Object getKey() {
        return getStateKey();
    }

    @Override
    default DataSource<T> create() {
        return createRows();
    }
}
