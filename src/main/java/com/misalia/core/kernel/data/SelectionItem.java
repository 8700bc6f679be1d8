package com.misalia.core.kernel.data;

/**
 * A value that a list offers to be chosen, with its name and its label (a browser form's: a page
 * of a form, a participant's page): known by its value.
 *
 * @param <T> the type of the value.
 */
public class SelectionItem<T> extends com.misalia.core.data.values.SelectionItem<T> {

    public SelectionItem(T value, Object name, Object label) {
        super(value, name, label);
    }

    /** What the item is known by among those offered: its value. */
    public Object getId() {
        return getValue();
    }
}
