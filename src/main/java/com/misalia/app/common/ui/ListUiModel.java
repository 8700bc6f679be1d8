package com.misalia.app.common.ui;

import com.misalia.app.common.list.ItemBinding;

/**
 * The items of a list that a model shows, with the selected ones, as a view binds it (see
 * {@link DefaultListUiModel}).
 *
 * @param <T> the type of the items.
 */
public interface ListUiModel<T> extends ItemBinding<T> {
}
