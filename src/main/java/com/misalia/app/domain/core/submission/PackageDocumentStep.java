package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.util.codec.Task;

import java.util.Deque;
import java.util.Locale;

/**
 * A step of getting a package's documents from a workspace (its {@link LocalizeTask} and
 * {@link DocumentBuildTask}): the request that both are made with, the queue they run in, the
 * participant's package in the workspace with the package's dimensions, and the locale.
 */
abstract class PackageDocumentStep implements Task {

	final Deque<Task> steps;
	final ApplicationId applicationId;
	final ParticipantId participantId;
	final PackageId packageDefId;
	final WorkspaceId trayId;
	final DimensionTree dimensions;
	final Locale locale;

	PackageDocumentStep(final Deque<Task> steps, final ApplicationId applicationId, final ParticipantId participantId,
			final PackageId packageDefId, final WorkspaceId trayId, final DimensionTree dimensions, final Locale locale) {
		this.steps = steps;
		this.applicationId = applicationId;
		this.participantId = participantId;
		this.packageDefId = packageDefId;
		this.trayId = trayId;
		this.dimensions = dimensions;
		this.locale = locale;
	}
}
