package com.misalia.app.common.model;

import com.misalia.app.common.ui.DataSource;

/**
 * The rows of a table with their columns, as a table model factory makes them.
 *
 * @param <T> the type of the rows
 */
public interface TableData<T> extends DataSource<T> {
}
