package com.misalia.app.common.list;

import javax.swing.tree.TreePath;

/**
 * A {@code TreePath} built by putting a node in front of, or behind, another path.
 */
public class PrependedTreePath extends TreePath {

	private static final long serialVersionUID = 1L;

	/** The path that holds only the given node. */
	public PrependedTreePath(Object root) {
		super(root);
	}

	/** The parent's path followed by the given node. */
	public PrependedTreePath(TreePath parent, Object last) {
		super(parent, last);
	}

	/** The given root followed by the nodes of the rest path. */
	public PrependedTreePath(Object root, TreePath rest) {
		super(prepend(root, rest));
	}

	private static Object[] prepend(Object root, TreePath rest) {
		Object[] tail = rest == null ? new Object[0] : rest.getPath();
		Object[] path = new Object[tail.length + 1];
		path[0] = root;
		System.arraycopy(tail, 0, path, 1, tail.length);
		return path;
	}
}
