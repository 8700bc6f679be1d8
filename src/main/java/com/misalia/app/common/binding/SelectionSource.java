package com.misalia.app.common.binding;

import com.misalia.app.common.list.ItemBinding;

/**
 * The items that a selector cell editor offers, with the one selected (the design editor's
 * position source).
 */
public interface SelectionSource<T> extends ItemBinding<T> {
}
