package com.misalia.app.common.nav;

import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.list.UiModelBinder;
import com.misalia.framework.ui.binding.BindingNode;

import javax.swing.JTree;

/**
 * Binds a navigator's tree to its selector: the tree gets a {@link NavTreeModel} that shows the
 * selector's tree, choosing a node performs it, and each change of the model selects the node
 * that is selected now.
 */
public final class TreeBinder {

	private TreeBinder() {
	}

	public static void bind(BindingNode model, JTree tree, SelectableTreeModel selector) {
		UiModelBinder.bindTree(model, tree, selector);
	}
}
