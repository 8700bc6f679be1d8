/*
 * Finds the selected Processor in a SelectableTreeModel and returns it as a TreePath, and selects
 * a Processor given a path. findPath searches depth first from the root, stops at the first
 * selected node and does not descend below it. The list is built leaf first as the recursion
 * unwinds, so getPathToRoot reverses it into root-first order. Every node the search visits, and
 * the last component passed to select, must be a Processor, or an IllegalArgumentException is
 * thrown.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.list.SelectableTreeModel;
import com.misalia.app.common.support.TreePathResolver;
import com.misalia.framework.core.model.Processor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.tree.TreePath;

final class ProcessorPathResolver extends TreePathResolver {

	private final SelectableTreeModel tree;

	ProcessorPathResolver(SelectableTreeModel tree) {
		this.tree = tree;
	}

	public SelectableTreeModel getTree() {
		return tree;
	}

	public boolean isEditable() {
		return false;
	}

	public TreePath getPathToRoot() {
		Object root = tree.getRoot();
		// An empty tree gives null, and so does a tree with no selected Processor.
		if (root == null) return null;

		List<Object> pathList = findPath(root);

		if (pathList == null) return null;

		Collections.reverse(pathList);
		return new TreePath(pathList.toArray());
	}

	private List<Object> findPath(Object node) {
		if (node instanceof Processor) {
			Processor processor = (Processor) node;

			if (processor.isSelected()) {
				List<Object> pathList = new ArrayList<>();
				pathList.add(node);
				return pathList;
			} else {
				// Children are tried in index order, so the lowest-index branch with a selection
				// wins. Example: root is unselected, and its children A at index 0 and B at index
				// 1 are both selected. findPath returns [A, root], which getPathToRoot reverses to
				// the path root, A.
				int childCount = tree.getChildCount(node);

				for (int i = 0; i < childCount; i++) {
					Object child = tree.getChild(node, i);

					List<Object> pathList = findPath(child);

					if (pathList != null) {
						pathList.add(node);
						return pathList;
					}
				}
			}

		} else {
			throw new IllegalArgumentException(
					"Node component must be a Processor!! : " + node.getClass());
		}

		return null;
	}

	public void select(TreePath path) {
		// A null path is ignored. Otherwise only the last component is selected, and the rest of
		// the path is not checked.
		if (null == path) return;

		Object selectObject = path.getLastPathComponent();

		if (selectObject instanceof Processor) {
			((Processor) selectObject).select();
		} else {
			throw new IllegalArgumentException(
					"Node component must be a Processor!! : "
							+ selectObject.getClass()
			);
		}
	}
}
