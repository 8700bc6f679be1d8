package com.misalia.app.common.axis;

import java.util.List;

/**
 * The root of an axis tree ({@code document.Axis}): its column-row items and their layout.
 */
public interface AxisRootNode extends AxisNode {

	/** True for the row axis, whose items the designer lays out side by side. */
	boolean isHorizontal();

	/** The column-row items of the axis, in order. */
	List<? extends ValueNode> getValueNodes();

	/** The column-row item with the given key, or null. */
	ValueNode getValueNode(int key);
}
