/*
 * Hands out the document of a build task only once the task reports done; before that, get throws
 * IllegalStateException naming the workspace, which is kept only for that message.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.submission.DownloadedDocument;
import com.misalia.basis.util.codec.Supplier;

/**
 * The document that a workspace's build task built, once its steps have run.
 */
final class DocumentResult implements Supplier<DownloadedDocument> {

	private final SubmissionTray2 workspace;
	private final DocumentBuildTask buildTask;

	DocumentResult(final SubmissionTray2 workspace, final DocumentBuildTask buildTask) {
		this.workspace = workspace;
		this.buildTask = buildTask;
	}

	@Override
	public DownloadedDocument get() {
		// The check runs on every call rather than in the constructor, so this supplier can be
		// created before the build finishes.
		if (!buildTask.isDone()) {
			throw new IllegalStateException("The document of workspace " + workspace.getId() + " is not built yet.");
		}
		return buildTask.getDocument();
	}
}
