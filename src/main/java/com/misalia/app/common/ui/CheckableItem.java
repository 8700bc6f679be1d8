package com.misalia.app.common.ui;

import java.util.Locale;

/**
 * An item that the user chooses (a navigator's node, a menu's radio item): it performs its choice
 * and shows as checked while its choice is the current one.
 */
public interface CheckableItem {

	boolean isChecked();

	String getText(Locale locale);

	void perform();
}
