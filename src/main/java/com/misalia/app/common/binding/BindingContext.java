package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelScope;

/**
 * The scope that a bound model reads its object from: the selection of the screen it belongs to.
 *
 * @param <T> the type of the object
 */
public interface BindingContext<T> extends ModelScope<T> {
}
