package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;

/**
 * The items that a table cell's editor offers and the ones it shows as chosen, under the name that
 * the settings dialogs' cell editors give them: an {@link ItemBinding}.
 *
 * @param <T> the type of the items.
 */
public interface ValueRenderer<T> extends ItemBinding<T> {
}
