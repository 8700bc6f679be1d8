/*
 * Models a business process that belongs to an application, a process definition, a fiscal year
 * and a relative period, and moves it through ACTIVE, STARTED and FINALIZED using a fixed
 * transition table. Static finders run query strings built from entity class names, and static
 * builders assemble the details and sorted summaries that describe an application's processes. An
 * action first goes through prepareAction, which checks the table and queues the tasks for that
 * action. Unless the action closes the process, the last task queued is a status task.
 * executeAction then drains that queue in order. Instance methods also create workspaces
 * (submission trays) for the participants in scope, branch their ledger editions from the
 * process's ledger key, and report their packages, history and completeness.
 */
package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.app.api.core.ledger.OwnerDimensionId;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.api.ledger.account.EditionService;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.application.ProcessTemplate;
import com.misalia.app.core.domain.model.ApplicationLocks;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.api.core.process.ManagedProcess;
import com.misalia.app.api.core.process.Period;
import com.misalia.app.api.core.process.PeriodPermissions;
import com.misalia.app.api.core.process.ProcessActionType;
import com.misalia.app.api.core.process.ProcessConfiguration;
import com.misalia.app.api.core.process.ProcessConfigurationService;
import com.misalia.app.approval.workflow.ProcessDefinitionKey;
import com.misalia.app.api.core.process.ProcessDetails;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.app.api.core.process.ProcessSummary;
import com.misalia.app.api.core.process.UnsupportedActionException;
import com.misalia.app.domain.core.submission.Workspace;
import com.misalia.app.api.model.tray.Tray;
import com.misalia.app.common.period.PeriodStructure;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.responsibility.ResponsibilityCodec;
import com.misalia.app.domain.core.ledger.AuthorityFile;
import com.misalia.app.domain.core.ledger.DimensionToken;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.basis.message.Message;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.server.TaskSequence;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.TaskWrapper;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.locks.Lock;

/**
 * A business process over a snapshot definition, a fiscal year and a relative
 * period, with the status transitions its actions allow.
 */
