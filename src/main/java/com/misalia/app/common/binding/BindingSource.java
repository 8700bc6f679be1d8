package com.misalia.app.common.binding;

/**
 * What a binding is attached to: the model side whose changes the binding passes on to its
 * view. The bindings take it as the argument of their attach; a cell editor's selector runs
 * under it as its node of the binding tree.
 */
public interface BindingSource extends com.misalia.framework.ui.binding.BindingNode {
}
