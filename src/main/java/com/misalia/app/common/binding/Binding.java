package com.misalia.app.common.binding;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * The binding of a view's component to a value of its model, as {@link Bindings} makes it.
 */
public interface Binding extends BindingNode {
}
