package com.misalia.app.common.ui;

import com.misalia.app.common.models.TableSource;

/**
 * The rows of a table view that follow a state ({@link #getState()}), made by
 * {@link #createTable()}: a {@link TableSource} of the account screens.
 *
 * @param <T> the type of the row objects.
 */
public interface TableSpec<T> extends TableSource<T> {
}
