package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;

/**
 * The choices of a cell editor or combo box with the chosen one, as a model hands them to its view
 * (see {@link BoundItemProvider}).
 *
 * @param <T> the type of the choices.
 */
public interface ItemProvider<T> extends ItemBinding<T> {
}
