package com.misalia.app.common.axis;

/**
 * A column-row item of an axis ({@code document.EditableColumnRowSpec}).
 */
public interface ValueNode extends AxisNode {

	/** The item's id, which a cell spec's key names. */
	int getKey();

	/** The item's position among its axis's items, from 0. */
	int getIndex();
}
