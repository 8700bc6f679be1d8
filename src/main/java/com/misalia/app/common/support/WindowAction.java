package com.misalia.app.common.support;

import java.awt.Container;

import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.framework.ui.action.ActionSource;

/**
 * A window's action that runs another action (an {@link ActionButtonAdapter} of the notice
 * dialogs): enabled while that action is, run with the window's wait cursor.
 */
public class WindowAction extends ActionButtonAdapter {

	public WindowAction(final Container window, final ActionSource action) {
		super(window, action);
	}
}
