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
}
