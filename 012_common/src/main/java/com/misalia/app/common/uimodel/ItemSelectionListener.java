package com.misalia.app.common.uimodel;

import com.misalia.app.common.model.SelectionListener;

/**
 * Told of each item that the user selects in a list: a {@link SelectionListener} under the name
 * that the editors use.
 *
 * @param <T> the type of the items.
 */
public interface ItemSelectionListener<T> extends SelectionListener<T> {
}
