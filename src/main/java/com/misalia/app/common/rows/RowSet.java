package com.misalia.app.common.rows;

import com.misalia.app.common.ui.DataSource;

/**
 * The rows of a table with the selected one, as the access editors name them: a
 * {@link DataSource}.
 *
 * @param <T> the type of the row objects.
 */
public interface RowSet<T> extends DataSource<T> {
}
