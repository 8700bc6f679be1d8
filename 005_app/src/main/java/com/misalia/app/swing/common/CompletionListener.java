package com.misalia.app.swing.common;

/**
 * Told when a panel's work is done (an edit saved or left), so that its owner can return to the
 * page it came from.
 */
public interface CompletionListener {

	void completed();
}
