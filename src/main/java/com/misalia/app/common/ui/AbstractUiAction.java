package com.misalia.app.common.ui;

/**
 * An action of a view model; the same chains as AbstractCommand.
 */
public abstract class AbstractUiAction extends AbstractCommand {

	protected AbstractUiAction() {
	}
}
