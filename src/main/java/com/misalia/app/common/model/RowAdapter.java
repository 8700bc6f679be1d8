package com.misalia.app.common.model;

import com.misalia.app.common.list.TableColumnSpec;

/**
 * The columns of a table whose rows are objects, named and typed by two arrays given at
 * construction; the subclass reads and writes each row's cells.
 *
 * @param <T> the rows
 */
public abstract class RowAdapter<T> extends TableColumnSpec<T> {

    private final String[] names;

    private final Class[] types;

    protected RowAdapter(String[] names, Class[] types) {
        this.names = names;
        this.types = types;
    }

    @Override
    public int getColumnCount() {
        return names.length;
    }

    @Override
    public String getColumnName(int column) {
        return names[column];
    }

    @Override
    public Class getColumnClass(int column) {
        return types[column];
    }
}
