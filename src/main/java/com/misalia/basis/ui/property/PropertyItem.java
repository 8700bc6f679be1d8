package com.misalia.basis.ui.property;

import com.misalia.basis.model.item.Item;

/**
 * An item that a property page lists: a value with its label and name.
 *
 * @param <T> the type of the value
 */
public interface PropertyItem<T> extends Item<T> {
}
