package com.misalia.app.common.ui;

/**
 * A table's model over a list of rows that a table source makes for its current key.
 */
public interface TableAdapter<T> extends DataSource<T> {
}
