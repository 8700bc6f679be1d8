package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model that a screen model's factory makes and its holder keeps (the name that the process and
 * permission screens' factories give it): every {@link SubModel} is one.
 */
public interface ViewModel extends BindingNode {
}
