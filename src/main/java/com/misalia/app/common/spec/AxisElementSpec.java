package com.misalia.app.common.spec;

import com.misalia.app.common.document.ElementNode;

/**
 * An element of a document spec's axis (the axis itself, a loop or a column/row spec) as the
 * document-spec editor edits it. Every {@link ElementNode} of an axis is one; these are the
 * node's own tree operations, as the editor calls them.
 */
public interface AxisElementSpec extends ElementNode {

	/** True when specs can be added under this element (the axis and loops). */
	default boolean canAddChild() {
		return isLeaf();
	}

	/** True when this element can be taken out of its axis (every element but the axis). */
	default boolean isRemovable() {
		return isOpen();
	}

	/** Takes this element out of its axis; a loop leaves its children in its place. */
	default void remove() {
		open();
	}

	/** True when this element can move one position on in its axis. */
	default boolean canShift() {
		return hasChildren();
	}

	/** Moves this element one position on in its axis. */
	default void shift() {
		clearChildren();
	}

	/** True when this element can move one position back in its axis. */
	default boolean canReverse() {
		return isClosed();
	}

	/** Moves this element one position back in its axis. */
	default void reverse() {
		close();
	}

	/*
	 * The Contributor's spec editor (uimodel.documentform.SpecEditorModel) makes the same moves:
	 * clear takes the element out of its axis, insert moves it before the one in front of it and
	 * delete moves it after the one behind it; the selection stays on the element.
	 */

	default boolean canClear() {
		return isRemovable();
	}

	default void clear() {
		remove();
	}

	default boolean canInsert() {
		return canReverse();
	}

	default void insert() {
		reverse();
	}

	default boolean canDelete() {
		return canShift();
	}

	default void delete() {
		shift();
	}
}
