/*
 * Single-method callback that SelectableTreeModel registers through its addSelectionListener
 * method.
 */
package com.misalia.app.common.list;

import javax.swing.tree.TreePath;

/**
 * ツリーの選択パスの変更を受け取ります。
 */
public interface SelectionPathListener {
	void onPathSelected(TreePath path);
}
