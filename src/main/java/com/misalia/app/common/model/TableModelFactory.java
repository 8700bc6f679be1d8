package com.misalia.app.common.model;

import com.misalia.app.common.models.TableSource;

/**
 * The source of the rows of an editor's table (a key and the rows made for it): see
 * {@link TableSource}.
 *
 * @param <T> the type of the row objects.
 */
public interface TableModelFactory<T> extends TableSource<T> {
}
