package com.misalia.app.common.action;

import java.awt.Container;

import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.basis.util.collections.Translator;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.framework.ui.action.ActionSource;
import com.misalia.framework.ui.command.Command;

/**
 * Runs a command for the buttons and menu items of a window: enabled while the command is, and
 * the window shows the wait cursor while the command runs.
 */
public class ActionButtonAdapter extends ButtonAction {

	private final Container window;

	private final ActionSource command;

	public ActionButtonAdapter(final Container window, final ActionSource command) {
		this.window = window;
		this.command = command;
	}

	/**
	 * @return what wraps each command in an adapter for the window
	 */
	public static Translator<Command, Command> forFrame(final Container window) {
		return command -> new ActionButtonAdapter(window, command);
	}

	@Override
	public boolean isActionEnabled() {
		return command.isEnabled() && super.isActionEnabled();
	}

	@Override
	protected void run() {
		ComponentUtils.showWaitCursor(window);
		try {
			command.execute();
		} finally {
			ComponentUtils.hideWaitCursor(window);
		}
	}
}
