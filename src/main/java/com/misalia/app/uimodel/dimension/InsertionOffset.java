package com.misalia.app.uimodel.dimension;

/**
 * Defines the value to be added to the Index position of the selected node. The
 * new node is inserted under its parent at the resulting position.
 * 
 */
public final class InsertionOffset {
	final int value;

	/**
	 * Offset 0 inserts before the selected node, 1 right after it.
	 */
	InsertionOffset(int value) {
		this.value = value;
	}
}
