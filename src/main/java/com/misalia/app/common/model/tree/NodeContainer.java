package com.misalia.app.common.model.tree;

import java.util.List;

import com.misalia.basis.error.ErrorMessage;

/**
 * What holds the nodes of an editable tree: a node holds its children, and the tree's root
 * container, which has no owning node, holds the root nodes.
 */
public interface NodeContainer {

	/** The node whose children these are; null for the container of the roots. */
	EditableNode getOwnerNode();

	/** The nodes held, in order. */
	List<EditableNode> getChildren();

	void insertChild(int index, EditableNode child);

	void removeChild(int index);

	/**
	 * Whether the node may move here from the given container (null when it comes from outside
	 * the tree, such as a clipboard).
	 *
	 * @return null when it may, else the reason why not.
	 */
	ErrorMessage validateMove(EditableNode node, NodeContainer source);
}
