/*
 * A Swing task that confirms the browser's primary edition field and then applies a stored edit
 * operation to the current instance. changeParticipant builds it when validation for the new
 * participant yields an operation.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.swing.tasks.SwingTask;
import com.misalia.app.swing.tasks.SwingTaskExecutor;

class CommitTask extends SwingTask {
	final BrowserModel owner;
	final EditOperation pending;

	CommitTask(final BrowserModel browserField, final SwingTaskExecutor executor,
			final Runnable start, final Runnable verify, final Runnable revert, final EditOperation pending) {
		super(executor, start, verify, revert);

		this.owner = browserField;
		this.pending = pending;
	}

	@Override
	protected void perform() {
		this.owner.editionField.confirm();
		this.owner.applyResult(this.owner.getRequest(), this.pending);
	}
}
