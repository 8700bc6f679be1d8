package com.misalia.app.common.model;

import com.misalia.app.common.list.ArrayTableColumns;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.ListDataSource;

import java.util.Collections;

/**
 * The content of a table that has nothing to show yet: no rows, under one column of the given
 * name.
 */
public final class PlaceholderTable implements TableContent<Object> {

    private final String columnName;

    public PlaceholderTable(String columnName) {
        this.columnName = columnName;
    }

    @Override
    public DataSource<Object> create() {
        return new ListDataSource<Object>(null, Collections.emptyList(),
                new ArrayTableColumns<Object>(new String[] {columnName}) {
                    @Override
                    public Object getValueAt(Object row, int column) {
                        return null;
                    }
                }, null);
    }
}
