package com.misalia.framework.base.events;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model whose changes its views are told of: the node that a cell editor or a tab pane is bound
 * to.
 */
public interface ModelEvent extends BindingNode {
}
