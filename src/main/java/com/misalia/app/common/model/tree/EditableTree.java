package com.misalia.app.common.model.tree;

import java.util.List;

import javax.swing.tree.TreeModel;

/**
 * A tree whose nodes an editor inserts, moves and removes. The root of its tree model is the
 * container of the root nodes.
 *
 * @param <R> the access rights that decide whether a node may be changed
 */
public interface EditableTree<R> {

	TreeModel getTreeModel();

	List<EditableNode> getRoots();

	/**
	 * Creates an empty node and inserts it at the index among the children of the parent, or
	 * among the roots when the parent is null.
	 */
	EditableNode createNode(EditableNode parent, int index);

	/** Adds the node after the existing roots. */
	void addRoot(EditableNode node);

	/** Whether the node may be changed (cut, moved, removed) under the given rights. */
	boolean canModify(EditableNode node, R accessRights);
}
