package com.misalia.app.common.list;

import javax.swing.tree.TreePath;

/**
 * 一つのパスを選択できるツリーのモデルです。
 */
public interface SelectableTreeModel {

	ObservableTreeModel getTreeModel();

	TreePath getSelectionPath();

	void setSelectionPath(TreePath newSelection);

	void addSelectionListener(SelectionPathListener l);

	/** Whether a path is selected; a model that always has one may say so. */
	default boolean hasSelection() {
		return getSelectionPath() != null;
	}
}
