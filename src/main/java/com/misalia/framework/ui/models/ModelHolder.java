package com.misalia.framework.ui.models;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model that a screen model's factory makes and its holder keeps (the translation screens):
 * every {@link com.misalia.framework.ui.model.SubModel} is one.
 */
public interface ModelHolder extends BindingNode {
}
