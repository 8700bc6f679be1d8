package com.misalia.app.common.ui;

import com.misalia.app.common.list.ListSource;

/**
 * Holds the list model that a {@link ListSource} gives for its current key, with the selected
 * item, and loads it anew when the key changes: a {@link ListBinding} of the picker, browser and
 * candidate models.
 */
public class ListModelHolder<T> extends ListBinding<T> {

    public ListModelHolder(ListSource source) {
        super(source);
    }

    /** Selects the item in the list (= setSelectedItem). */
    public void select(T item) {
        setSelectedItem(item);
    }
}
