package com.misalia.app.common.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of another list model with its selection, which the user cannot change: a list shown
 * for an entry that may not be edited.
 *
 * @param <T> the type of the items.
 */
public class ReadOnlyListModel<T> extends SelectionListModel<T> {

    private boolean locked;

    @SuppressWarnings("unchecked")
    public ReadOnlyListModel(final SelectionListModel<T> list) {
        super(null, itemsOf(list), list.getSelectedItem());
        locked = true;
    }

    private static List<Object> itemsOf(final SelectionListModel<?> list) {
        final List<Object> items = new ArrayList<>(list.getSize());
        for (int i = 0; i < list.getSize(); i++) {
            items.add(list.getElementAt(i));
        }
        return items;
    }

    /** The selection given when the list was made stays. */
    @Override
    public void setSelectedIndex(final int index) {
        if (!locked) {
            super.setSelectedIndex(index);
        }
    }
}
