package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model that a screen model's factory makes and its holder keeps (the design screens): every
 * {@link com.misalia.framework.ui.model.SubModel} is one.
 */
public interface ModelSource extends BindingNode {
}
