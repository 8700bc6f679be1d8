package com.misalia.app.common.ui;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import com.misalia.app.common.model.RowTableModel;

/**
 * The rows of a table or list that a screen shows, with the selected row.
 */
public interface DataSource<T> extends RowTableModel<T> {

    /** The selected row, or null. */
    default T getSelectedValue() {
        return getCurrent();
    }

    /** Selects the row (none for null), as the contributor's status lists do. */
    default void setValue(T row) {
        setCurrent(row);
    }

    /** The rows, as the status list's select-all command reads them. */
    default List<T> getItems() {
        return getRows();
    }

    default T getSelectedItem() {
        return getCurrent();
    }

    default T getSelected() {
        return getCurrent();
    }

    default T getSelectedRow() {
        return getCurrent();
    }

    default T getSelection() {
        return getCurrent();
    }

    /** The index of the selected row among the rows shown, or -1. */
    default int getSelectedIndex() {
        T current = getCurrent();
        return null == current ? -1 : getVisibleRows().indexOf(current);
    }

    /** Selects the row shown at the index; -1 clears the selection. */
    default void select(int index) {
        List<T> rows = getVisibleRows();
        setCurrent(index < 0 || index >= rows.size() ? null : rows.get(index));
    }

    /** Selects the given row object; one that is not shown clears the selection. */
    default void select(T row) {
        setCurrent(row);
    }

    default void setSelectedIndex(int index) {
        select(index);
    }

    /** Selects the given row object (= select). */
    default void setSelected(T row) {
        select(row);
    }

    /** Tells the table that the row at the index changed. */
    default void refreshRow(int index) {
        if (this instanceof AbstractTableModel) {
            ((AbstractTableModel) this).fireTableRowsUpdated(index, index);
        }
    }
}
