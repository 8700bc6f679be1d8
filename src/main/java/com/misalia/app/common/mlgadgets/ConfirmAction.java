package com.misalia.app.common.mlgadgets;

import java.awt.Component;

import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FormCommand;

/**
 * The button action of a dialog that confirms: enabled while the command is, it applies the
 * command with its flag (true: save) when pressed; see {@link ButtonAction}.
 */
public class ConfirmAction extends ButtonAction {

	public ConfirmAction(final Component owner, final Object context, final FormCommand command) {
		super(owner, context, command);
	}

	public ConfirmAction(final Component owner, final Object context, final FormCommand command,
			final boolean value) {
		super(owner, context, command, value);
	}
}
