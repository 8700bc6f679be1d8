package com.misalia.app.common.document;

/**
 * A cell of a form's table as its renderer shows it: what it holds, its value, and which of its
 * edges are drawn.
 */
public interface FormCell {

	CellKind getKind();

	Object getValue();

	/** Whether the value is shown as a link. */
	boolean isLink();

	boolean hasTopBorder();

	boolean hasBottomBorder();

	boolean hasLeftBorder();

	boolean hasRightBorder();

	/** Whether the user may edit the cell (choose or add its row). */
	boolean isEditable();

	/** The rows that a selector cell chooses among or adds to. */
	RowModel getRowModel();

	/** Whether the top edge is drawn ({@link #hasTopBorder()}). */
	default boolean isTopBorder() {
		return hasTopBorder();
	}

	default boolean isBottomBorder() {
		return hasBottomBorder();
	}

	default boolean isLeftBorder() {
		return hasLeftBorder();
	}

	default boolean isRightBorder() {
		return hasRightBorder();
	}
}
