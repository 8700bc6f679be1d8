package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.service.FileType;
import com.misalia.app.api.model.submission.DownloadedDocument;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.SubmissionRecord;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.util.codec.LockMode;
import com.misalia.basis.util.codec.Task;

import java.util.Queue;

/**
 * The last step of a submission's preparation: takes the package document that the loader before it
 * read into memory and finds the record of the submission it belongs to, the latest one of the
 * author's tray for the package.
 */
final class DocumentExpandTask implements Task {

	private final DocumentLoader loader;
	private final ApplicationId applicationId;
	private final ParticipantId author;
	private final FileType fileType;
	private final PackageId packageDefId;
	private final WorkspaceId workspaceId;
	private final WorkspaceId authorTrayId;
	private final String description;
	private DownloadedDocument document;
	private SubmissionRecord record;
	private boolean done;

	DocumentExpandTask(final Queue<Task> steps, final ApplicationId applicationId, final ParticipantId author,
			final FileType fileType, final PackageId packageDefId, final WorkspaceId workspaceId,
			final WorkspaceId authorTrayId, final String description) {
		// The loader is the last one queued before this step; it is gone from the queue once it ran.
		DocumentLoader last = null;
		for (final Task step : steps) {
			if (step instanceof DocumentLoader) {
				last = (DocumentLoader) step;
			}
		}
		this.loader = last;
		this.applicationId = applicationId;
		this.author = author;
		this.fileType = fileType;
		this.packageDefId = packageDefId;
		this.workspaceId = workspaceId;
		this.authorTrayId = authorTrayId;
		this.description = description;
	}

	@Override
	public LockMode lockMode() {
		return LockMode.READ_ONLY;
	}

	@Override
	public void run() {
		document = (loader == null) ? null : loader.getDocument();
		final SubmissionTray tray = SubmissionTray.find(authorTrayId, packageDefId);
		final Submission latest = (tray == null) ? null : tray.getLatestSubmission();
		record = (latest == null) ? null : latest.getState().record;
		done = true;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	DownloadedDocument getDocument() {
		return document;
	}

	SubmissionRecord getRecord() {
		return record;
	}
}
