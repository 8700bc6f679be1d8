package com.misalia.app.common.ui;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A node of a screen's model tree: a model, a list or table source, or a binding between a value and
 * a component, refreshed when the model above it changes.
 */
public interface Binding extends BindingNode {
}
