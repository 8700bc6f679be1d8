package com.misalia.app.common.binding;

/**
 * What a binding is attached to: the model side whose changes the binding passes on to its
 * view. The bindings name it only as the argument of their attach.
 */
public interface BindingSource {
}
