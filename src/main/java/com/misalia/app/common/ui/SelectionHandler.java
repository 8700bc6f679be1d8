package com.misalia.app.common.ui;

import com.misalia.app.common.model.SelectionListener;

/**
 * Told which item of a list was selected, as the item that the list holds: an implementation
 * casts it to the type of the list's items and acts on it.
 *
 * @param <T> the type of the items that the handler expects.
 */
public interface SelectionHandler<T> extends SelectionListener<Object> {

	@Override
	void selected(int index, Object item);
}
