package com.misalia.app.common.ui;

/**
 * The rows of an editable table with the selected one: a {@link DataSource}. The tables that
 * {@link com.misalia.app.common.ui.ListDataSource} and {@link com.misalia.app.common.ui.SourceBinding}
 * make are all of these types.
 *
 * @param <T> the type of the row objects.
 */
public interface DataTable<T> extends DataSource<T> {
}
