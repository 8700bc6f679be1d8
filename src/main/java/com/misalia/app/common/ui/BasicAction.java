package com.misalia.app.common.ui;

/**
 * A basic action of a view; the same chains as AbstractCommand.
 */
public abstract class BasicAction extends AbstractCommand {

	protected BasicAction() {
	}
}
