/*
 * Hands out the submission record of an expand task only once the task reports done; before that,
 * get throws IllegalStateException naming the workspace, which is kept only for that message.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.submission.SubmissionRecord;
import com.misalia.basis.util.codec.Supplier;

/**
 * The submission record that a workspace's expand step left, once its steps have run.
 */
final class ExpandResult implements Supplier<SubmissionRecord> {

	private final SubmissionTray2 workspace;
	private final DocumentExpandTask expandTask;

	ExpandResult(final SubmissionTray2 workspace, final DocumentExpandTask expandTask) {
		this.workspace = workspace;
		this.expandTask = expandTask;
	}

	@Override
	public SubmissionRecord get() {
		if (!expandTask.isDone()) {
			throw new IllegalStateException("The submission of workspace " + workspace.getId() + " is not prepared yet.");
		}
		// The task's record is passed through with no null check.
		return expandTask.getRecord();
	}
}
