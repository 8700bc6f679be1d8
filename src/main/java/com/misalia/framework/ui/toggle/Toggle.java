package com.misalia.framework.ui.toggle;

/**
 * A choice that a menu's radio item or a tree's node selects: selecting it makes it the chosen
 * one, and it tells whether it is.
 */
public interface Toggle {

	void select();

	boolean isSelected();
}
