package com.misalia.app.common.ui;

/**
 * The rows of a table with the selected one: a {@link DataSource}.
 * The tables that {@link com.misalia.app.common.ui.ListDataSource} and
 * {@link com.misalia.app.common.ui.SourceBinding} make are all of these types.
 *
 * @param <T> the type of the row objects.
 */
public interface StatefulTableModel<T> extends DataSource<T> {

    /** Selects the row ({@link #select(Object)}). */
    default void setSelection(T row) {
        select(row);
    }

    /** Restores the filters that the table's columns were set to ({@link #setOverrides(java.util.Map)}). */
    default void setState(java.util.Map<Integer, Object> filters) {
        setOverrides(filters);
    }
}
