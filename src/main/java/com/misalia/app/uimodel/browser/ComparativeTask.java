/*
 * A Swing task for comparative edition changes. It resolves no edit operation; it reloads the
 * browser model's form with the callback and calls start(true) on what reload returns.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.swing.tasks.SwingTask;
import com.misalia.app.swing.tasks.SwingTaskExecutor;

class ComparativeTask extends SwingTask {
	final ComparativeEditionSource owner;
	final Runnable callback;

	ComparativeTask(final ComparativeEditionSource browserField, final SwingTaskExecutor executor,
			final Runnable start, final Runnable verify, final Runnable revert, final Runnable callback) {
		super(executor, start, verify, revert);

		this.owner = browserField;
		this.callback = callback;
	}

	@Override
	protected void perform() {
		this.owner.owner.form.reload(this.callback).start(true);
	}
}
