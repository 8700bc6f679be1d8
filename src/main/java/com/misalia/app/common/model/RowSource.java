package com.misalia.app.common.model;

import java.util.Collections;
import java.util.List;

import com.misalia.app.common.list.ItemBinding;

/**
 * The items of a list or combo box with the selected one: an {@link ItemBinding}, which
 * {@link com.misalia.app.common.list.UiModelBinder} binds to a list or combo box.
 */
public interface RowSource<T> extends ItemBinding<T> {

    /** The selected item, or null. */
    default T getSelection() {
        List<T> items = getItems();
        return null == items || items.isEmpty() ? null : items.get(0);
    }

    default T getSelectedItem() {
        return getSelection();
    }

    /** The selected item, as the views read it. */
    default T getValue() {
        return getSelection();
    }

    default T get() {
        return getSelection();
    }

    /** The rows of the source: its items. */
    default List<T> getRows() {
        return getItems();
    }

    /** Selects the item; null clears the selection. */
    default void setSelection(T item) {
        setItems(null == item ? Collections.<T>emptyList() : Collections.singletonList(item));
    }

    /** Selects the first of the items; none for null or none (the list form of {@link #setSelection(Object)}). */
    default void setSelection(List<T> items) {
        setItems(items);
    }

    /** Selects the item under the label ({@link #setFilter(com.misalia.basis.label.Labeled)}). */
    default void select(com.misalia.basis.label.Labeled key) {
        setFilter(key);
    }
}
