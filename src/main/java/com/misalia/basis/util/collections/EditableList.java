package com.misalia.basis.util.collections;

/**
 * A list of items with a selected one that commands edit: remove or copy the selected item, or add
 * one after it.
 */
public interface EditableList<T> {

	/** Whether an item is selected. */
	boolean hasSelection();

	/** Removes the selected item; the one before it (or else the next one) is selected. */
	void deleteSelection();

	/** Whether {@link #add()} can add an item. */
	boolean canAdd();

	/** Adds an item after the selected one and selects it. */
	void add();

	/** Adds a copy of the selected item after it and selects the copy. */
	void copySelection();
}
