package com.misalia.app.common.uimodel;

/**
 * Makes the selectable rows that a {@link CachedSelectionModel} shows for a key: while the key
 * stays equal, the rows made for it stay.
 *
 * @param <T> the type of the rows
 */
public interface SelectionModelSource<T> {

    /** The key of the rows (the settings object they are read from). */
    Object getKey();

    /** Makes the rows for the current key; a table ({@link ListTableSelectionModel}). */
    SelectionModel<T> createModel();
}
