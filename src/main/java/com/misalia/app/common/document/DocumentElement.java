package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

import java.util.List;

public interface DocumentElement {
	DocumentAxis getStyle();

	/**
	 * Gets the content.
	 *
	 * @return The content.
	 */
	ScopeKind getContent();

	/**
	 * getChildCount gives the number of children that can be reached through getChild.
	 */
	int getChildCount();

	DocumentElement getChild(final int index);

	int indexOf2(final DocumentElement node);

	Label getPosition();

	LabelList getSize();

	boolean isRoot();

	Label getStart();

	Label getEnd();

	List<IndexedLabel> getRows();

	DocumentElement getNext();

	DocumentElement getPrevious();

	// The members of an element that is a cell of a document's sheet, as the document tables edit
	// it; an element that is no cell has no text, key or choices, and takes no edit.

	/** Whether a click on the cell performs its action. */
	default boolean isActionable() {
		return false;
	}

	/** The text that an editor starts from. */
	default String getText() {
		return null;
	}

	/** Enters the text as the cell's new value. */
	default void setText(String text) {
	}

	/** Enters the text as the cell's new value, read in the edit's context. */
	default void updateText(String text, com.misalia.basis.edit.EditContext context) {
		setText(text);
	}

	/** The key that the cell's value is shown by. */
	default Object getKey() {
		return null;
	}

	/** The choices that a drop-down cell offers. */
	default List<com.misalia.basis.data.choice.Choice> getChoices() {
		return java.util.Collections.emptyList();
	}

	/** The choice that a drop-down cell holds; null for none. */
	default com.misalia.basis.data.choice.Choice getChoice() {
		return null;
	}

	default void setChoice(com.misalia.basis.data.choice.Choice choice) {
	}

	/** The severity of the cell's check message; null for none. */
	default com.misalia.basis.message.Severity getSeverity() {
		return null;
	}

	/** What the cell is for its editor (an input cell, a protected one, ...); null for none. */
	default com.misalia.app.common.cells.CellKind getStatus() {
		return null;
	}

	/** The member that the cell shows; null for none. */
	default Object getMember() {
		return null;
	}

	/** Whether the cell is compared with the cell at its place in the table on its left. */
	default boolean isCompareEnabled() {
		return false;
	}
}
