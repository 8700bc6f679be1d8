package com.misalia.app.common.binding;

import com.misalia.app.common.ui.DataSource;

/**
 * The rows of a table with the row that the user selected, as a model hands it to its view (see
 * {@link DefaultTableSelection}).
 *
 * @param <T> the type of the row objects.
 */
public interface TableSelection<T> extends DataSource<T> {
}
