package com.misalia.framework.core.view;

/**
 * A view that a main window shows as one of its tabs: it is made active when its tab is selected,
 * installs its menu in the window then, and tells whether a form is selected in it.
 */
public interface WorkView {

	/** The form selected in the view; null for none. */
	Object getSelectedForm();

	/** Whether a form is selected in the view. */
	boolean hasSelection();
}
