package com.misalia.app.common.binding;

import com.misalia.app.common.ui.DataSource;

/**
 * The rows of a table with the selected one: a {@link DataSource}.
 * The tables that {@link com.misalia.app.common.ui.ListDataSource} and
 * {@link com.misalia.app.common.ui.SourceBinding} make are all of these types.
 *
 * @param <T> the type of the row objects.
 */
public interface ViewHandle<T> extends DataSource<T> {
}
