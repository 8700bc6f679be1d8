/*
 * Base for commands: execute checks canExecute, throws IllegalStateException when it is false, and
 * otherwise runs the subclass's doExecute.
 */
package com.misalia.app.common.list;

import com.misalia.app.common.model.CommandModel;
import com.misalia.framework.ui.action.ActionSource;

/**
 * 実行可能汎用スペック.
 *
 */
public abstract class Executable implements ActionSource, CommandModel, com.misalia.app.common.ui.CommandUiModel {

	@Override public boolean canExecute() {
		return true;
	}

	@Override
	public final void execute() {
		if(!canExecute()) throw new IllegalStateException("Not executable !");
		doExecute();
	}

	protected abstract void doExecute();

}
