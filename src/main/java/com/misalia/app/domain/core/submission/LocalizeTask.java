package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.util.codec.LockMode;
import com.misalia.basis.util.codec.Task;

import java.util.Deque;
import java.util.Locale;

/**
 * Readies a workspace's ledger before a package's documents are built from it: the edition under
 * the workspace's ledger key is made to exist and, for a full localization, the application's data
 * is refreshed first.
 */
final class LocalizeTask extends PackageDocumentStep {

	private final boolean fullLocalize;
	private boolean done;

	LocalizeTask(final Deque<Task> steps, final ApplicationId applicationId, final ParticipantId participantId,
			final PackageId packageDefId, final WorkspaceId trayId, final DimensionTree dimensions, final Locale locale,
			final boolean fullLocalize) {
		super(steps, applicationId, participantId, packageDefId, trayId, dimensions, locale);
		this.fullLocalize = fullLocalize;
	}

	@Override
	public LockMode lockMode() {
		return LockMode.READ_WRITE;
	}

	@Override
	public void run() {
		final SubmissionTray2 workspace = SubmissionTray2.findById(trayId);
		final ApplicationContext context = workspace.getLocalContext();
		if (fullLocalize) {
			context.getApplication().refresh();
		}
		context.getEditionService().ensureKeyExists(workspace.getLedgerKey());
		done = true;
	}

	@Override
	public boolean isDone() {
		return done;
	}
}
