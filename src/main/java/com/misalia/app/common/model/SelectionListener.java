package com.misalia.app.common.model;

/**
 * Told which item of a list was selected; the index is -1 and the item null when the selection
 * is cleared.
 *
 * @param <T> the type of the items.
 */
public interface SelectionListener<T> {
	void selected(int index, T item);
}
