package com.misalia.framework.ui.model;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A screen's model, as its listeners are told of it (see {@link UiModelListener}): every
 * {@link com.misalia.app.common.list.UiModel} is one.
 */
public interface UiModel extends BindingNode {
}
