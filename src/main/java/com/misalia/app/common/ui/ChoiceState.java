package com.misalia.app.common.ui;

import com.misalia.app.common.list.ItemBinding;

/**
 * The chosen one of a selection model's items, as a combo box binds it (see {@link ItemBinding}).
 *
 * @param <T> the type of the items.
 */
public interface ChoiceState<T> extends ItemBinding<T> {
}
