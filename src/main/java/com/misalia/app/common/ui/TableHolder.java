package com.misalia.app.common.ui;

/**
 * The rows of a table with the selected one, as a holder keeps them: a {@link DataSource}. The tables that
 * {@link com.misalia.app.common.ui.ListDataSource} and {@link com.misalia.app.common.ui.SourceBinding}
 * make are all of these types.
 *
 * @param <T> the type of the row objects.
 */
public interface TableHolder<T> extends DataSource<T> {
}
