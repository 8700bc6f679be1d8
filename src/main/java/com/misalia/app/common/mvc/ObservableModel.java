package com.misalia.app.common.mvc;

import com.misalia.framework.ui.binding.BindingNode;

/**
 * A model whose views follow its changes (a {@link BindingNode}), as the cell editors take the
 * model they act in.
 */
public interface ObservableModel extends BindingNode {
}
