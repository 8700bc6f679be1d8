/*
 * Produces a package's downloadable document as a queued, read-only step. run resolves the
 * workspace, its application context, the participant and the package definition, then opens the
 * participant's ledger under the workspace's ledger key and renders every document layout of the
 * package into one text buffer. That text becomes the UTF-8 content of a DownloadedDocument, which
 * getDocument hands to whoever reads the step's result.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.model.submission.DownloadedDocument;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.document.DocumentComposer;
import com.misalia.app.common.document.DocumentKind;
import com.misalia.app.common.document.DocumentLayout;
import com.misalia.app.common.document.DocumentWriter;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.util.codec.LockMode;
import com.misalia.basis.util.codec.Task;

import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Deque;
import java.util.Locale;

/**
 * Builds the documents of a package from a workspace's ledger: each document layout of the package,
 * composed over the package's dimensions for the participant, written one after the other.
 */
final class DocumentBuildTask extends PackageDocumentStep {

	private final DocumentKind kind;
	private DownloadedDocument document;

	DocumentBuildTask(final Deque<Task> steps, final ApplicationId applicationId, final ParticipantId participantId,
			final PackageId packageDefId, final WorkspaceId trayId, final DimensionTree dimensions, final Locale locale,
			final DocumentKind kind) {
		super(steps, applicationId, participantId, packageDefId, trayId, dimensions, locale);
		this.kind = kind;
	}

	@Override
	public LockMode lockMode() {
		return LockMode.READ_ONLY;
	}

	@Override
	public void run() {
		final SubmissionTray2 workspace = SubmissionTray2.findById(trayId);
		final ApplicationContext context = workspace.getLocalContext();
		final Criteria participant = context.getApplication().getParticipantProvider().findByKey(participantId);
		final PackageDefinition packageDef = BusinessProcess.getRepository()
				.loadEntity(PackageDefinition.class, packageDefId);
		final LocalLedger ledger = context.openLedger(participant, workspace.getLedgerKey());
		// One writer is shared by all layouts, so their texts follow one another in the package's
		// layout order with nothing added between them; a package with no layouts gives an empty
		// document.
		final StringWriter text = new StringWriter();
		for (final DocumentLayout layout : packageDef.getDocumentLayouts()) {
			final DocumentComposer composer = new DocumentComposer(layout, ledger, dimensions, participant,
					context.getConfiguration());
			composer.setLocale(locale);
			new DocumentWriter(composer).write(text);
		}
		// The document takes the package's label as its name.
		document = new DownloadedDocument(packageDef.label(), text.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Completion is read from the document itself, so a run that throws before this assignment
	 * leaves the step not done.
	 */
	@Override
	public boolean isDone() {
		return document != null;
	}

	/**
	 * Null until run has finished.
	 */
	DownloadedDocument getDocument() {
		return document;
	}
}
