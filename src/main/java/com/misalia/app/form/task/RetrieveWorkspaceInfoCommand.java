/*
 * Collects what a viewer's workspace needs to display one participant's tray in a business
 * process. Two participants are involved. The first is the one named by participantId, whose tray
 * and sheet groups are read. The second is the viewer, resolved from the participant stored on the
 * viewer workspace, whose sheet groups, sheet assignments and ledger are read. The constructor
 * passes each id to ArgumentCheck.notNull and logs the ids at debug level; execute then fills the
 * fields, which the getters return as they are.
 */
package com.misalia.app.form.task;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.model.core.application.HistoryEntry;
import com.misalia.app.core.domain.model.Participant;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.domain.core.submission.BusinessProcess;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.model.core.workflow.SheetAssignments;
import com.misalia.app.model.core.workflow.StatusEntry;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.basis.text.locale.LocalizedTexts;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ArgumentCheck;
import com.misalia.basis.util.logging.Logger;
import java.util.List;
import java.util.Map;
import com.misalia.basis.common.CommandContext;


final public class RetrieveWorkspaceInfoCommand extends LockedEnvTask
{
	private static final Class declaringClass = RetrieveWorkspaceInfoCommand.class;
	private static final Logger log = new Logger(declaringClass);

	private final ProcessKey processId;
	private final ParticipantId participantId;
	private final WorkspaceId viewerWorkspaceId;

	private List<StatusEntry> statusList;
	private List<HistoryEntry> statusHistory;
	private List pending;
	/**
	 * Sheet groups of the participant named by participantId.
	 */
	private List<ParticipantId> sheetGroups;
	/**
	 * Holds the viewer participant's sheet groups, not those of the target participant.
	 */
	private List<ParticipantId> sheetGroupStatus;
	private WorkspaceId workspaceDefinition;
	private SheetAssignments sheetAssignments;

	/**
	 * Form keys per package, read from the target tray; getSheetAssignmentList returns this map.
	 */
	private Map<PackageId,List<List<Document>>> ledger;
	/**
	 * Dimension selections per package, read from the target tray.
	 */
	private Map<PackageId,DimensionSelection> statusMap;

	/**
	 * Ledger of the viewer workspace, not of the target tray.
	 */
	private LocalLedger localLedger;

	public /*constructor*/ RetrieveWorkspaceInfoCommand(
		final ApplicationId applicationId,
		final ProcessKey processId,
		final ParticipantId participantId,
		final WorkspaceId viewerWorkspaceId
	)
	{
		super(applicationId);

		ArgumentCheck.notNull(applicationId,declaringClass,"RetrieveWorkspaceInfoCommand","applicationId");
		ArgumentCheck.notNull(processId,declaringClass,"RetrieveWorkspaceInfoCommand","processId");
		ArgumentCheck.notNull(participantId,declaringClass,"RetrieveWorkspaceInfoCommand","participantId");
		ArgumentCheck.notNull(viewerWorkspaceId,declaringClass,"RetrieveWorkspaceInfoCommand","viewerWorkspaceId");

		this.processId = processId;
		this.participantId = participantId;
		this.viewerWorkspaceId = viewerWorkspaceId;

		logParameters();
	}

	private void logParameters()
	{
		// Returning early skips the four debug calls when debug output is off.
		if (!log.isDebugEnabled())
			return;

		log.debug("applicationId",application);
		log.debug("processId",processId);
		log.debug("participantId",participantId);
		log.debug("viewerWorkspaceId",viewerWorkspaceId);
	}

	public void execute(CommandContext context)
	{
		final AppSession appSession;
		final BusinessProcess processData;
		final Participant participant;
		final SubmissionTray2 workspaceData;
		final SubmissionTray2 viewerData;
		final Participant viewerParticipant;

		appSession = ServiceLocator.lookup(SessionService.class).getSession(application);

		processData = (BusinessProcess) appSession.getProcessFactory().resolveProcess(processId);
		participant = appSession.getApplication().getDirectory().getParticipants().get(participantId);
		// The tray is found through the participant resolved by key, so it belongs to the target
		// participant, not to the viewer.
		workspaceData = (SubmissionTray2) processData.findTray(
			appSession.getContext().getApplication().getParticipantProvider().findByKey(participantId));
		viewerData = appSession.getContexts().findWorkspace(viewerWorkspaceId);
		// The viewer participant comes from the id stored on the viewer workspace, not from a
		// constructor argument.
		viewerParticipant = appSession.getApplication().getDirectory().getParticipants().get(viewerData.getParticipantId());

		setDetail(
			"APPLICATION=" + appSession.getApplication().label() +
			",WORKSPACE=" + workspaceData.getLedgerText()
		);

		workspaceDefinition = workspaceData.getId();
		sheetGroupStatus = viewerParticipant.getSheetGroups();
		statusList = processData.getStatusList();
		statusHistory = processData.getStatusHistory();
		pending = processData.getPending();
		sheetGroups = participant.getSheetGroups();
		// The target tray is asked for its sheet assignments as they apply to the viewer
		// participant.
		sheetAssignments = workspaceData.getSheetAssignments(viewerParticipant);
		ledger = workspaceData.getFormKeys();
		statusMap = workspaceData.getDimensionSelections();
		localLedger = viewerData.getLedger();
	}

	public List<StatusEntry> getStatusList()
	{
		return statusList;
	}

	public List<HistoryEntry> getStatusHistory()
	{
		return statusHistory;
	}

	public List getPending()
	{
		return pending;
	}

	public List<ParticipantId> getSheetGroups()
	{
		return sheetGroups;
	}

	public WorkspaceId getWorkspaceDefinition()
	{
		return workspaceDefinition;
	}

	public List<ParticipantId> getSheetGroupStatus()
	{
		return sheetGroupStatus;
	}

	public SheetAssignments getSheetAssignments()
	{
		return sheetAssignments;
	}

	public Map<PackageId, List<List<Document>>> getSheetAssignmentList()
	{
		return ledger;
	}

	public LocalLedger getLedger()
	{
		return localLedger;
	}

	public Map<PackageId, DimensionSelection> getStatusMap()
	{
		return statusMap;
	}

	protected LocalizedText getTitle()
	{
		return LocalizedTexts.of(new String[][]
		{
			{"en","Workspace Status Info"},
			{"ja","ワークスペース状況取得"}
		});
	}

	protected String getKey()
	{
		// The process id is not part of the key, so commands that differ only in process share a
		// key.
		return application + "," + participantId + "," + viewerWorkspaceId;
	}
}
