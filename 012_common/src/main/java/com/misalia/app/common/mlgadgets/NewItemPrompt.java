package com.misalia.app.common.mlgadgets;

/**
 * The dialog of a "new" menu item of the manager's navigator lists: it asks the user for the new
 * item.
 */
public interface NewItemPrompt {

	/** The new item as the user entered it; null when the dialog is cancelled. */
	NewItem ask();
}
