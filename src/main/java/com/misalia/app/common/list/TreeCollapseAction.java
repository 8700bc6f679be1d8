/*
 * Collapses the subtree under the tree's selected path: canExecute allows it only when a selection
 * exists and its last node is not a leaf, and doExecute walks every descendant through the tree's
 * model, collapsing each non-leaf path.
 */
package com.misalia.app.common.list;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * Collapses the selected node and all of its descendants.
 */
public final class TreeCollapseAction extends Executable {

	private final JTree tree;

	public TreeCollapseAction(JTree tree) {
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
		collapseRecursively(path);
	}


	private void collapseRecursively(TreePath rootPath) {

		if (tree.getModel().isLeaf(rootPath.getLastPathComponent())) {
			return;
		}


		final int size = tree.getModel().getChildCount(rootPath.getLastPathComponent());
		for (int i = 0 ; i < size ; i++) {
			collapseRecursively(rootPath.pathByAddingChild(
					tree.getModel().getChild(rootPath.getLastPathComponent(), i)));
		}

		// Runs after the loop, so every descendant is collapsed before this path itself.
		tree.collapsePath(rootPath);
	}

}
