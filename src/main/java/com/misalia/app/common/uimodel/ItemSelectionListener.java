package com.misalia.app.common.uimodel;

import com.misalia.app.common.model.SelectionListener;

/**
 * Told of each item that the user selects in a list: a {@link SelectionListener} of the editors.
 *
 * @param <T> the type of the items.
 */
public interface ItemSelectionListener<T> extends SelectionListener<T> {
}
