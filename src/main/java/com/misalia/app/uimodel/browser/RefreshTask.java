/*
 * A Swing task that re-validates the loaded instance weakly in prepare, keeps the operation found,
 * and applies it in perform. It is offered only while the model is not disposed and has an
 * instance.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.swing.tasks.SwingTask;
import com.misalia.app.swing.tasks.SwingTaskExecutor;

class RefreshTask extends SwingTask {
	final BrowserModel owner;
	EditOperation pending;

	RefreshTask(final BrowserModel browserField, final SwingTaskExecutor executor) {
		super(executor);

		this.owner = browserField;
	}

	@Override
	public boolean isAvailable() {
		if (this.owner.isDisposed())
			return false;

		return this.owner.hasResult();
	}

	@Override
	protected boolean prepare() {
		// Weak validation is used here, while the other callers of resolveCurrent pass false.
		this.pending = this.owner.resolveCurrent(true);

		return this.pending != null;
	}

	@Override
	protected void perform() {
		this.owner.applyResult(this.owner.getRequest(), this.pending);
	}
}
