package com.misalia.app.common.ui;

import com.misalia.app.common.model.SelectionListener;

/**
 * Told each item that the user picks in a list: a {@link SelectionListener} of the account screens.
 *
 * @param <T> the type of the items.
 */
public interface SelectionCallback<T> extends SelectionListener<T> {
}
