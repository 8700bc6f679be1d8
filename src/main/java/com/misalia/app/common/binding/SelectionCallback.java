package com.misalia.app.common.binding;

import com.misalia.app.common.model.SelectionListener;

/**
 * Told which item of a choice list was chosen (a {@link SelectionListener} of the list sources):
 * the index is -1 and the item null when the choice is cleared.
 *
 * @param <T> the type of the items.
 */
public interface SelectionCallback<T> extends SelectionListener<T> {
}
