/*
 * Expands the subtree under the tree's selected path: canExecute allows it only when a selection
 * exists and its last node is not a leaf, and doExecute expands each non-leaf path from the
 * selection down.
 */
package com.misalia.app.common.list;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Expands the selected node and all of its descendants.
 */
public final class TreeExpandAction extends Executable {

	private final JTree tree;

	public TreeExpandAction(JTree tree) {
		this.tree = tree;
	}


	@Override
	public boolean canExecute() {

		final TreePath path = tree.getSelectionPath();
		if (null == path) {
			return false;
		}

		if (tree.getModel().isLeaf(path.getLastPathComponent())) {
			return false;
		}

		return true;
	}


	@Override
	protected void doExecute() {

		final TreePath path = tree.getSelectionPath();
		expandRecursively(path);
	}


	private void expandRecursively(TreePath rootPath) {

		if (tree.getModel().isLeaf(rootPath.getLastPathComponent())) {
			return;
		}


		// A parent expands before its children; for A > B > leaf C, A expands, then B, and C is
		// skipped.
		tree.expandPath(rootPath);

		final int size = tree.getModel().getChildCount(rootPath.getLastPathComponent());
		for (int i = 0 ; i < size ; i++) {
			expandRecursively(rootPath.pathByAddingChild(
					tree.getModel().getChild(rootPath.getLastPathComponent(), i)));
		}
	}
}
