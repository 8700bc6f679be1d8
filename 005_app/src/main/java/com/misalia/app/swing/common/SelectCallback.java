package com.misalia.app.swing.common;

/**
 * Called by a detail panel to go back to the selection it was opened from (its list's root).
 */
public interface SelectCallback {

	void select();
}
