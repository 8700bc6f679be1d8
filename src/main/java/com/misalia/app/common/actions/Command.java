package com.misalia.app.common.actions;

import com.misalia.framework.ui.action.Action2;

/**
 * The base class of a dialog's commands: a framework command with Action2's chains,
 * for subclasses that extend it rather than implement the interface.
 */
public abstract class Command extends Action2 {

	protected Command() {
	}
}
