package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;

/**
 * The items that a table cell's editor in the settings dialogs offers and the ones it shows as
 * chosen: an {@link ItemBinding}.
 *
 * @param <T> the type of the items.
 */
public interface ValueRenderer<T> extends ItemBinding<T> {
}
