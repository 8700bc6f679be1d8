package com.misalia.app.common.document;

import java.util.List;

/**
 * A mutable tree node. Children can be added, inserted at a zero-based index or cleared, and the
 * node has an open or closed mark set by open and close.
 */
public interface ElementNode extends SpecNode {
	int getLevel();

	ScopeType getType();

	List<ElementNode> getChildren();

	boolean isLeaf();

	/**
	 * Adds a child to this element.
	 *
	 * @param node: The child node.
	 */
	void addChild(final ElementNode node);

	/**
	 * Inserts the specified node to the specified location on this node.
	 *
	 * @param index: Zero-based index of the insertion point.
	 * @param node:  The node.
	 */
	void insertChild(final int index, final ElementNode node);

	ElementNode getChild(final int index);

	/**
	 * Indicates whether this element has any children.
	 *
	 * @return {@code true} or {@code false}.
	 */
	boolean hasChildren();

	/**
	 * Removes the children of this element.
	 */
	void clearChildren();

	/**
	 * Gets a value indicating whether this element is closed.
	 */
	boolean isClosed();

	/**
	 * Marks the element as closed.
	 */
	void close();

	/**
	 * Gets a value indicating whether this element is open.
	 */
	boolean isOpen();

	/**
	 * Marks the element as open.
	 */
	void open();
}
