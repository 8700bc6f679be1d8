/*
 * A Swing task for previews that applies an operation to an instance ref fixed when the task was
 * built. Unlike the other browser tasks, it is given no revert step, and a null ref makes
 * applyResult clear the form.
 */
package com.misalia.app.uimodel.browser;

import com.misalia.platform.core.data.Ref;
import com.misalia.app.approval.workflow.ProcessInstance;
import com.misalia.app.common.editing.operation.EditOperation;
import com.misalia.app.swing.tasks.SwingTask;
import com.misalia.app.swing.tasks.SwingTaskExecutor;

class PreviewTask extends SwingTask {
	final BrowserModel owner;
	final Ref<ProcessInstance> request;
	final EditOperation result;

	PreviewTask(final BrowserModel owner, final SwingTaskExecutor executor, final Runnable start,
			final Ref<ProcessInstance> request, final EditOperation result) {
		super(executor, start);

		this.owner = owner;
		this.request = request;
		this.result = result;
	}

	@Override
	protected void perform() {
		this.owner.applyResult(this.request, this.result);
	}
}
