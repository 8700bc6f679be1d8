package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model that a screen model's factory makes and its holder keeps (the route screens): every
 * {@link com.misalia.framework.ui.model.SubModel} is one.
 */
public interface PresentationModel extends BindingNode, com.misalia.framework.ui.base.PresentationModel {
}
