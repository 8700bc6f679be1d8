package com.misalia.app.common.model;

/**
 * The columns of a table of rows of type T, named and typed by arrays; a subclass gives each
 * cell's value, editability and edit (a {@link com.misalia.app.common.binding.RowTableModel} under
 * the name its callers use).
 *
 * @param <T> the type of the row objects.
 */
public abstract class AbstractRowTableModel<T> extends com.misalia.app.common.binding.RowTableModel<T> {

    public AbstractRowTableModel(String[] columnNames, Class[] columnClasses) {
        super(columnNames, columnClasses);
    }
}
