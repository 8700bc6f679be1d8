package com.misalia.app.common.binding;

import java.awt.Window;

import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.framework.ui.action.ActionSource;

/**
 * An action of a dialog's button. Made from a dialog and an action, it is enabled while the
 * action is, runs it and then closes the dialog; a subclass does its own work instead, as the
 * action base chains it.
 */
public class DialogAction extends AbstractCommand {

	private final Window dialog;

	private final ActionSource action;

	protected DialogAction() {
		this(null, null);
	}

	public DialogAction(final Window dialog, final ActionSource action) {
		this.dialog = dialog;
		this.action = action;
	}

	@Override
	public boolean isActionEnabled() {
		return (action == null || action.isEnabled()) && super.isActionEnabled();
	}

	@Override
	protected void run() {
		if (action == null) {
			super.run();
			return;
		}
		action.execute();
		if (dialog != null) {
			dialog.setVisible(false);
		}
	}
}
