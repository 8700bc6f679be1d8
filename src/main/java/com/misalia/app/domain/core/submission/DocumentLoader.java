package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.submission.DownloadedDocument;
import com.misalia.basis.util.codec.LockMode;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.codec.Task;
import com.misalia.basis.util.lang.KeyValuePair;

/**
 * A step that takes the document that the build step before it made, so that the steps after it
 * read it from memory.
 */
final class DocumentLoader implements Task {

	private final SubmissionTray2 workspace;
	private final LockMode lockMode;
	private final KeyValuePair<Supplier<DownloadedDocument>, Task> download;
	private DownloadedDocument document;
	private boolean done;

	DocumentLoader(final SubmissionTray2 workspace, final LockMode lockMode,
			final KeyValuePair<Supplier<DownloadedDocument>, Task> download) {
		this.workspace = workspace;
		this.lockMode = lockMode;
		this.download = download;
	}

	@Override
	public LockMode lockMode() {
		return lockMode;
	}

	@Override
	public void run() {
		document = download.key.get();
		done = true;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	DownloadedDocument getDocument() {
		return document;
	}
}
