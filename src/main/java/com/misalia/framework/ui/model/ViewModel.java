package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model that a screen model's factory makes and its holder keeps (the process and permission
 * screens): every {@link SubModel} is one.
 */
public interface ViewModel extends BindingNode {
}
