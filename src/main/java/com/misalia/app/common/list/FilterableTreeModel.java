/*
 * Extends TreeModel with a replaceable root, a test of whether a node belongs to this model, and
 * access to its registered listeners.
 */
package com.misalia.app.common.list;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;

/**
 * ルートを差し替えられ、ノードを受け入れるかどうかを答えるツリーのモデルです。
 * {@link CompositeTreeModel} は子モデルのうちノードを受け入れるものに処理を任せます。
 */
public interface FilterableTreeModel extends TreeModel {

	void setRoot(Object root);

	/** このモデルがノードを持つかどうか。 */
	boolean accepts(Object node);

	TreeModelListener[] getTreeModelListeners();
}
