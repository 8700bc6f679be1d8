package com.misalia.app.common.framework;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * A simple action; the same chains as AbstractCommand.
 */
public abstract class SimpleAction extends AbstractCommand implements CommandAction, com.misalia.app.common.models.ActionSource {

	protected SimpleAction() {
	}
}
