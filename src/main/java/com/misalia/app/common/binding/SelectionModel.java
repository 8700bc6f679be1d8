package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;

import java.util.Collections;
import java.util.List;

/**
 * The items of a list that a model owns with the selected ones, as the new application's dialog
 * chooses a template: the selection's item is the first selected one.
 *
 * @param <T> the type of the items.
 */
public interface SelectionModel<T> extends ItemBinding<T> {

    /** The selection, whose {@link #getItem()} is the item chosen. */
    default SelectionModel<T> getSelection() {
        return this;
    }

    /** The first selected item; null for none. */
    default T getItem() {
        final List<T> items = getItems();
        return items.isEmpty() ? null : items.get(0);
    }

    /** Selects the items; null selects none. */
    default void setSelection(List<T> items) {
        setItems(items == null ? Collections.<T>emptyList() : items);
    }
}
