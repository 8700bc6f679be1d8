package com.misalia.app.common.control;

import com.misalia.app.common.ui.AbstractCommand;

/**
 * An action of a table control; the same chains as AbstractCommand.
 */
public abstract class TableAction extends AbstractCommand {

	protected TableAction() {
	}
}
