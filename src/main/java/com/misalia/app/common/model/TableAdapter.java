package com.misalia.app.common.model;

import com.misalia.app.common.list.ArrayTableColumns;

/**
 * The columns of a table over a list of rows (see {@link TableListModel}): the value of each cell,
 * whether it may be edited, and how a row is shown: a fixed row may be neither moved nor removed,
 * an emphasized one stands out.
 *
 * @param <T> the type of the rows
 */
public abstract class TableAdapter<T> extends ArrayTableColumns<T> {

    protected TableAdapter(String[] columnNames) {
        super(columnNames);
    }

    /** Whether the row may be neither moved nor removed; no row by default. */
    public boolean isFixed(T row) {
        return false;
    }

    /** Whether the row stands out; no row by default. */
    public boolean isEmphasized(T row) {
        return false;
    }

    /** A fixed row is shown as one that is not chosen for a change. */
    @Override
    public boolean isRowDisabled(T row) {
        return isFixed(row);
    }
}
