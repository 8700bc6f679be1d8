package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;

/**
 * A value of a model that a combo box chooses from its items (009's name for an
 * {@link ItemBinding}).
 *
 * @param <T> the items
 */
public interface ValueProperty<T> extends ItemBinding<T> {
}
