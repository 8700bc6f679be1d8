package com.misalia.app.common.model.tree;

import com.misalia.app.common.model.state.NodeMode;
import com.misalia.basis.error.ErrorMessage;

/**
 * A node of an editable tree, which holds its own children. A new node is typed and named by the
 * editor that inserts it.
 *
 * @param <T> the kinds of nodes of the tree
 * @param <F> the type of the names that the tree gives its nodes
 */
public interface EditableNode<T, F> extends NodeContainer {

	/** Null when a new child may be added under this node, else the reason why not. */
	ErrorMessage validateNewChild();

	/** Copies this node's contents (not its place in the tree) into the given node. */
	void copyTo(EditableNode target);

	void setNodeType(T nodeType);

	void setNameFormatter(F nameFormatter);

	void setAllowed(boolean allowed);

	void setExpanded(boolean expanded);

	void setMode(NodeMode mode);
}
