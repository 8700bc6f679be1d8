package com.misalia.app.common.table;

import com.misalia.app.common.ui.DataSource;

/**
 * The rows of a table with the selected one, bound to the model that holds them: a {@link DataSource}. The tables that
 * {@link com.misalia.app.common.ui.ListDataSource} and {@link com.misalia.app.common.ui.SourceBinding}
 * make are all of these types.
 *
 * @param <T> the type of the row objects.
 */
public interface TableBinding<T> extends DataSource<T> {
}
