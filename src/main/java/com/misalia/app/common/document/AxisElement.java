package com.misalia.app.common.document;

/**
 * An element of a form's axis, as the designer panels lay it out: a column-row item
 * ({@link com.misalia.app.common.axis.ValueNode}) with the id that a cell's key names.
 */
public interface AxisElement extends com.misalia.app.common.axis.ValueNode {

	/** The element's id: its key ({@link #getKey()}). */
	default int getId() {
		return getKey();
	}
}
