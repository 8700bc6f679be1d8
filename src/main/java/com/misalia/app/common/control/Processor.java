package com.misalia.app.common.control;

/**
 * A node of an action tree: choosing it performs it, and the tree shows the selected one.
 */
public interface Processor {

	boolean isSelected();

	void perform();
}
