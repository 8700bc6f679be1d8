package com.misalia.app.common.ui;

import com.misalia.app.common.model.SelectionListener;

/**
 * Told which item of a list was selected (a {@link SelectionListener} of the account screens): the
 * index is -1 and the item null when the selection is cleared.
 *
 * @param <T> the type of the items.
 */
public interface ItemSelectionListener<T> extends SelectionListener<T> {
}
