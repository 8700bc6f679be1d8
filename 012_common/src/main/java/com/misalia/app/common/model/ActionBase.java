package com.misalia.app.common.model;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * The base of a model's actions; the same chains as AbstractCommand.
 */
public abstract class ActionBase extends AbstractCommand {

	protected ActionBase() {
	}
}
