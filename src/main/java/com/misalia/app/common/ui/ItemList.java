package com.misalia.app.common.ui;

import com.misalia.app.common.model.SelectableList;

/**
 * The items of a list view with one selected, as the account screens show them: a
 * {@link SelectableList}; a {@link ListViewHolder} is one.
 *
 * @param <T> the type of the items.
 */
public interface ItemList<T> extends SelectableList<T> {
}
