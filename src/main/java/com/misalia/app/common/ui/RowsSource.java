package com.misalia.app.common.ui;

import javax.swing.ListModel;

import com.misalia.app.common.binding.ListSource;

/**
 * The rows of a list that follow a key ({@link #getData()}), made by {@link #createRows()}: a
 * {@link ListSource} of the process editor.
 *
 * @param <T> the type of the rows.
 */
public interface RowsSource<T> extends ListSource<T> {

    @Override
    Object getData();

    /** Makes the rows for the current key. */
    Rows<T> createRows();

    @Override
    default ListModel create() {
        return createRows();
    }
}
