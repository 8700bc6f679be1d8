package com.misalia.app.common.ui;

import com.misalia.app.common.binding.ActionContext;

/**
 * A task that runs once the user has answered a question: onConfirmed receives the answer (true
 * to go on). It is applied as a {@link FormCommand} (apply), set as a flag (set, setSelected,
 * setActive) or run as an action (execute, which answers yes); each leads to onConfirmed. Whether
 * it can run follows the chains of the action base (isEnabled, canExecute, canRun, ...).
 */
public abstract class ConfirmableTask extends AbstractCommand implements Task, ActionContext {

	protected ConfirmableTask() {
	}

	/**
	 * Does the task's work with the user's answer.
	 *
	 * @param confirmed true when the user chose to go on
	 */
	protected abstract void onConfirmed(boolean confirmed);

	@Override
	public void setValue(final boolean value) {
		onConfirmed(value);
	}

	@Override
	public void setSelected(final boolean value) {
		onConfirmed(value);
	}

	@Override
	public void commit(final boolean value) {
		onConfirmed(value);
	}

	@Override
	public void setActive(final boolean value) {
		onConfirmed(value);
	}

	@Override
	protected void doExecute() {
		onConfirmed(true);
	}
}
