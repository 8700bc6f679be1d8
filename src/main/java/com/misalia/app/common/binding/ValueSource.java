package com.misalia.app.common.binding;

import com.misalia.app.common.list.TableSource;
import com.misalia.app.common.list.ValueHolder;
import com.misalia.app.common.ui.DataSource;

/**
 * A value that a screen shows, or the source of a table's rows: a {@link ValueHolder} whose value
 * a view reads (and writes where it is editable), and which a source binding reads as the key of
 * the rows it holds, making the rows again when the key changes.
 *
 * <p>As a {@link TableSource} (what a {@link com.misalia.app.common.ui.SourceBinding} reads) its key is
 * getKey and its rows createSource.</p>
 *
 * <p>An implementation overrides one name of each chain; by default each name calls the next one.
 * The key: getKey, createState, getData, getSnapshot, currentValue, getValue. The rows:
 * createSource, createDataSource, createTable, createColumn, createModel, createView, createTableModel, create.</p>
 */
public interface ValueSource<T> extends ValueHolder<T>, TableSource<T> {

    /** The value shown: the display value (a column's values), null by default. */
    @Override
    @SuppressWarnings("unchecked")
    default T getValue() {
        return (T) getDisplayValue();
    }

    /** The value shown, as a column's values read it; null by default. */
    default Object getDisplayValue() {
        return null;
    }

    /** Writes an edited value; a value that is not editable refuses it. */
    @Override
    default void setValue(T value) {
        throw new UnsupportedOperationException(getClass().getName() + " is read-only");
    }

    @Override
    default boolean isEditable() {
        return false;
    }

    /** What the value's details are shown from (the dimension panel: its member tree); none by default. */
    default Object getDetail() {
        return null;
    }

    /** The key of the rows: while it stays equal, the rows made for it stay. */
    default Object getKey() {
        return createState();
    }

    default Object createState() {
        return getData();
    }

    default Object getData() {
        return getSnapshot();
    }

    default Object getSnapshot() {
        return getPeriodData();
    }

    default Object getPeriodData() {
        return currentValue();
    }

    default Object currentValue() {
        return getValue();
    }

    @Override
    default Object currentKey() {
        return getKey();
    }

    @Override
    default DataSource<T> currentTable() {
        return createSource();
    }

    /** Makes the rows for the current key. */
    default DataSource<T> createSource() {
        return createDataSource();
    }

    default DataSource<T> createDataSource() {
        return createTable();
    }

    default DataSource<T> createTable() {
        return createColumn();
    }

    default DataSource<T> createColumn() {
        return createModel();
    }

    default DataSource<T> createModel() {
        return createView();
    }

    default DataSource<T> createView() {
        return createTableModel();
    }

    default DataSource<T> createTableModel() {
        return create();
    }

    default DataSource<T> create() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no rows");
    }
}
