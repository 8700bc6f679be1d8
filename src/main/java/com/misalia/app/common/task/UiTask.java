package com.misalia.app.common.task;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * A task of a view that runs when it is ready; the same chains as AbstractCommand.
 */
public abstract class UiTask extends AbstractCommand {

	protected UiTask() {
	}
}
