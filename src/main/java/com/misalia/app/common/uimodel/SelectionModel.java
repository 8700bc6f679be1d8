package com.misalia.app.common.uimodel;

import com.misalia.app.common.ui.DataSource;

/**
 * The rows of a table that are also the items of a list with the selected one: the table's current
 * row is the list's selection (the language table of the system settings).
 *
 * @param <T> the type of the rows
 */
public interface SelectionModel<T> extends com.misalia.app.common.ui.SelectionModel<T>, DataSource<T> {

    @Override
    default int getSelectedIndex() {
        return DataSource.super.getSelectedIndex();
    }

    @Override
    default void setSelectedIndex(int index) {
        DataSource.super.setSelectedIndex(index);
    }

    @Override
    default T getSelectedItem() {
        return getCurrent();
    }

    @Override
    default T getSelected() {
        return getCurrent();
    }
}
