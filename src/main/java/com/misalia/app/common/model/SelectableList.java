package com.misalia.app.common.model;

import com.misalia.app.common.ui.SelectionModel;

/**
 * The items of a list with the selected one, as a screen's model gives them to its list or combo
 * box (the name under which the editors' models keep them).
 */
public interface SelectableList<T> extends SelectionModel<T> {

    /** Selects the given item (null: none). */
    default void setSelected(T item) {
        setSelectedItem(item);
    }
}
