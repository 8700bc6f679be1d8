package com.misalia.framework.base.model;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A sub-model that a model's factory makes for it (a table model, a properties model): a
 * {@link BindingNode} that follows its owner's changes.
 */
public interface Model extends BindingNode {
}
