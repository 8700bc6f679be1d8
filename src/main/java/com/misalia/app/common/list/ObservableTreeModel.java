package com.misalia.app.common.list;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/**
 * A tree model whose listeners can be listed, so a view can tell them that nodes changed, and
 * whose root can be replaced.
 */
public interface ObservableTreeModel extends TreeModel, com.misalia.app.common.binding.TreeSource {

	TreeModelListener[] getTreeModelListeners();

	void setRoot(Object root);
}
