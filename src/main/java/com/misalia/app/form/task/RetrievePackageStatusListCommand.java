/*
 * Captures the state of one business process as seen by one participant. It always captures the
 * process's status list, status history, pending items and package status. When the participant
 * has a tray in the process, it also captures that tray's id, its checkout and update flags, the
 * process ledger, the tray's acceptance statuses and a future for the tray's package statuses.
 * executeInLock gathers all of this but only stores the future; refreshResults must be called
 * afterwards to take the package statuses out of it, or getStatuses keeps returning an empty list.
 * The two status list getters return an empty list instead of null.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.model.core.application.HistoryEntry;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.core.workflow.AcceptanceStatus;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.core.workflow.PackageStatus;
import com.misalia.app.model.core.workflow.PackageStatusEntry;
import com.misalia.app.domain.core.submission.BusinessProcess;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.model.core.workflow.StatusEntry;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.core.ExecutionContext;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ArgumentCheck;
import com.misalia.basis.util.concurrent.FutureResult;
import com.misalia.basis.util.logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class RetrievePackageStatusListCommand extends LockedAppTask
{
	private static final Class declaringClass = RetrievePackageStatusListCommand.class;
	private static final Logger log = new Logger(declaringClass);

	private final ProcessKey processId;
	private final ParticipantId participantId;

	private boolean checkedOut;
	private boolean updated;
	private WorkspaceId workspaceDefinition;
	private List<StatusEntry> statusList;
	private List<HistoryEntry> ledger;
	private List items;
	private PackageStatus packageStatus;
	private List<PackageStatusEntry> statuses;
	private List<AcceptanceStatus> acceptanceStatuses;
	private LocalLedger cachedLedger;

	/**
	 * Holds the pending package statuses between executeInLock and refreshResults, and is cleared
	 * once read; transient keeps it out of default Java serialization.
	 */
	private transient FutureResult<List<PackageStatusEntry>> cachedResult;

	public /*constructor*/ RetrievePackageStatusListCommand(
		final ApplicationId applicationId,
		final ProcessKey processId,
		final ParticipantId participantId
	)
	{
		super(applicationId);

		ArgumentCheck.notNull(applicationId,declaringClass,"RetrieveAcceptanceStatusListCommand","applicationId");
		ArgumentCheck.notNull(applicationId,declaringClass,"RetrieveAcceptanceStatusListCommand","processId");
		ArgumentCheck.notNull(participantId,declaringClass,"RetrieveAcceptanceStatusListCommand","participantId");

		this.processId = processId;
		this.participantId = participantId;
	}

	public ApplicationId getApplicationId()
	{
		return application;
	}

	public void executeInLock(ExecutionContext context)
	{
		final AppSession appSession;
		final BusinessProcess processData;
		final SubmissionTray2 workspaceData;
		final Participant participant;

		appSession = ServiceLocator.lookup(SessionService.class).getSession(getApplicationId());

		processData = (BusinessProcess) appSession.getProcessFactory().resolveProcess(processId);
		statusList = processData.getStatusList();
		ledger = processData.getStatusHistory();
		items = processData.getPending();
		packageStatus = processData.getPackageStatus();
		// Every output field is reset before the tray lookup, so running the command again leaves
		// no tray data from an earlier run when the participant no longer has a tray.
		checkedOut = false;
		updated = false;
		cachedResult = null;
		statuses = null;
		acceptanceStatuses = null;
		workspaceDefinition = null;
		cachedLedger = null;

		participant = appSession.getApplication().getDirectory().getParticipants().get(participantId);
		// The tray is looked up for the participant found by key; a null result means the
		// participant has no tray in this process.
		workspaceData = (SubmissionTray2) processData.findTray(
			appSession.getContext().getApplication().getParticipantProvider().findByKey(participantId));

		setDetail(
			"APPLICATION=" + appSession.getApplication().label() +
			",PROCESS=" + processData.getLedgerKeyName() +
			",PARTICIPANT=" + participant.label()
		);

		// Without a tray, the workspace id, ledger, future and acceptance statuses stay null and
		// both flags stay false.
		if (workspaceData != null)
		{
			workspaceDefinition = workspaceData.getId();
			checkedOut = workspaceData.isCheckedOut();
			updated = workspaceData.isUpdated();
			// The ledger comes from the process rather than the tray, but it is kept only when the
			// tray exists.
			cachedLedger = processData.getLedger();
			cachedResult = workspaceData.getPackageStatuses();
			acceptanceStatuses = workspaceData.getAcceptanceStatuses();
		}
	}

	// Resolves the package statuses requested during execution.
	public void refreshResults()
	{
		// The future is read once and then dropped, so later calls keep the stored statuses; when
		// there is no future, nothing changes.
		if (cachedResult != null)
		{
			statuses = cachedResult.get();
			cachedResult = null;
		}
	}

	public PackageStatus getPackageStatus()
	{
		return packageStatus;
	}

	public WorkspaceId getWorkspaceDefinition()
	{
		return workspaceDefinition;
	}

	public LocalLedger getLedger()
	{
		return cachedLedger;
	}

	public List<StatusEntry> getStatusItems()
	{
		return statusList;
	}

	public List<HistoryEntry> getWorkspaceStatuses()
	{
		return ledger;
	}

	public List getItems()
	{
		return items;
	}

	public List<PackageStatusEntry> getStatuses()
	{
		// A fresh empty list is built on each call while statuses is null, so callers get a
		// different instance every time.
		if (statuses == null)
			return new ArrayList<PackageStatusEntry>(0);

		return statuses;
	}

	public List<AcceptanceStatus> getAcceptanceStatuses()
	{
		if (acceptanceStatuses == null)
			return new ArrayList<AcceptanceStatus>(0);

		return acceptanceStatuses;
	}

	public boolean isCheckedOut()
	{
		return checkedOut;
	}

	public boolean isUpdated()
	{
		return updated;
	}

	protected LocalizedText getTitle()
	{
		return LocalizedTexts.of(new String[][]
		{
			{"en","Retrieve Package Status List"},
			{"ja","パッケージ状況リスト取得"}
		});
	}

	protected String getKey()
	{
		// The key names the process and the participant, not the workspace.
		return getApplicationId() + "," + processId + "," + participantId;
	}
}
