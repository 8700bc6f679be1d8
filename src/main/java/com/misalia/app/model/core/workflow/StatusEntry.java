package com.misalia.app.model.core.workflow;

import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.basis.label.LabeledValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One workspace of a process in the process's status list: its participant, the workspace, and
 * where each of its packages stands for acceptance.
 */
public final class StatusEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private final LabeledValue<ParticipantId> participant;
	private final WorkspaceId workspace;
	private final List<AcceptanceStatus> packages;

	public StatusEntry(final LabeledValue<ParticipantId> participant, final WorkspaceId workspace,
			final List<? extends AcceptanceStatus> packages) {
		this.participant = participant;
		this.workspace = workspace;
		this.packages = new ArrayList<AcceptanceStatus>(packages);
	}

	public LabeledValue<ParticipantId> getParticipant() {
		return participant;
	}

	public WorkspaceId getWorkspace() {
		return workspace;
	}

	public List<AcceptanceStatus> getPackages() {
		return Collections.unmodifiableList(packages);
	}
}
