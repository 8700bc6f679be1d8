package com.misalia.app.common.model;

import com.misalia.app.common.list.ItemBinding;

/**
 * A list with its selection that a model keeps for its view's combo boxes and tables, bound to the
 * model (see {@link BoundListModel}).
 *
 * @param <T> the type of the items.
 */
public interface BoundList<T> extends ItemBinding<T> {
}
