package com.misalia.app.common.binding;

import com.misalia.app.common.ui.DataSource;

/**
 * The rows that a screen's table shows, as its model hands them out: a {@link DataSource}. The tables that
 * {@link com.misalia.app.common.ui.ListDataSource} and {@link com.misalia.app.common.ui.SourceBinding}
 * make are all of these types.
 *
 * @param <T> the type of the row objects.
 */
public interface TableSource<T> extends DataSource<T> {
}