public final class BusinessProcess extends BusinessProcess2 implements
		ManagedProcess, com.misalia.app.api.model.submission.SubmissionProcess {

	/**
	 * Used both for the logger and to put the fully qualified class name into every query string
	 * below, so moving or renaming the class changes the queries with it.
	 */
	private static final Class processClass = BusinessProcess.class;

	private final static Logger logger = new Logger(processClass);

	/**
	 * Shared comparator that orders by definition index, then by fiscal year label, then by period
	 * label.
	 */
	static final Comparator<BusinessProcess> ORDER = new BusinessProcessComparator();

	/**
	 * Maps the current status to each allowed action and the status it leads to. An action that is
	 * present with a null value closes the process, so callers must test containsKey, not get, to
	 * tell a closing action from an unsupported one. Any status that is not a key is rejected with
	 * IllegalArgumentException by isSupported, allowedActions and nextStatus alike.
	 */
	private final static Map<ProcessStatus,Map<ProcessActionType,ProcessStatus>> STATUS_TRANSITIONS;

	private static final String APPLICATION_QUERY;

	private static final String FISCAL_YEAR_QUERY;

	private static final String DEFINITION_QUERY;

	private static final String PROCESS_DEF_EDITION_QUERY;

	private static final String PARTICIPANT_QUERY;

	private static final Class[] PARTICIPANT_PARAM_TYPES;

	private static final String EXECUTOR_QUERY;

	private static final Class[] EXECUTOR_PARAM_TYPES;

	private static final String SPLITTER_QUERY;

	private static final Class[] SPLITTER_PARAM_TYPES;

	private static final String PERIOD_QUERY;

	private static final Class[] PERIOD_PARAM_TYPES;

	static {

		// Fill Status Transitions
		final Map<ProcessStatus,Map<ProcessActionType,ProcessStatus>> statusTransitions = new HashMap<ProcessStatus,Map<ProcessActionType,ProcessStatus>>();

		final ProcessStatus activeStatus = ProcessStatus.ACTIVE;
		final Map<ProcessActionType, ProcessStatus> activeActions = new HashMap<ProcessActionType, ProcessStatus>();
		activeActions.put(ProcessActionType.START, ProcessStatus.STARTED);
		// OPEN_YEAR leaves the status at ACTIVE; its work lies in the tasks that prepareAction
		// queues for it.
		activeActions.put(ProcessActionType.OPEN_YEAR, ProcessStatus.ACTIVE);
		// A null target marks a closing action. For it, prepareAction queues a refresh and cleanup
		// instead of a status change.
		activeActions.put(ProcessActionType.CLOSE, null);
		statusTransitions.put(activeStatus, Collections
				.unmodifiableMap(activeActions));

		// STARTED allows only FINISH. Any other action there fails isSupported, and prepareAction
		// throws UnsupportedActionException.
		final ProcessStatus startedStatus = ProcessStatus.STARTED;
		final Map<ProcessActionType, ProcessStatus> startedActions = new HashMap<ProcessActionType, ProcessStatus>();
		startedActions.put(ProcessActionType.FINISH, ProcessStatus.FINALIZED);
		statusTransitions.put(startedStatus, Collections
				.unmodifiableMap(startedActions));

		final ProcessStatus finalizedStatus = ProcessStatus.FINALIZED;
		final Map<ProcessActionType, ProcessStatus> finalizedActions = new HashMap<ProcessActionType, ProcessStatus>();
		// From FINALIZED, OPEN_YEAR returns to ACTIVE and REBUILD returns to STARTED.
		// CARRY_FORWARD and FINALIZE leave the status at FINALIZED.
		finalizedActions.put(ProcessActionType.OPEN_YEAR, ProcessStatus.ACTIVE);
		finalizedActions.put(ProcessActionType.CARRY_FORWARD, ProcessStatus.FINALIZED);
		finalizedActions.put(ProcessActionType.FINALIZE, ProcessStatus.FINALIZED);
		finalizedActions
				.put(ProcessActionType.REBUILD, ProcessStatus.STARTED);
		finalizedActions.put(ProcessActionType.CLOSE, null);
		statusTransitions.put(finalizedStatus, Collections
				.unmodifiableMap(finalizedActions));

		// Both the outer map and each inner map are unmodifiable, so the table cannot change after
		// class initialisation.
		STATUS_TRANSITIONS = Collections.unmodifiableMap(statusTransitions);

		APPLICATION_QUERY = "FROM x IN CLASS " + processClass.getName()
				+ " WHERE x.applicationId = ?";

		FISCAL_YEAR_QUERY = "FROM x IN CLASS " + processClass.getName()
				+ " WHERE x.fiscalYearId = ?";

		DEFINITION_QUERY = "FROM x IN CLASS "
				+ processClass.getName()
				+ " WHERE x.definitionId = ?";

		PROCESS_DEF_EDITION_QUERY = "FROM x IN CLASS " + processClass.getName()
				+ " WHERE x.processDefEditionId = ?";

		// Joins each process to its trays through managementProcessId and keeps the processes that
		// have a tray owned by the given participant.
		PARTICIPANT_QUERY = "SELECT p FROM " + processClass.getName() + " AS p, "
				+ SubmissionTray2.class.getName()
				+ " AS w WHERE w.managementProcessId = p.id" + " AND w.participantId = ?";

		PARTICIPANT_PARAM_TYPES = new Class[] { ParticipantKey.class };

		// Walks from process to tray to submission to submission action, keeping each process in
		// which some action on a submission in one of its trays names the given participant as
		// executor.
		EXECUTOR_QUERY = "SELECT p FROM " + processClass.getName() + " AS p, "
				+ SubmissionTray2.class.getName() + " AS w, "
				+ Submission.class.getName() + " AS s, "
				+ SubmissionAction.class.getName()
				+ " AS a" + " WHERE w.managementProcessId = p.id "
				+ " AND s.workspaceId = w.id " + " AND a.submissionId = s.id "
				+ " AND a.executorParticipantId = ?";

		EXECUTOR_PARAM_TYPES = new Class[] { ParticipantKey.class };

		// Impacted Processes
		SPLITTER_QUERY = "SELECT DISTINCT p FROM " + processClass.getName()
				+ " AS p, " + ManagementProcess.class.getName() + " AS d, "
				+ PackageDefinition.class.getName() + " AS s, "
				+ RouteDefinition.class.getName()
				+ " AS r" + " WHERE p.snapshotDefinitionId = d.id "
				+ " AND d.id = s.processDefId "
				+ " AND r.id = s.submissionRouteId "
				+ " AND r.responsibilitySplitterDimensionId = ?";

		// Parameter type for SPLITTER_QUERY. That query selects each process whose definition has
		// a package on a route split by the given dimension. DISTINCT keeps one row per process
		// when several packages or routes match.
		SPLITTER_PARAM_TYPES = new Class[] { com.misalia.app.domain.core.ledger.DimensionId.class};

		// Matches by definition, fiscal year and relative period label together; findByKeys reads
		// it as a unique result.
		PERIOD_QUERY = "FROM x IN CLASS " + processClass.getName()
				+ " WHERE x.definitionId = ?"
				+ " AND x.fiscalYearId = ?"
				+ " AND x.relativePeriodLabel = ?";

		// Order must match the three placeholders of PERIOD_QUERY: definition, then fiscal year,
		// then period label.
		PERIOD_PARAM_TYPES = new Class[] { ProcessDefinitionRef.class, DimensionToken.class,
				Label.class};
	}

	public BusinessProcess() 
	{
	}

	boolean supports(final ProcessActionType action) {
		// Checks the action against the process's current status through the transition table.
		return isSupported(getStatus(), action);
	}

	static boolean isSupported(final ProcessStatus status, final ProcessActionType action) {
		final Map<ProcessActionType,ProcessStatus> actions = STATUS_TRANSITIONS.get(status);
		if (actions == null) {
			throw new IllegalArgumentException("Unexpected Process Status [" + status + "]");
		}
		// Uses containsKey rather than get, so CLOSE counts as supported even though its target is
		// null.
		return actions.containsKey(action);
	}

	// *************************
	// ***** State Machine *****
	// *************************

	/**
	 * Actions allowed in the given status.
	 */
	private static Set<ProcessActionType> allowedActions(final ProcessStatus status) {
		final Map<ProcessActionType,ProcessStatus> actions = STATUS_TRANSITIONS.get(status);
		if (actions == null) {
			throw new IllegalArgumentException("Unexpected Process Status [" + status + "]");
		}
		// The key set comes from an unmodifiable inner map and is therefore read-only; toSummary
		// copies it into a HashSet before handing it out.
		return actions.keySet();
	}

	/**
	 * Get the next status for the action.
	 *
	 * @param action
	 * @return the next status, null if the action closes the process
	 */
	static ProcessStatus nextStatus(final ProcessStatus status, final ProcessActionType action) {

		// check the current status
		final Map<ProcessActionType,ProcessStatus> actions = STATUS_TRANSITIONS.get(status);
		if (actions == null) {
			throw new IllegalArgumentException("Unexpected Process Status [" + status + "]");
		}
		// Null here means either a closing action or one the status does not allow. prepareAction
		// calls isSupported first, so only the closing meaning reaches it. Example: FINALIZED with
		// REBUILD gives STARTED, while ACTIVE with CLOSE gives null.
		return actions.get(action);
	}

	// *******************
	// ***** Queries *****
	// *******************

	static List<BusinessProcess> findByApplication(final com.misalia.app.core.domain.model.ApplicationId applicationId) {
		// Each single-parameter finder passes the query, the argument and the argument's mapped
		// type to the session.
		return session().findWithParam(
				APPLICATION_QUERY, applicationId, AuthorityFile.class);
	}

	static List<BusinessProcess> findByFiscalYear(final EditionRole fiscalYearId) {
		return session().findWithParam(
				FISCAL_YEAR_QUERY, fiscalYearId, DimensionToken.class);
	}

	static List<BusinessProcess> findByDefinition(final ProcessDefinitionKey processDefinitionId) {
		return session().findWithParam(
				DEFINITION_QUERY, processDefinitionId, ProcessDefinitionRef.class);
	}

	static List<BusinessProcess> findByEdition(final ExecutionRulesId processDefEditionKey) {
		return session().findWithParam(
				PROCESS_DEF_EDITION_QUERY, processDefEditionKey, SerializedEdition.class);
	}

	static List<BusinessProcess> findByParticipant(final ParticipantId participantId) {
		return session().findWithParams(
				PARTICIPANT_QUERY, new Object[] { participantId }, PARTICIPANT_PARAM_TYPES);
	}

	static List<BusinessProcess> findByExecutor(final ParticipantId participantId) {
		return session().findWithParams(
				EXECUTOR_QUERY, new Object[] { participantId }, EXECUTOR_PARAM_TYPES);
	}

	private static List<BusinessProcess> findBySplitter(final OwnerDimensionId
			responsibilitySplitterDimensionId) {
		// Kept private because only reportLineItem uses it, to find the processes touched by a
		// line item's owner.
		return session().findWithParams(
				SPLITTER_QUERY, new Object[] { responsibilitySplitterDimensionId }, SPLITTER_PARAM_TYPES);
	}

	/**
	 * Finds the processes impacted by the responsibility splitter dimension of
	 * a line item, forces a recompute of each and reports it.
	 */
	static void reportLineItem(final LineItem lineItem,final CommandContext progress) {

		// The line item's owner is bound to the splitter dimension parameter, so only processes
		// whose routes split by that dimension are touched.
		final List<BusinessProcess> processes = findBySplitter(lineItem.getOwner());

		// Each impacted process recomputes its definition edition entity. A progress line then
		// names the line item, definition, fiscal year and period.
		for (BusinessProcess process : processes) {

			// Force a Recompute of the snapshot for LineItem
			process.getProcessDefEditionEntity().recompute();

			progress.show(MessageCatalog.catalog.format(
					"113", new Object[] {
							lineItem.label(), process.getDefinition(), process.getFiscalYearRef(),
							process.getPeriodRef() }));
		}
	}

	/**
	 * Build a ProcessDetails object for the processes of an application.
	 *
	 * @param applicationId the application
	 * @param localeKey     the locale of the process definitions
	 */
	static ProcessDetails buildProcessDetails(final com.misalia.app.core.domain.model.ApplicationId applicationId, final UserAccountId localeKey) {

		// Definitions are loaded for the given locale. Their descriptors feed both the details
		// object and the period map, which is keyed by definition.
		final List<ManagementProcess> processes = ManagementProcess.findByDefinition(applicationId,
				localeKey);

		final List processesDefinitionId = ManagementProcess.toDescriptors(processes);

		// Roles are the fiscal-year columns of the application context. Summaries cover every
		// process of the application, whatever its definition.
		return new ProcessDetails(processesDefinitionId,
				mapLedgerLazies(processes), loadRoles(applicationId), buildPeriodMap(applicationId,
				processesDefinitionId), buildSummaries(applicationId,
				localeKey));
	}

	private static List<ProcessSummary> buildSummaries(final com.misalia.app.core.domain.model.ApplicationId applicationId,
	                                                      final UserAccountId localeKey) {
		final List<BusinessProcess> processes = findByApplication(applicationId);
		final List<ProcessSummary> summaries =
				new ArrayList<ProcessSummary>(processes.size());
		for (final BusinessProcess process : processes) {
			summaries.add(process.toSummary());
		}

		// Sorted with ProcessSummary.DEFAULT_ORDER rather than ORDER, because the list holds
		// summaries, not processes.
		Collections.sort(summaries, ProcessSummary.DEFAULT_ORDER);

		return Collections.unmodifiableList(summaries);
	}

	private static Map<ProcessDefinitionKey,LabeledValue<ParticipantId>> mapLedgerLazies(
			final List<ManagementProcess> processes) {
		final Map<ProcessDefinitionKey,LabeledValue<ParticipantId>> ledgerLazies =
				new HashMap<ProcessDefinitionKey,LabeledValue<ParticipantId>>(processes.size());

		for (ManagementProcess process : processes) {

			final Criteria criteria = process.getFinalizerRoute();
			// A definition without a finalizer route gets no entry, so a missing key means the
			// definition has no finalizer.
			if (criteria == null)
				continue;

			ledgerLazies.put(process.getIdValue(), criteria.getCache());
		}

		return Collections.unmodifiableMap(ledgerLazies);
	}

	private static List<LabeledValue<EditionRole>> loadRoles(
			final com.misalia.app.core.domain.model.ApplicationId applicationId) {
		return getChangeEvent(applicationId).getFiscalYears().getColumns();
	}

	private static ApplicationContext getChangeEvent(
			final com.misalia.app.core.domain.model.ApplicationId applicationId) {
		// Looks up the context by application id through the document repository service. The
		// result is cast to ApplicationContext, and every context use in this class relies on that
		// cast.
		return (ApplicationContext) ServiceLocator.lookup(com.misalia.app.api.model.process.DocumentRepository.class).getContext(applicationId);
	}

	private static Map<ProcessDefinitionKey,List<LabeledValue>> buildPeriodMap(
			final com.misalia.app.core.domain.model.ApplicationId applicationId,
			final List<LabeledValue<ProcessDefinitionKey>> processDefinitionLazies) {
		final PeriodStructure structure = getChangeEvent(
				applicationId).getPeriodStructure();
		final Map<ProcessDefinitionKey,List<LabeledValue>> periodMap =
				new HashMap<ProcessDefinitionKey,List<LabeledValue>>();
		for (final LabeledValue<ProcessDefinitionKey> processDefinitionLazy : processDefinitionLazies) {
			// One entry per definition descriptor. If two descriptors share a key, the later list
			// replaces the earlier one.
			periodMap.put(processDefinitionLazy.getValue(), buildPeriods(
					structure, processDefinitionLazy.getValue()));
		}
		return Collections.unmodifiableMap(periodMap);
	}

	@SuppressWarnings("unchecked")
	private static List<LabeledValue> buildPeriods(
			final PeriodStructure structure,
			final ProcessDefinitionKey processDefKey) {
		// Loads the stored definition by key to read its cycle unit, then takes that unit's child
		// labels from the structure.
		final Label unit = session().loadEntity(
				ManagementProcess.class, processDefKey).getSubmissionCyclePeriodUnitLabelValue();
		final List<Label>
				labels = structure.childLabelsOf(unit);

		// Unlike periodLabels, which falls back to an empty list, an unknown unit here is an error
		// and fails the whole details build.
		if (labels == null) {
			throw new IllegalStateException("Period Unit Label [" + unit
					+ "] is invalid.");
		}

		final List<LabeledValue> lazies =
				new ArrayList<LabeledValue>(labels.size());

		for (final Label label : labels) {
			lazies.add(periodRef(structure, label));
		}

		return Collections.unmodifiableList(lazies);
	}

	static BusinessProcess findByKeys(final ProcessDefinitionKey processDefKey,
	                                  final EditionRole fiscalYear,
	                                  final Label unit) {
		// The array order must follow PERIOD_PARAM_TYPES.
		final Object[] params = new Object[] { processDefKey,fiscalYear,unit };

		//noinspection unchecked
		return (BusinessProcess) session().findUniqueWithParams(
				PERIOD_QUERY, params, PERIOD_PARAM_TYPES);
	}

	static PeriodBundle loadPeriodBundle(final com.misalia.app.core.domain.model.ApplicationId applicationId,
	                                            final ProcessStatus status) {

		// Configuration
		final ProcessConfiguration documentRecord = ServiceLocator.lookup(ProcessConfigurationService.class)
				.getConfiguration(applicationId);
		// Bundles the calendar labels, the template layout and the display options from the
		// application's process configuration.
		final List<Label> periodLabels = documentRecord.getCalendar().getLabels();
		final ProcessTemplate template = documentRecord.getSettings().getTemplate();
		return new PeriodBundle(periodLabels,
										template.getLayout(),documentRecord.getSettings().getDisplayOptions());
	}

	/**
	 * Returns the periods of the snapshot definition.
	 */
	public List<Period> listPeriods() {
		// Rebuilt from the definition's cycle unit on every call, so findPeriod, getPeriod and
		// periodsBetween each repeat the structure lookups.
		return periodsOf(getSnapshotDefinitionEntity());
	}

	// ****************
	// ***** Attr *****
	// ****************

	private Set<ProcessActionType> allowedActionsNow() {
		return allowedActions(getStatus());
	}

	/**
	 * Helper method to return a ProcessSummary
	 */
	private ProcessSummary toSummary() {

		final Criteria finalizer = getSnapshotDefinitionEntity().getFinalizerRoute();
		// The finalizer cache is null when the definition has no finalizer route. The allowed
		// actions are copied so that the summary does not share the table's key set.
		return new ProcessSummary(getId(), getDefinition(), getFiscalYearRef(),
				getPeriodRef(), getStatus(),
				finalizer == null ? null : finalizer.getCache(),
				new HashSet<ProcessActionType>(allowedActionsNow()));
	}

	/**
	 * Retrieves the period of the snapshot definition with the given label.
	 */
	public Period findPeriod(final Label label) {
		return findPeriod(listPeriods(), label);
	}

	@Override
	public Period getPeriod(
			final EditionKey editionKey) {

		// Uses the fourth label of the key when the key has more than three. Otherwise the lookup
		// label is null, no period matches it, and the method throws the catalog MessageException.
		final Period period = findPeriod(listPeriods(), editionKey.getLabels().length > 3 ? editionKey.getLabels()[3] : null);
		if (period == null) {
			throw new MessageException(MessageCatalog.catalog.message(
					"081"));
		}
		return period;
	}

	Criteria findCriteria(final Label label) {
		// Resolves participants through the application's participant provider: by dimension label
		// here, and by participant key in findCriteriaByParticipant.
		return interceptor().getApplication().getParticipantProvider().findByDimension(label);
	}

	Criteria findCriteriaByParticipant(final ParticipantId participantId) {
		return interceptor().getApplication().getParticipantProvider().findByKey(participantId);
	}

	SubmissionTray findSubmissionTray(final Label label,
	                                        final Label subLineItemLabel) {

		final Criteria criteria = findCriteria(label);

		// A label with no participant, or a participant with no tray in this process, yields null
		// rather than an exception.
		if (criteria == null) {
			return null;
		}

		final SubmissionTray2 workspace = findTrayByOwner(
				criteria.getOwner());

		if (workspace == null) {
			return null;
		}
		return workspace.findSubmission(subLineItemLabel);
	}

	SubmissionTray2 findTrayByOwner(final ParticipantId participantId) {
		// Scopes the lookup to this process's id as well as the participant.
		return SubmissionTray2.findByProcessAndParticipant(getId(), participantId);
	}

	/**
	 * Lists the submission trays of this process.
	 */
	public List<Workspace> listTrays() {
		// The raw cast widens the trays to Workspace; callers in this class cast each one back to
		// SubmissionTray2.
		return (List) SubmissionTray2.findByManagementProcessId(getId());
	}

	public Workspace findTray(final Criteria criteria) {
		return findTrayByOwner(criteria.getOwner());
	}

	static SubmissionTray2 createTray(
			final ApplicationContext event,
			final DimensionTree tree,
			final BusinessProcess process,
			final Criteria criteria) {

		final SubmissionTray2 tray = new SubmissionTray2();
		tray.setApplicationId(event.getApplicationId());
		tray.setManagementProcess(process);
		tray.setParticipantId(criteria.getOwner());

		// Scope snapshot dimension path into this tray
		tray.setResponsibilityKeys(ResponsibilityCodec.format(criteria.getPeriod()));

		// The tray is saved as soon as its fields are set. applyTreeConstraints adds the
		// per-package trays and the private edition afterwards.
		session().saveEntity(tray);

		return tray;
	}

	private static void applyEdition(
			final EditionService editionService,
			final SubmissionTray2 tray,
			final EditionKey editionKey) {
		// The flag is set before the process edition is branched into the tray's ledger key;
		// clearEdition undoes both steps in reverse order.
		tray.setUsingPrivateLedgerEdition(true);

		// Propagate
		editionService.branchEdition(editionService.findEdition(editionKey),
				tray.getLedgerKey(), true);
	}

	private static void clearEdition(
			final EditionService editionService,
			final SubmissionTray2 tray) {

		// Reassigns the tray's edition to null first, then clears the private-edition flag.
		editionService
				.reassign(editionService.findEdition(tray.getLedgerKey()),
						null, true);

		tray.setUsingPrivateLedgerEdition(false);
	}

	/**
	 * Executes a business process action and runs its queued tasks in place.
	 */
	@Override
	public void executeAction(
			final ProcessActionType action, final boolean force) {

		// 1) Preparation
		final Queue<Task> tasks = prepareAction(action, force);

		// 2) Executes
		Task task;
		// Drains the queue from its head, so tasks run in the order prepareAction queued them. Any
		// task appended while the queue drains also runs before the method returns.
		while ((task = tasks.poll()) != null) {

			CommandStep currentStep;
			while ((currentStep = task.nextStep()) != null) {
				// Each step gets a fresh CommandContext; steps and tasks share no context.
				currentStep.execute(new CommandContext());
			}
		}
	}

	/**
	 * Prepares a business process action and returns the tasks that should be
	 * queued.
	 */
	@Override
	public Queue<Task> prepareAction(
			final ProcessActionType action, final boolean force) {
		// The null check comes before the status check, so a null action is rejected before it
		// reaches the table lookup.
		ArrayUtil
				.checkNotNull(action, processClass, "executeAction", "actionType");

		// This check must come before nextStatus, because an unsupported action also yields null
		// there and would be mistaken for a close.
		if (!isSupported(getStatus(), action)) {
			throw new UnsupportedActionException(this.getStatus(), action);
		}

		final Deque<Task> tasks = new LinkedList<Task>();

		final ProcessStatus status = nextStatus(this.getStatus(), action);

		// Closing path: no status task is queued, only the refresh task followed by the edition
		// service's cleanup tasks.
		if (status == null) {

			// Without force, a close is refused with a message naming the definition, its cycle
			// unit and this period, so force serves as the caller's confirmation.
			if (!force) {
				throw new MessageException(MessageCatalog.catalog.format(
						"065", new Object[] {
								getDefinition(),
								getProcessDefinition().getSubmissionCyclePeriodUnitLabelValue(),
								getRelativePeriodLabel() }));
			}

			tasks.add(new TaskWrapper(
					new ReportRefreshTask(
							getId())));
			interceptor()
					.getEditionService().enqueueCleanup(
							tasks);
			return tasks;
		}

		// START, FINISH and REBUILD fall through to default and queue only the status task.
		switch (action) {
			case OPEN_YEAR:
				queueYearOpen(tasks, force);
				break;

			case CARRY_FORWARD:
				queueCarryForward(tasks, force);
				break;

			case FINALIZE:
				queueFinalize(tasks, force);
				break;

			default:
				break;
		}

		// The status change is queued last, so it runs only after every task queued for the
		// action.
		tasks.add(new TaskWrapper(
				new ProcessStatusTask(getId(),
						status)));

		return tasks;
	}

	void scheduleSync(
			final Deque<Task> tasks) {
		// The sync task receives the deque itself and is appended to the end of it.
		final LedgerSyncTask syncTask =
				new LedgerSyncTask(this, tasks);
		tasks.add(new TaskWrapper(syncTask));
	}

	// *****************************************
	// ***** Impacted Edition Synchronizer *****
	// *****************************************

	private Set<EditionKey> collectEditions(
			final SubmissionTray2 activeTray) {
		// The set collapses trays that share a period edition key, so each edition appears once.
		final Set<EditionKey> editionKeys =
				new HashSet<EditionKey>();
		for (final Tray workspace : activeTray.getTrays()) {
			editionKeys.add(((SubmissionTray) workspace)
					.getPeriodEditionKey());
		}
		return editionKeys;
	}

	void resetEditions() {
		// Re-applies the definition's current edition id, which also creates trays for
		// participants that still lack one.
		applyScope(getProcessDefinition().getEditionId());
	}

	/**
	 * Applies the constraints of the given process definition edition, then
	 * the constraints of its scoped tree.
	 */
	void applyScope(final ExecutionRulesId snapshotDefDimensionId) {
		applyEditionConstraints(snapshotDefDimensionId);

		// The tree comes from the definition scoped to the edition id that was just stored on the
		// process.
		applyTreeConstraints(getProcessDefinition()
				.getScopedTree(snapshotDefDimensionId));
	}

	/**
	 * The process follows the execution rules of the given edition.
	 */
	private void applyEditionConstraints(final ExecutionRulesId edition) {
		setProcessDefEditionId(edition);
	}

	// *******************
	// ***** Options *****
	// *******************
	private void queueYearOpen(
			final Deque<Task> tasks, final boolean force) {
		// Validation errors in the definition block the year opening whether or not it is forced.
		final List<Message> warnings = getProcessDefinition().getValidationErrors();
		if (!warnings.isEmpty()) {
			throw new MessageException(warnings);
		}

		if (force) {
			// The year-open task is given the deque itself along with the process id.
			tasks.add(new TaskWrapper(
					new YearOpenTask(getId(), tasks)));
		} else {

			// Without force, this path never queues anything. It throws the missing-period
			// messages when there are any, and otherwise a catalog message.
			final List<Message> missingPeriods = collectMissingPeriods();

			if (!missingPeriods.isEmpty()) {
				throw new MessageException(missingPeriods);
			}

			throw new MessageException(
					MessageCatalog.catalog.message("089"));
		}
	}

	private List<Message> collectMissingPeriods() {
		final List<Message> ledgerEditionErrors =
				new ArrayList<Message>();
		// Compares each period of the snapshot definition with the labels of the process
		// definition's cycle unit. Each period absent from those labels adds one message with its
		// label and name.
		final List<Label> labels = periodLabels(getProcessDefinition());
		for (final Period period : listPeriods()) {
			if (Label.find(labels, period.label()) == null) {
				final Message error = MessageCatalog.catalog.format(
						"094", new Object[] {
								period.label(),
								period.getName() });
				ledgerEditionErrors.add(error);
			}
		}
		return ledgerEditionErrors;
	}

	private void queueFinalize(
			final Deque<Task> tasks, final boolean force) {

		// Throws IllegalStateException when the finalizer route has no workspace in this process.
		final SubmissionTray2 tray = findFinalizerTray();

		// An incomplete finalizer tray blocks finalizing even when force is set.
		if (!tray.isComplete()) {

			final EditionKey editionKey = tray.getLedgerKey();
			final Criteria criteria = getSnapshotDefinitionEntity().getFinalizerRoute();

			throw new MessageException(
					MessageCatalog.catalog.format("092",
							new Object[] { criteria , editionKey }));
		}

		final EditionKey editionKey;

		// A complete tray still throws when not forced, naming the finalizer, its ledger key and
		// the root edition key.
		if (!force) {

			final EditionKey localeName = tray.getLedgerKey();
			final Criteria criteria = getSnapshotDefinitionEntity()
					.getFinalizerRoute();

			throw new MessageException(
					MessageCatalog.catalog.format("066",
							new Object[] { criteria,localeName,
									EditionKey.ROOT}));
		}

		final EditionService editionService = this.interceptor()
				.getEditionService();

		// A new edition is created on each forced finalize. The tray prepares its steps against
		// that edition, using the master flag of the snapshot definition's edition.
		editionKey = editionService
				.createEdition();

		final List steps = tray.prepareSteps(editionKey, getSnapshotDefinitionEntity().getEdition().isMaster());
		// Queue steps
		final Lock tLock = ApplicationLocks.lockFor(getApplicationKey(),
				editionKey);
		// The prepared steps run as one sequence while holding the lock for this application and
		// the new edition key.
		tasks.add(new TaskWrapper(new TaskSequence(steps),
				tLock));
	}

	private void queueCarryForward(
			final Deque<Task> subTasks,
			final boolean force) {

		// Carry forward requires force; without it, the method only throws.
		if (!force) {
			throw new MessageException(
					MessageCatalog.catalog.message("090"));
		}

		final com.misalia.app.core.domain.model.ApplicationId applicationKey = getApplicationKey();

		// Setup the Carry Forward Task
		final BalanceCaptureTask carryForwardTask = new BalanceCaptureTask(applicationKey);
		// The first task runs under the root edition lock, ahead of every tray transfer.
		final Lock workspaceLock =
				ApplicationLocks.lockFor(applicationKey, EditionKey.ROOT);

		subTasks.add(new TaskWrapper(carryForwardTask,
				workspaceLock));

		final List<Workspace> workspaces = listTrays();

		TrayTransferTask carryOverTask;
		for (Workspace workspace : workspaces) {

			final SubmissionTray2 tray = (SubmissionTray2) workspace;

			// Each tray's transfer task receives the first task and the deque. It is locked on
			// both the process ledger key and that tray's ledger key.
			carryOverTask = new TrayTransferTask(
					tray.getId(), carryForwardTask, subTasks);

			final List<EditionKey> localeKeys =
					new ArrayList<EditionKey>();
			localeKeys.add(getLedgerKey());
			localeKeys.add(tray.getLedgerKey());

			final Lock tLock = ApplicationLocks.lockFor(getApplicationKey(),
					localeKeys);
			subTasks.add(new TaskWrapper(carryOverTask,
					tLock));
		}

		// The final task also references the first task and runs under the process ledger lock,
		// after all transfers. Example with two trays: first task, transfer, transfer, final task,
		// cleanup tasks, then the status task that prepareAction appends.
		final CarryForwardTask captureTask = new CarryForwardTask(applicationKey,
				getId(), carryForwardTask);

		final Lock lockChartDefEd = ApplicationLocks.lockFor(applicationKey,
				getLedgerKey());

		subTasks.add(new TaskWrapper(captureTask, lockChartDefEd));

		interceptor().getEditionService().enqueueCleanup(subTasks);
	}

	public String getLedgerKeyName() {
		return getLedgerKey().toString();
	}

	public EditionKey getLedgerKey() {
		// Recomputed on every call from the definition, the fiscal-year row and the relative
		// period label. getEditionKey, findEdition and getLedgerKeyBase all return this same key.
		return getProcessDefinition().resolveLedgerKey(configuration(), getRelativePeriodLabel());
	}

	private SubmissionTray2 findFinalizerTray() {
		final Criteria criteria = getSnapshotDefinitionEntity().getFinalizerRoute();

		final Workspace workspace = findTray(criteria);
		if (workspace == null) {
			throw new IllegalStateException("Finalizer ["
					+ Label.labelOf(criteria)
					+ "] does not have a workspace in this process.");
		}
		return (SubmissionTray2) workspace;
	}

	// ****************
	// ***** Misc *****
	// ****************

	/**
	 * True while the process is in the ACTIVE status.
	 */
	final boolean isActive() {
		return getStatus() == ProcessStatus.ACTIVE;
	}

	/**
	 * True whenever the status allows CLOSE, that is ACTIVE or FINALIZED; false for STARTED.
	 */
	final boolean isClosed() {
		return isSupported(getStatus(),
				ProcessActionType.CLOSE);
	}

	/**
	 * Deletes this process together with its trays.
	 */
	void remove() {

		// Remove the Workspaces
		for (Workspace workspace : listTrays()) {
			((SubmissionTray2) workspace).delete();
		}
		// Remove the Process Itself
		session().deleteEntity(this);

		// Clear the edition
		final EditionService editionService = interceptor()
				.getEditionService();

		// Runs after the trays and the process are deleted: the edition found under the process's
		// ledger key is reassigned to null.
		editionService.reassign(editionService.findEdition(findEdition()), null, true);
	}

	/**
	 * The current session, for the tasks that load a process or its definition by key.
	 */
	static com.misalia.basis.blob.DbSession getRepository() {
		return session();
	}

	private ApplicationContext interceptor() {
		// The context is looked up again on each call by application key; the process caches
		// nothing.
		return (ApplicationContext) ServiceLocator.lookup(com.misalia.app.api.model.process.DocumentRepository.class)
				.getContext(getApplicationKey());
	}

	@Override
	public LabeledValue<ProcessDefinitionKey> getDefinition() {
		return (LabeledValue) getProcessDefinition().getDescriptor();
	}

	@Override
	public LabeledValue<EditionRole> getFiscalYearRef() {
		// The fiscal year reference comes from the fiscal-year row with this process's id in the
		// application context.
		return configuration().toRef();
	}

	FiscalYear configuration() {
		return interceptor().getFiscalYears().getRowById(getFiscalYearId());
	}

	@Override
	public LabeledValue getPeriodRef() {
		return periodRef(interceptor().getPeriodStructure(), getRelativePeriodLabel());
	}

	final EditionKey findEdition() {
		return getLedgerKey();
	}

	/**
	 * List Periods that are <b>Temporally Bracketed</b> between a start period
	 * and an end period.
	 *
	 * @param start the start criteria
	 * @param end   the end criteria
	 */
	public List<Period> periodsBetween(
			final Criteria start, final Criteria end) {

		// The same criteria object, compared by reference, means there is no delegation range.
		// Only periods that it can edit and in which it has no delegates count.
		if (end == start) {
			return unreferencedPeriods(start);
		}

		final List<Period> allPeriods = listPeriods();

		final List<Period> requestedPeriods =
				new ArrayList<Period>(allPeriods.size());

		for (Period period : allPeriods) {

			final PeriodPermissions permissions = period.getAccess().getPermissions();

			// A period is kept when the start owner is among the delegates of the end owner in
			// that period's permissions.
			if (!permissions.getDelegates(end.getOwner()).contains(
					start.getOwner())) {
				continue;
			}
			requestedPeriods.add(period);
		}
		return Collections.unmodifiableList(requestedPeriods);
	}

	List<Period> unreferencedPeriods(
			final Criteria criteria) {

		final List<Period> allPeriods = listPeriods();

		final List<Period> requestedPeriods =
				new ArrayList<Period>(allPeriods.size());

		for (Period period : allPeriods) {

			final PeriodPermissions permissions = period.getAccess().getPermissions();
			// Drops periods the criteria cannot edit, and below, periods in which its owner has
			// delegated to anyone.
			if (!permissions.isEditableBy(criteria)) {
				continue;
			}

			final Set<ParticipantId> participants = permissions
					.getDelegates(criteria.getOwner());
			if (!participants.isEmpty()) {
				continue;
			}
			requestedPeriods.add(period);
		}
		return Collections.unmodifiableList(requestedPeriods);
	}

	@Override
	public ManagementProcess getSnapshotDefinition() {
		// the entity's getter calls this one, so the stored definition is loaded by the base's
		return super.getSnapshotDefinition();
	}

	// *******************************************
	// ***** Periods and the process edition *****
	// *******************************************

	/**
	 * The periods of a process definition: the relative periods of its cycle unit in the
	 * application's period structure, in the structure's order.
	 */
	private List<Period> periodsOf(final ManagementProcess definition) {
		final PeriodStructure structure = interceptor().getPeriodStructure();
		final List<Period> periods = new ArrayList<Period>();
		for (final Label label : periodLabels(definition)) {
			final LabeledValue ref = periodRef(structure, label);
			// Each period carries its label, the source of its period reference and this process.
			periods.add(new ProcessPeriod(label, ref.getSource(), this));
		}
		return Collections.unmodifiableList(periods);
	}

	/**
	 * The labels of the relative periods of a process definition's cycle unit; empty when the
	 * structure has no such unit.
	 */
	private List<Label> periodLabels(final ManagementProcess definition) {
		final List<Label> labels = interceptor().getPeriodStructure()
				.childLabelsOf(definition.getSubmissionCyclePeriodUnitLabelValue());
		// Null child labels become an empty list, so a definition whose unit is missing yields no
		// periods and no missing-period errors.
		return labels == null ? Collections.<Label>emptyList() : labels;
	}

	/**
	 * A period of the structure as a labeled value: the label with the period's name.
	 */
	private static LabeledValue periodRef(final PeriodStructure structure, final Label label) {
		final com.misalia.basis.catalog.LabelEntry entry = structure.viewOf(label);
		// The label serves as both key and value. The localized name is null when the structure
		// has no entry for the label.
		return new LabeledValue(label, label, entry == null ? null : entry.getLocalized());
	}

	private static Period findPeriod(final List<Period> periods, final Label label) {
		for (final Period period : periods) {
			// The first period whose label equals the argument wins; the method returns null when
			// none matches.
			if (period.label().equals(label)) {
				return period;
			}
		}
		return null;
	}

	/**
	 * The key of this process's edition: the key of its ledger.
	 */
	public EditionKey getEditionKey() {
		return getLedgerKey();
	}

	/**
	 * The key that the ledger keys of this process's workspaces are built on.
	 */
	EditionKey getLedgerKeyBase() {
		return getEditionKey();
	}

	/**
	 * The edition that holds this process's key, or null when none does yet.
	 */
	public com.misalia.app.api.core.model.Edition getEntryEdition() {
		// Returns null when no edition holds the key yet.
		return interceptor().getEditionService().findEdition(getEditionKey());
	}

	/**
	 * The submission policy of this process: the process itself.
	 */
	BusinessProcess getPolicy() {
		return this;
	}

	/**
	 * True once the process is finalized: its submissions may then no longer be handed on while a
	 * delegation is unanswered.
	 */
	boolean isLocked() {
		return getStatus() == ProcessStatus.FINALIZED;
	}

	/**
	 * The submission trays (workspaces) of this process.
	 */
	public List<Workspace> getTrays() {
		return listTrays();
	}

	// ***** the packages of the process, as its workspaces read them *****

	/**
	 * The package definitions of the process's definition, in their order.
	 */
	public List<com.misalia.app.api.model.tray.PermissionSet> getPackages() {
		// Returns a fresh list on each call, so callers may change it without affecting the
		// definition's entries.
		return new ArrayList<com.misalia.app.api.model.tray.PermissionSet>(getProcessDefinition().getEntries());
	}

	/**
	 * The packages that the participant takes part in, along their submission routes.
	 */
	List<com.misalia.app.api.model.tray.PermissionSet> getPackagesFor(final Criteria participant) {
		final List<com.misalia.app.api.model.tray.PermissionSet> result = new ArrayList<com.misalia.app.api.model.tray.PermissionSet>();
		for (final com.misalia.app.api.model.tray.PermissionSet packageDef : getPackages()) {
			// Keeps only the packages whose authority has the participant assigned.
			if (packageDef.getAuthority().isAssigned(participant)) {
				result.add(packageDef);
			}
		}
		return result;
	}

	/**
	 * The packages of the owner that the viewer sees: all of them for the owner, else those whose
	 * route takes the owner's submissions to the viewer.
	 */
	List<com.misalia.app.api.model.tray.PermissionSet> getPackagesVisibleTo(final Criteria owner, final Criteria viewer) {
		final List<com.misalia.app.api.model.tray.PermissionSet> result = new ArrayList<com.misalia.app.api.model.tray.PermissionSet>();
		for (final com.misalia.app.api.model.tray.PermissionSet packageDef : getPackagesFor(owner)) {
			// Example: the owner is assigned packages A and B, and only A's route passes from the
			// owner to the viewer. The viewer sees A; the owner sees A and B.
			if (owner.getOwner().equals(viewer.getOwner())
					|| packageDef.getAuthority().getFollowing(owner.getOwner()).contains(viewer.getOwner())) {
				result.add(packageDef);
			}
		}
		return result;
	}

	/**
	 * The package with the label, or null.
	 */
	com.misalia.app.api.model.tray.PermissionSet findPackage(final Label label) {
		for (final com.misalia.app.api.model.tray.PermissionSet packageDef : getPackages()) {
			// Searches a fresh copy of the packages by label; getPackage below does the same by
			// id.
			if (packageDef.label().equals(label)) {
				return packageDef;
			}
		}
		return null;
	}

	@Override
	public com.misalia.app.api.model.tray.PermissionSet getPackage(final com.misalia.app.api.model.submission.PackageId packageDefId) {
		for (final com.misalia.app.api.model.tray.PermissionSet packageDef : getPackages()) {
			if (packageDef.getId().equals(packageDefId)) {
				return packageDef;
			}
		}
		return null;
	}

	@Override
	public Label getDefinitionLabel() {
		return getProcessDefinition().label();
	}

	@Override
	public Label getFiscalYearLabel() {
		return getFiscalYearRef().label();
	}

	// ***** the workspaces of the process's scope *****

	/**
	 * Gives each participant on the submission routes of the process's packages a workspace,
	 * unless it has one already, with a tray for each package that it submits and a ledger
	 * edition of its own branched from the process's. A participant whose responsibility keys
	 * name a member that the tree leaves out of its dimension is out of the process's scope.
	 */
	private void applyTreeConstraints(final DimensionTree tree) {
		final ApplicationContext context = getChangeEvent(getApplicationId());
		final com.misalia.app.api.core.model.OwnerResolver resolver = context.getApplication().getOwnerResolver();
		// The LinkedHashSet drops participants who edit several packages while keeping first-seen
		// order, so trays are created in package order.
		final Set<ParticipantId> participants = new java.util.LinkedHashSet<ParticipantId>();
		for (final com.misalia.app.api.model.tray.PermissionSet packageDef : getPackages()) {
			participants.addAll(packageDef.getAuthority().getEditors());
		}
		for (final ParticipantId participant : participants) {
			final Criteria criteria = resolver.resolve(participant);
			// Participants that cannot be resolved, that are out of the tree's scope, or that
			// already have a tray are skipped, so running the scope again creates only the missing
			// trays.
			if (criteria != null && isInScope(criteria.getPeriod(), tree) && findTrayByOwner(participant) == null) {
				final SubmissionTray2 workspace = createTray(context, tree, this, criteria);
				// a tray for each package that the participant submits
				for (final com.misalia.app.api.model.tray.PermissionSet packageDef : workspace.getEligiblePackages()) {
					workspace.createTray(packageDef.getId());
				}
				// Each new workspace's edition is branched from the process's ledger key.
				applyEdition(context.getEditionService(), workspace, getLedgerKey());
			}
		}
	}

	private static boolean isInScope(final com.misalia.app.common.dimension.model.ResponsibilityKeys keys,
			final DimensionTree tree) {
		// Null responsibility keys mean there is no restriction.
		if (keys == null) {
			return true;
		}
		for (final Label dimension : tree.getDimensions()) {
			final Label member = keys.find(dimension);
			// Example: the tree has dimension Region with members North and South. Keys with
			// Region East are out of scope; keys naming no Region stay in scope.
			if (member != null && !tree.getMembers(dimension).contains(member)) {
				return false;
			}
		}
		return true;
	}

	// ***** the process's status, as the package status and workspace info commands read it *****

	/** Each workspace of the process: its participant and where each of its packages stands. */
	public List<com.misalia.app.model.core.workflow.StatusEntry> getStatusList() {
		final List<com.misalia.app.model.core.workflow.StatusEntry> entries = new ArrayList<com.misalia.app.model.core.workflow.StatusEntry>();
		for (final Workspace workspace : listTrays()) {
			final SubmissionTray2 tray = (SubmissionTray2) workspace;
			// One entry per workspace, with its participant reference, tray id and the acceptance
			// status of each package.
			entries.add(new com.misalia.app.model.core.workflow.StatusEntry(tray.getParticipantRef(), tray.getId(),
					tray.getAcceptanceStatuses()));
		}
		return entries;
	}

	/** The actions taken on every package of every workspace of the process. */
	public List<com.misalia.app.model.core.application.HistoryEntry> getStatusHistory() {
		final List<com.misalia.app.model.core.application.HistoryEntry> history = new ArrayList<com.misalia.app.model.core.application.HistoryEntry>();
		for (final Workspace workspace : listTrays()) {
			for (final com.misalia.app.api.model.tray.Tray tray : ((SubmissionTray2) workspace).getTrays()) {
				// Flattens the history of every package tray of every workspace into one list,
				// workspace by workspace.
				history.addAll(((SubmissionTray) tray).getHistory());
			}
		}
		return history;
	}

	/** The participants whose workspace still has a package whose latest submission is not completed. */
	public List<LabeledValue<ParticipantId>> getPending() {
		final List<LabeledValue<ParticipantId>> pending = new ArrayList<LabeledValue<ParticipantId>>();
		for (final Workspace workspace : listTrays()) {
			// A workspace counts as pending while it is not complete.
			if (!((SubmissionTray2) workspace).isComplete()) {
				pending.add(((SubmissionTray2) workspace).getParticipantRef());
			}
		}
		return pending;
	}

	/** How many of the process's workspaces are complete. */
	public com.misalia.app.model.core.workflow.PackageStatus getPackageStatus() {
		final List<Workspace> workspaces = listTrays();
		// The complete count is the total minus the pending count. With five trays of which two
		// are pending, this gives a total of five and three complete. The trays are queried twice:
		// here and inside getPending.
		return new com.misalia.app.model.core.workflow.PackageStatus(workspaces.size(), workspaces.size() - getPending().size());
	}

	/** The process's ledger, as its finalizer sees it. */
	public com.misalia.app.common.localledger.LocalLedger getLedger() {
		// Opens the ledger at the process's ledger key for the definition's finalizer route.
		return interceptor().openLedger(getSnapshotDefinitionEntity().getFinalizerRoute(), getLedgerKey());
	}
}
