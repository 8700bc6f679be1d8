package com.misalia.app.common.models;

import com.misalia.app.common.ui.DataSource;

/**
 * The source of a table's rows: a key, and the rows made for it. A table that follows the source
 * (a {@link com.misalia.app.common.ui.SourceBinding}) makes the rows again when the key changes.
 *
 * <p>An implementation overrides one name of each chain; by default each name calls the next one.
 * The key: getKey, getRows, getValue, getData, getTableData, getSource, getIdentity, getProcesses,
 * getState, getCacheKey (null by default: the rows are made once). The rows: createTableModel, createTableHandle,
 * getTableModel, createBinding, createDataSource, build, createTableSource, createTable, createModel, createView, create.</p>
 *
 * @param <T> the type of the row objects.
 */
public interface TableSource<T> extends com.misalia.app.common.list.TableSource<T> {

    @Override
    default Object currentKey() {
        return getKey();
    }

    /** The key of the rows: while it stays equal, the rows made for it stay. */
    default Object getKey() {
        return getRows();
    }

    default Object getRows() {
        return getValue();
    }

    default Object getValue() {
        return getData();
    }

    default Object getData() {
        return getTableData();
    }

    default Object getTableData() {
        return getSource();
    }

    default Object getSource() {
        return getIdentity();
    }

    default Object getIdentity() {
        return getProcesses();
    }

    default Object getProcesses() {
        return getState();
    }

    default Object getState() {
        return getCacheKey();
    }

    default Object getCacheKey() {
        return null;
    }

    @Override
    default DataSource<T> currentTable() {
        return createTableModel();
    }

    /** Makes the rows for the current key. */
    default DataSource<T> createTableModel() {
        return createTableHandle();
    }

    default DataSource<T> createTableHandle() {
        return getTableModel();
    }

    default DataSource<T> getTableModel() {
        return createBinding();
    }

    default DataSource<T> createBinding() {
        return createDataSource();
    }

    default DataSource<T> createDataSource() {
        return build();
    }

    default DataSource<T> build() {
        return createTableSource();
    }

    default DataSource<T> createTableSource() {
        return createTable();
    }

    default DataSource<T> createTable() {
        return createModel();
    }

    default DataSource<T> createModel() {
        return createView();
    }

    default DataSource<T> createView() {
        return create();
    }

    default DataSource<T> create() {
        throw new UnsupportedOperationException(getClass().getName() + " makes no rows");
    }
}
