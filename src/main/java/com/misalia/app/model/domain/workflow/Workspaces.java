package com.misalia.app.model.domain.workflow;

import java.util.ArrayList;
import java.util.List;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.model.process.ProcessServices;
import com.misalia.app.api.model.submission.ManagementProcessId;
import com.misalia.app.api.model.submission.WorkspaceStatus;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.domain.core.submission.ApplicationContextRegistry;
import com.misalia.app.domain.core.submission.SubmissionTray;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.api.model.tray.TrayKey;
import com.misalia.app.server.domain.workflow.StatusList;
import com.misalia.basis.label.LabeledValue;

/**
 * The workspaces of an application's processes, as the form tasks reach them through the
 * session: a participant's workspace in a process, and the status of the workspaces that a
 * participant, or a user through the participants it acts for, works in.
 */
public class Workspaces {

	private final ChangeEvent application;

	private final ApplicationContextRegistry contexts;

	private final ProcessServices processes;

	Workspaces(ChangeEvent application, ApplicationContextRegistry contexts, ProcessServices processes) {
		this.application = application;
		this.contexts = contexts;
		this.processes = processes;
	}

	/** The package tray of a workspace that the key names. */
	public SubmissionTray locatePackage(TrayKey key) {
		return (SubmissionTray) processes.createCalculationFor(key);
	}

	/** The workspaces of one process. */
	public ProcessWorkspaces edition(ManagementProcessId process) {
		return new ProcessWorkspaces(process);
	}

	/** The status of each of the participant's workspaces, as the participant sees it. */
	public StatusList statusForParticipant(ParticipantId participant) {
		return new StatusList(statusesOf(participant));
	}

	/** The status of the workspaces of every participant that the user acts for. */
	public StatusList statusForUser(UserAccount account) {
		List<WorkspaceStatus> statuses = new ArrayList<WorkspaceStatus>();
		for (LabeledValue<ParticipantId> participant : application.getAuthorityManager().listForUser(account.getId())) {
			statuses.addAll(statusesOf(participant.getValue()));
		}
		return new StatusList(statuses);
	}

	private List<WorkspaceStatus> statusesOf(ParticipantId participant) {
		Criteria viewer = application.getParticipantProvider().findByKey(participant);
		List<WorkspaceStatus> statuses = new ArrayList<WorkspaceStatus>();
		for (SubmissionTray2 workspace : contexts.findWorkspaces(participant)) {
			statuses.add(workspace.getWorkspaceStatus(viewer));
		}
		return statuses;
	}

	/** The workspaces of one process, one for each participant. */
	public final class ProcessWorkspaces {

		private final ManagementProcessId process;

		ProcessWorkspaces(ManagementProcessId process) {
			this.process = process;
		}

		/** The participant's workspace in the process, or null when it has none. */
		public SubmissionTray2 forParticipant(Participant participant) {
			return contexts.findWorkspace(process, participant.getId());
		}
	}
}
