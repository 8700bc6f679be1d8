package com.misalia.app.common.ui;

/**
 * The rows of a table with the selected one, as the period unit editor names them: a
 * {@link DataSource}.
 *
 * @param <T> the type of the row objects.
 */
public interface Source<T> extends DataSource<T> {
}
