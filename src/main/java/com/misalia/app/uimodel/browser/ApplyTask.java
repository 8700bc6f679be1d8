/*
 * A Swing task that applies a stored edit operation to the browser model's current instance
 * reference. BrowserModel.changeEdition builds it only after validation has produced that
 * operation.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.swing.tasks.SwingTask;
import com.misalia.app.swing.tasks.SwingTaskExecutor;

class ApplyTask extends SwingTask {
	final BrowserModel owner;
	final EditOperation pending;

	ApplyTask(final BrowserModel browserField, final SwingTaskExecutor executor,
			final Runnable start, final Runnable verify, final Runnable revert, final EditOperation pending) {
		super(executor, start, verify, revert);

		this.owner = browserField;
		this.pending = pending;
	}

	@Override
	protected void perform() {
		// The instance reference is read when the task runs, not when it is built.
		this.owner.applyResult(this.owner.getRequest(), this.pending);
	}
}
