package com.misalia.app.common.model;

import com.misalia.app.common.models.TableSource;

/**
 * The source of a table's rows (a key and the rows made for it):
 * see {@link TableSource}.
 *
 * @param <T> the type of the row objects.
 */
public interface TableSourceProvider<T> extends TableSource<T> {
}
