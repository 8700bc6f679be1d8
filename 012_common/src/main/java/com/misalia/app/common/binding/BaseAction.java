package com.misalia.app.common.binding;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * The base of a binding's actions; the same chains as AbstractCommand.
 */
public abstract class BaseAction extends AbstractCommand {

	protected BaseAction() {
	}
}
