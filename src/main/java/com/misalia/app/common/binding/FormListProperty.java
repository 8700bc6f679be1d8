package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;

/**
 * The chosen item of a list that a screen's field or cell picks (a form list, a route): the
 * model of a panel that chooses one item is one.
 *
 * @param <T> the type of the items.
 */
public interface FormListProperty<T> extends ItemBinding<T> {
}
