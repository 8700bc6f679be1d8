package com.misalia.app.common.ui;

import com.misalia.app.common.list.SingleSelectionListModel;

/**
 * The items of a list or combo box with the selected one.
 */
public interface SelectionModel<T> extends SingleSelectionListModel<T> {

    /** The selected item, or null. */
    default T getSelected() {
        return getSelectedItem();
    }
}
