package com.misalia.app.common.ui;

import com.misalia.app.common.model.SelectionListener;

/**
 * Told each item that the user picks in a list: a {@link SelectionListener} under the name that
 * the account screens use.
 *
 * @param <T> the type of the items.
 */
public interface SelectionCallback<T> extends SelectionListener<T> {
}
