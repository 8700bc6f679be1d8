package com.misalia.app.common.command;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * An action of a model or a view: a subclass says when it can run and what it does, as the
 * action base chains them.
 */
public abstract class Action extends AbstractCommand {

	protected Action() {
	}
}
