package com.misalia.app.domain.core.submission;


import com.misalia.app.model.types.submission.ExecutionRulesId;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.core.model.EditionRole;
import com.misalia.app.domain.core.ledger.FiscalYear;
import com.misalia.app.api.model.ledger.LedgerLockRequest;
import com.misalia.app.api.core.model.LineItem;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.process.DocumentRepository;
import com.misalia.app.api.model.process.FormListDefinition;
import com.misalia.app.api.model.process.ManagementProcessModel;
import com.misalia.app.api.model.definition.SubmissionPackageModel;
import com.misalia.app.api.model.process.PackageSnapshot;
import com.misalia.app.api.model.process.ProcessFlag;
import com.misalia.app.api.core.process.ManagedProcess;
import com.misalia.app.api.model.process.ProcessSnapshot;
import com.misalia.app.api.model.route.RouteDefinitionView;
import com.misalia.app.api.model.process.TaskExecutionException;
import com.misalia.app.api.domain.model.UserAccountId;
import com.misalia.app.common.dimension.DimensionLabels;
import com.misalia.app.common.dimension.model.DimensionModel;
import com.misalia.app.common.period.PeriodUnit;
import com.misalia.app.domain.core.ledger.Dimension;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.basis.persistence.EntityErrors;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageUtils;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.validation.ValueChecker;
import com.misalia.basis.validation.ValidationRule;
import com.misalia.basis.validation.ValidationRegistry;
import com.misalia.basis.validation.RuleChain;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.CommandStep;
import com.misalia.basis.server.TaskWrapper;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.lang.ArgumentCheck;
import com.misalia.app.api.model.definition.SubmissionRouteId;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.util.file.FileDigest;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.validation.ValidatorChain;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.function.Consumer;

/**
 * Definition of a management process: its package entries, its finalizer
 * and its submission cycle settings.
 */
public final class ManagementProcess extends BusinessProcessDefinition implements ManagementProcessModel {
	/**
	 * Declaring class.
	 */
	private static final Class type = ManagementProcess.class;

	/**
	 * Logger instance.
	 */
	private static final Logger logger = new Logger(type);
	
	/**
	 * Rule key of this class.
	 */
	private static final ValidationRule classKey = ValidationRegistry.getClassRules(
		ManagementProcess.class
	);
	
	/**
	 * Rule key derived from the class key by the message catalog.
	 */
	private static final ValidationRule derivedKey = MessageCatalog.getMessages().addDependency(
		classKey
	);
	
	/**
	 * Rule keys checked when validating definition changes.
	 */
	private static final RuleChain classKeySet = new RuleChain(
		new ValidationRule[] { classKey, derivedKey }
	);

	/**
	 * Root rule key of this class.
	 */
	private static final ValidationRule rootKey = ValidationRegistry.getRules(
		ManagementProcess.class
	);

	/**
	 * Rule keys evaluated by {@link #getValidationItems}.
	 */
	private static final RuleChain rootKeySet = new RuleChain(
		new ValidationRule[] { rootKey }
	);

	/**
	 * Cache of the descriptor.
	 */
	private transient LabeledValue<ProcessDefinitionRef> cachedDescriptor;
	
	/**
	 * Cache of entries.
	 */
	private transient List<PackageDefinition>
		cachedEntries;

	/**
	 * Cache of maximum value of order.
	 */
	private transient int maxOrderCache =
		Integer.MIN_VALUE;

	/**
	 * Query definition for getting the list of management processes by edition.
	 */
	private static final String listByEditionQuery =
          "FROM x IN CLASS "
		+ ManagementProcess.class.getName()
		+ " WHERE x.editionId = "
		+ " ?"
		+ " ORDER BY x.editionId, x.label";

	static List<ManagementProcess> findByEdition(ExecutionRulesId edition) {
		return session().findWithParam(
			listByEditionQuery, edition, SerializedEdition.class
		);
	}

	/**
	 * Query definition for getting a management process by its label and edition.
	 */
	private static final String editionLabelQuery =
		"FROM x IN CLASS " + ManagementProcess.class.getName()
		+ " WHERE x.editionId = " + " ?"
		+ " AND x.label = ?";

	/**
	 * Parameter types of {@link #editionLabelQuery}.
	 */
	private static final Class[] editionLabelParamTypes =
		new Class[] {
			SerializedEdition.class, Label.class
		};

	/**
	 * Gets the management process associated with the specified edition and label.
	 * @param edition Association edition.
	 * @param periodLabel Label of the process.
	 * @return Management process definition that satisfies the conditions.
	 * {@code null} if not exist.
	 */
	public static ManagementProcess findByEditionAndLabel(
		final ExecutionRulesId edition,
		Label periodLabel
	) {
		return (ManagementProcess)session().findUniqueWithParams(
			editionLabelQuery,
			new Object[] { edition, periodLabel },
			editionLabelParamTypes
		);
	}

	/**
	 * Query definition for getting management processes of master editions by finalizer.
	 */
	private static final String editionMasterQuery =
          "SELECT d FROM " + ManagementProcess.class.getName()
		+ " AS d, "
		+ MasterEdition.class.getName()
		+ " AS e "
		+ " WHERE "
		+ " d.editionId = "
		+ " e.id"
		+ " AND e.master = true"
		+ " AND d.finalizerId = "
		+ " ?";

	/**
	 * Gets the management processes where the specified participant is the finalizer.
	 * @param finalizer Finalizer participant.
	 * @return List of management processes that satisfy the condition.
	 */
	public static List<ManagementProcess> findByFinalizer(
		ParticipantId finalizer
	) {
		return session().findWithParam(
			editionMasterQuery, finalizer, ParticipantKey.class);
	}

	/**
	 * Gets the management processes of the master edition of the specified application.
	 * @param applicationId Application ID.
	 * @param accessor Accessing user (unused).
	 * @return List containing the management process definitions that satisfy the conditions.
	 */
	static List<ManagementProcess> findByDefinition(
		ApplicationId applicationId,
		UserAccountId accessor
	) {
		ApplicationContext ctx =
			(ApplicationContext)ServiceLocator.get(DocumentRepository.class).getContext(
				applicationId
			);

		return findByEdition(
			ctx.getMasterEdition()
		);
	}

	/**
	 * Gets the descriptors of the management processes of the master edition of the specified application.
	 * @param applicationId Application ID.
	 * @param userId The ID of the user viewing the process.
	 * @return List containing the descriptors of the management processes.
	 * If there is none, it will be an empty list.
	 */
	static List<LabeledValue<ProcessDefinitionRef>> findDescriptors(
		ApplicationId applicationId,
		UserAccountId userId
	) {
		return toDescriptors(findByDefinition(applicationId, userId));
	}

	/**
	 * Converts a list of management processes to a descriptor list.
	 * @param source List containing management processes.
	 * @return {@linkplain Collections#unmodifiableList Unmodifiable} list containing descriptors.
	 */
	static List<LabeledValue<ProcessDefinitionRef>> toDescriptors(List<ManagementProcess> source) {
		List descList = new ArrayList(source.size());
		for (ManagementProcess def : source) {
			descList.add(def.getDescriptor());
		}

		// The result has one descriptor per process, in the order of source.
		return Collections.unmodifiableList(descList);
	}

	/**
	 * Checks whether there is an instance of the process for the specified edition and business period.
	 * @param edition ExecutionRulesId to check.
	 * @param period The business period to check.
	 * @return {@code true} if no corresponding process is found.
	 */
	private boolean isAbsent(EditionRole edition, Label period) {
		return findInstance(edition, period) == null;
	}

	/**
	 * Performs consistency checks on the ledger configuration and processes, and starts the business process instance if no problems are found.
	 * @param edition Fiscal year in which the business process is started.
	 * @param period Business period at which the process starts.
	 * @return Processes that have started successfully.
	 */
	public ManagedProcess startProcess(FiscalYear edition, Label period) {
		List<Message> result = checkConsistency();

		// Unlike createProcessCreationCommands, this does not look for an existing instance for
		// the same edition role and period.
		if (result.size() == 0) {
			return createProcessInstance(edition, period);
		}

		throw new MessageException(result);
	}

	/**
	 * Generates the startup command of the process. Consistency tests are applied to the ledger configuration.
	 * @param edition Fiscal year in which the business process is started.
	 * @param period Business period at which the process starts.
	 * @return A command queue holding the process creation command.
	 * @throws MessageException if there is an inconsistency in the ledger configuration.
	 * @throws TaskExecutionException When a process instance corresponding to the specified edition and business period already exists.
	 */
	public Queue<Task> createProcessCreationCommands(
		FiscalYear edition,
		Label period
	) {
		ArgumentCheck.notNull(
			edition, type, "createProcessCreationCommands",
			"fiscalYear"
		);
		ArgumentCheck.notNull(
			period, type, "createProcessCreationCommands",
			"relativePeriodLabel"
		);

		List<Message> result = checkConsistency();

		if (result.size() == 0) {
			// Consistency is checked before the lookup for an existing instance. A second instance
			// for the same edition role and period is rejected with TaskExecutionException.
			if (isAbsent(edition.getId(), period)) {
				return buildCreationQueue(
					edition, period
				);
			}

			throw new TaskExecutionException();
		}

		throw new MessageException(result);
	}

	/**
	 * Gets the EditionKey representing the local ledger entry starting from this process and period.
	 * @param edition Fiscal year in which the business process is started.
	 * @param period Business period at which the process starts.
	 * @return EditionKey representing the local ledger entry.
	 */
	public EditionKey resolveLedgerKey(
		FiscalYear edition, Label period
	) {
		Label processLabel = label();
		Label editionLabel = edition.label();

		// The key is made of PROCESS, this process's label, the fiscal year label and the period.
		// For example, process A, year FY and period P give the key [PROCESS, A, FY, P].
		return EditionKey.of(
			new Label[] {
				EditionKey.PROCESS,
				processLabel, editionLabel, period
			}
		);
	}

	@Override
	public ManagedProcess createProcessFromPeriod(FiscalYear edition, Label period) {
		return BusinessProcess.findByKeys(
			getIdValue(),
			edition.getId(), period
		);
	}

	/**
	 * Marks each existing instance of this process as modified: the rules of its edition are read anew.
	 */
	public void setFlagOnEach() {
		for (BusinessProcess process
			: BusinessProcess.findByDefinition(getIdValue())) {

			// Instances without an edition of their own are left as they are; the others read their
			// definition anew.
			if (process.getProcessDefEditionEntity() != null) {
				process.getProcessDefEditionEntity().recompute();
			}
		}
	}

	@Override
	public Message[] getValuesFor(ValueChecker context) {
		return rootKeySet.collectMessageArray(this, context);
	}

	/**
	 * Gets the list of problems when applying definition changes to the management process.
	 * @return List of {@linkplain Message problems} discovered.
	 */
	public List<Message> getValidationErrors() {
		List<Message> result = new ArrayList();

		result.addAll(
			classKeySet.collectMessages(this, null)
		);

		// The period-unit check runs only when the rule keys report no issues, so at most one kind
		// of issue is returned.
		if (result.size() == 0) {
			addIfNotFinalized(result);
		}

		return result;
	}

	/**
	 * Gets a definition snapshot of the management process.
	 * @return Management process definition snapshot.
	 */
	public ProcessSnapshot toSnapshot() {
		ProcessSnapshot snapshot = new ProcessSnapshot();

		snapshot.setId(getIdValue());

		snapshot.setVersion(getRevision());

		snapshot.setApplicationId(getRootId());

		snapshot.setLabel(label());

		snapshot.setName(getNameValue());

		for (PeriodUnit unit : getPeriodUnits()) {
			snapshot.getPeriodUnits().add(new LabeledValue(unit.label(), unit.label(), unit.getName()));
		}

		snapshot.setCyclePeriodUnit(
			(LabeledValue)Label.find(
				(Collection)snapshot.getPeriodUnits(),
				getSubmissionCyclePeriodUnitLabelValue()
			)
		);

		snapshot.setAllocatingPrivateLedgerEditionToFinalizer(
			isAllocatingPrivateLedgerEditionToFinalizer()
		);

		snapshot.setDisableLedgerOpenStatusInReflectingSubmissionData(
			isDisableLedgerOpenStatusInReflectingSubmissionData()
		);

		snapshot.setProhibitWithdrawalOfApprovedSubmissions(
			isProhibitWithdrawalOfApprovedSubmissions()
		);

		for (FormDefinition form : FormDefinition.findByEdition(getEditionIdValue())) {
			snapshot.getFormLists().add(toReference(form));
		}

		for (RouteDefinition route : RouteDefinition.listByEdition(getEditionIdValue())) {
			snapshot.getRoutes().add(route.getReference());
		}

		for (PackageDefinition entry : getEntries()) {
			PackageSnapshot entrySnapshot = snapshot.getPackages().addNew();

			entrySnapshot.setKey(entry.getIdValue());
			entrySnapshot.setLabel(entry.getPackageLabelValue());
			entrySnapshot.setName(entry.getPackageNameValue());
			entrySnapshot.setFormList(toReference(entry.getFormListRefValue()));
			entrySnapshot.setAdditionalKeys(entry.getResponsibilityKeys(null));
			entrySnapshot.setSubmissionRoute(
				entry.getSubmissionRouteRefValue() == null ? null : entry.getSubmissionRouteRefValue().getReference()
			);
			entrySnapshot.setHideForms(entry.isFormProtected());
			entrySnapshot.setExcelFileName(entry.getExcelFileNameValue());
			entrySnapshot.setExcelFileContent(entry.getExcelFile());
			entrySnapshot.setUsePackageFormListForDataDefinition(entry.isUsePackageFormListForDataDefinition());
			entrySnapshot.setDataDefinitionFormList(toReference(entry.getDataDefinitionFormListRefValue()));
			entrySnapshot.setUsePackageFormListForCalculation(entry.isUsePackageFormListForCalculation());
			entrySnapshot.setCalculationFormList(toReference(entry.getCalculationFormListRefValue()));
		}

		return snapshot;
	}

	private static boolean isNotReserved(LineItem item) {
		if (DimensionLabels.ALL.sameAs(item.label())) {
			return false;
		}

		if (DimensionLabels.NONE.sameAs(item.label())) {
			return false;
		}

		return true;
	}

	/**
	 * Reflects the finalizer given in the definition in this management process.
	 * @param source Management process definition to reflect.
	 * @param checksEnabled Whether to enable consistency checks.
	 * @throws IllegalStateException if the definition was updated in another session.
	 */
	void applyDefinition(final FormListDefinition source, boolean checksEnabled) {
		try {
			doApplyDefinition(source, checksEnabled);
		} finally {
			clearCaches();
		}
	}

	private void doApplyDefinition(FormListDefinition source, boolean checksEnabled) {
		FormListDefinition definition = source;

		// The snapshot version must match the stored version. A definition taken before another
		// session saved its changes is rejected.
		if (getRevision() != definition.getVersion()) {
			throw new IllegalStateException("Management process definition has been updated in another session!!");
		}

		if (!getIdValue().equals(definition.getId())) {
			throw new IllegalArgumentException("Wrong id.");
		}
		
		// Reflect the finalizer in the management process
		if (source.getFinalizer() == null) {
			setFinalizerId((ParticipantId)null);
		} else {
			setFinalizerId(source.getFinalizer().getValue());
		}

		session().flushSession();
	}

	/**
	 * Applies the snapshot of the process to this definition and its entries.
	 * @param source Management process snapshot to reflect.
	 * @param checksEnabled Whether to enable consistency checks.
	 * @throws MessageException if the new configuration has issues.
	 */
	void applyProcess(
		final ProcessSnapshot source, boolean checksEnabled
	) {
		try {
			doApplyProcess(source, checksEnabled);
		} finally {
			clearCaches();
		}
	}

	private void doApplyProcess(ProcessSnapshot source, boolean checksEnabled) {
		ProcessSnapshot snapshot = source;

		// The version check is the same as in doApplyDefinition, but the failure is reported as a
		// concurrent-update error.
		if (getRevision() != snapshot.getVersion()) {
			throw EntityErrors.staleEntity(
				getClass(), label()
			);
		}

		if (!getIdValue().equals(snapshot.getId())) {
			throw new IllegalArgumentException("Wrong id.");
		}

		// Register or update the target packages below as the entries
		Set<PackageDefinition> toRemove =
			new HashSet(getEntries());

		// All validation issues are gathered before anything is written, so a rejected snapshot
		// deletes, inserts or updates no entry rows. The name and flag setters above have already
		// changed this object by then.
		List<PackageDefinition> toCreate =
			new ArrayList();
		List<PackageDefinition> packageList =
			new ArrayList();

		setName(snapshot.getName());

		setSubmissionCyclePeriodUnitLabel(
			Label.of(snapshot.getCyclePeriodUnit())
		);

		setAllocatingPrivateLedgerEditionToFinalizer(
			snapshot.isAllocatingPrivateLedgerEditionToFinalizer()
		);

		setDisableLedgerOpenStatusInReflectingSubmissionData(
			snapshot.isDisableLedgerOpenStatusInReflectingSubmissionData()
		);

		setProhibitWithdrawalOfApprovedSubmissions(
			snapshot.isProhibitWithdrawalOfApprovedSubmissions()
		);

		List<Message> checkResult = new ArrayList();

		// This must follow the setters above: the period-unit check in getValidationErrors reads
		// the cycle period unit label that was just set from the snapshot.
		checkResult.addAll(getValidationErrors());

		// Orders are reassigned 1, 2, 3... in snapshot order, replacing whatever order an existing
		// entry had. For example, three snapshot entries get orders 1, 2 and 3.
		int entryOrder = 1;

		for (PackageSnapshot entry : source.getPackages()) {
			PackageDefinition toFilled;
			if (entry.isNew()) {
				toFilled = new PackageDefinition();

				toFilled.setProcessDefId(getIdValue());
				toCreate.add(toFilled);
			} else {
				toFilled =
					session().loadEntity(
						PackageDefinition.class,
						entry.getKey()
					);
				// toRemove starts as every current entry. Each entry the snapshot still refers to
				// is taken out, so what remains are the entries to delete.
				toRemove.remove(toFilled);
			}

			toFilled.setSequence(entryOrder);
			toFilled.setPackageLabel(entry.getLabel());

			toFilled.setPackageName(entry.getName());

			toFilled.setFormListId((Document)valueOf(entry.getFormList()));

			toFilled.setSubmissionRouteId((SubmissionRouteId)valueOf(entry.getSubmissionRoute()));

			toFilled.setFormProtected(entry.isHideForms());

			toFilled.setUsePackageFormListForDataDefinition(entry.isUsePackageFormListForDataDefinition());

			toFilled.setDataDefinitionFormListId((Document)valueOf(entry.getDataDefinitionFormList()));

			toFilled.setUsePackageFormListForCalculation(entry.isUsePackageFormListForCalculation());

			toFilled.setCalculationFormListId((Document)valueOf(entry.getCalculationFormList()));

			packageList.add(toFilled);

			entryOrder++;
		}

		// Check the changes of each entry
		for (PackageDefinition tmp : packageList) {
			checkResult.addAll(tmp.getFormIssues());
		}

		// Package labels must be different
		Set<Label> packageLabels = new HashSet();

		for (PackageDefinition tmp : packageList) {
			if (!packageLabels.add(tmp.label())) {
				checkResult.add(MessageCatalog.catalog.getMessage("028", new Object[] { label(), tmp.label() }));
			}
		}

		if (checksEnabled) {
			MessageUtils.removeNonErrors(checkResult);
		}
		
		// Any issue aborts the apply, whether or not checksEnabled is set. The flag only decides
		// whether MessageUtils drops the non-errors from the list first.
		if (checkResult.size() > 0) {
			throw new MessageException(checkResult);
		}

		session().flushSession();

		// Delete entries that are no longer in the snapshot
		for (PackageDefinition tmp : toRemove) {
			// Each delete is flushed on its own, and all deletes are flushed before any new entry
			// is inserted.
			session().deleteEntity(tmp);
			session().flushSession();
		}

		// Insert new entries
		for (PackageDefinition tmp : toCreate) {
			session().saveEntity(tmp);
		}

		session().flushSession();

		// Update the additional keys and the Excel file of each entry where they changed
		int idx = 0;
		// Each source entry is paired with packageList by position. This holds because packageList
		// was filled in the same order from the same source.getEntries(), one element per snapshot
		// entry.
		boolean updated = false;

		// The key pair is compared and set only after the deletes and inserts above have been
		// flushed.
		for (PackageSnapshot entry : source.getPackages()) {
			PackageDefinition tmp = packageList.get(idx);
			if (!ObjectUtil.equal(
					entry.getAdditionalKeys(), tmp.getResponsibilityKeys(null))) {

				// No keys and an empty key set are both stored as none.
				tmp.updateAdditionalKeys(entry.getAdditionalKeys(), null);

				updated = true;
			}

			// A snapshot without Excel content unlinks the file; new content replaces it.
			if (entry.getExcelFileContent() == null) {
				tmp.clearExcelFile();
			} else if (!ObjectUtil.equal(entry.getExcelFileContent().getDigest(), tmp.getExcelFileDigestValue())
				|| !ObjectUtil.equal(entry.getExcelFileName(), tmp.getExcelFileNameValue())) {
				tmp.attachExcelFile(entry.getExcelFileName(), entry.getExcelFileContent());
			}

			idx++;
		}

		if (updated) {
			// The process caches are flushed only when at least one entry's key pair actually
			// changed.
			ProcessCacheFlusher.flushAll();
		}

		session().flushSession();
	}

	@Override
	public List<?> getOptions() {
		return getFinalizer().getFinalizerCandidates();
	}

	@Override
	public Object getSelected() {
		return getFinalizer().getFinalizer();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setSelected(final Object option) {
		setFinalizerId(option == null ? null : ((LabeledValue<ParticipantId>) option).getValue());
	}

	public FormListDefinition getFinalizer() {
		FormListDefinition result = new FormListDefinition();

		result.setId(getIdValue());

		result.setVersion(getRevision());
		
		result.setApplicationId(getRootId());

		Criteria route = getFinalizerRoute();
		
		if(route != null)
			result.setFinalizer(route.getCache());

		result.setFinalizerCandidates(
			getDefinitionInfo().getParticipantProvider().getKeyList()
		);

		return result;
	}

	/**
	 * Deletes this definition, its entries and the data of its instances after validation.
	 * @param verificationEnabled Whether to enable consistency checks.
	 * @throws MessageException if the validation reports issues.
	 */
	void deploy(final boolean verificationEnabled) {
		try {
			final List<Message> checkResult = new ArrayList();
			
			ValidatorChain validator =
				ServiceLocator.validators(ManagementProcessModel.class);

			checkResult.addAll(
				validator.checkDelete(this, null)
			);
			
			// With checks disabled, the class and label are added to the issues instead of passing
			// them to MessageUtils. Either way, any issue stops the method before anything is
			// handled or deleted.
			if (verificationEnabled) {
				MessageUtils.removeNonErrors(
					checkResult
				);
			} else {
				MessageCatalog.addMessage(
					checkResult, getClass(),
					label()
				);
			}
			
			if (checkResult.size() > 0) {
				throw new MessageException(checkResult);
			}

			// The order is: validator handling, then discarding the data of every instance, then
			// deleting the entries and this definition.
			validator.onDelete(this);
			deployInstances();
			removeAll();
		} finally {
			clearCaches();
		}
	}

	private void addIfNotFinalized(
		List<Message> result
	) {
		Collection periodList =
			Label.labelList(getPeriodUnits());

		// The submission cycle period unit must be one of the period units of the application's
		// cycle definition. Otherwise issue 011 names the label that is not there.
		if (
			periodList.contains(
				getSubmissionCyclePeriodUnitLabelValue()
			)) {

			return;
		}

		result.add(
			MessageCatalog.catalog.getMessage(
				"011",
				new Object[] { getSubmissionCyclePeriodUnitLabelValue() }
			)
		);
	}

	/**
	 * Generates command queue to start process instance.
	 * @param edition Fiscal year in which the business process is started.
	 * @param period Business period at which the process starts.
	 * @return Queue holding the process creation command with its ledger lock.
	 */
	private Queue<Task> buildCreationQueue(
		FiscalYear edition,
		Label period
	) {
		// The same deque is handed to the creation task, which adds its follow-up tasks to it when
		// it runs. Creation is wrapped in a lock on the application's EditionKey.LEDGER.
		Deque<Task> tasks =
			new LinkedList();

		ProcessCreationTask worker =
			new ProcessCreationTask(
				this, edition.getId(),
				period, tasks
			);

		TaskWrapper creationWf =
			new TaskWrapper(
				worker,
				LedgerLockRequest.create(
					getRootId(),
					EditionKey.LEDGER
				)
			);

		tasks.add(creationWf);

		return tasks;
	}

	/**
	 * Builds a process instance for the specified edition and business period
	 * by running all steps of the creation commands.
	 * @param edition Fiscal year in which the process starts.
	 * @param period Business period at which the process starts.
	 * @return Business process instance.
	 */
	BusinessProcess createProcessInstance(
		FiscalYear edition,
		Label period
	) {
		Queue<Task> queue =
			buildCreationQueue(edition, period);

		Task task;
		// The queue is polled until it is empty, so tasks added while earlier ones run are
		// executed too. All steps run synchronously, with no progress event.
		while ((task = queue.poll()) != null) {
			CommandStep step;
			while ((step = task.nextStep()) != null) {
				step.execute(
					new CommandContext()
				);
			}
		}

		// The instance is looked up again rather than returned from the task, because the task
		// does not hand it back.
		return findInstance(edition.getId(), period);
	}
	
	ApplicationId getRootId() {
		return getEditionValue().getApplicationId();
	}

	ApplicationContext getEditionContext() {
		return (ApplicationContext)
			ServiceLocator.get(DocumentRepository.class)
				.getContext(getRootId());
	}
	
	final ChangeEvent getDefinitionInfo() {
		return getEditionContext().getApplication();
	}

	/**
	 * The period units of the application's period structure, in their declared order.
	 */
	private List<PeriodUnit> getPeriodUnits() {
		return getDefinitionInfo().getPeriodTables().getPeriodStructure().newBuilder().getUnits();
	}

	/**
	 * The id, label and name of a form list, as a snapshot refers to it; null for none.
	 */
	private static Labeled toReference(FormDefinition form) {
		return form == null ? null : new LabeledValue(form.getIdValue(), form.label(), form.name());
	}

	/**
	 * The id that a snapshot's reference carries; null for none.
	 */
	private static Object valueOf(Labeled reference) {
		return reference == null ? null : ((LabeledValue) reference).getValue();
	}
	
	/**
	 * Creates and stores a new edition for the application of this process.
	 * @return Created edition.
	 */
	MasterEdition createFinalizer() {
		MasterEdition result =
			new MasterEdition();
		
		result.setApplicationId(getRootId());
		result.setName(getNameValue());
		result.setMaster(false);
		result.setRevision(1);
		
		session().saveEntity(result);
		
		return result;
	}

	/**
	 * Gets the finalizer route of this process.
	 * @return Route, or {@code null} if no finalizer is set.
	 */
	public Criteria getFinalizerRoute() {
		if (getFinalizerId() == null) {
			return null;
		}
		
		return getDefinitionInfo()
			.getParticipantProvider()
			.findByKey(getFinalizerId());
	}

	@Override
	public LabeledValue<ProcessDefinitionRef> getDescriptor() {
		// The descriptor is built once and reused until clearCaches runs.
		if (cachedDescriptor == null) {
			cachedDescriptor = new LabeledValue(
				getIdValue(),
				label(),
				getNameValue()
			);
		}

		return cachedDescriptor;
	}
	
	public void detach() {
		clearCaches();
	}
	
	private void clearCaches() {
		cachedDescriptor = null;
		cachedEntries = null;
		maxOrderCache = Integer.MIN_VALUE;
	}

	/**
	 * Gets the business process instance corresponding to the specified edition and business period.
	 * @param edition Target edition.
	 * @param period Target Business Period.
	 * @return Business process instance.
	 * {@code null} is returned if there is no corresponding process.
	 */
	BusinessProcess findInstance(EditionRole edition, Label period) {
		return BusinessProcess.findByKeys(getIdValue(), edition, period);
	}

	/**
	 * Gets the name of the business process instance for the specified fiscal year and business
	 * period: the name of its ledger key, as the instance itself reports it.
	 * @param edition Fiscal year of the instance.
	 * @param period Business period of the instance.
	 * @return Process name.
	 */
	public String getProcessName(FiscalYear edition, Label period) {
		return resolveLedgerKey(edition, period).toString();
	}

	/**
	 * Gets the business process instance created for the specified fiscal year and business period.
	 * @param edition Fiscal year of the instance.
	 * @param period Business period of the instance.
	 * @return Business process instance, or {@code null} if there is none.
	 */
	public BusinessProcess getPendingProcess(FiscalYear edition, Label period) {
		return findInstance(edition.getId(), period);
	}

	@Override
	public List<SubmissionPackageModel> getCandidates() {
		return CollectionUtils.asList(getEntries());
	}

	List<PackageDefinition> getEntries() {
		if (cachedEntries == null) {
			// The cached list is unmodifiable. Callers that need to change it, as doApplyProcess
			// does, copy it first.
			cachedEntries =
				Collections.unmodifiableList(
					PackageDefinition.findByProcessDef(getIdValue())
				);
		}

		return cachedEntries;
	}

	/**
	 * Adds a new package definition or overwrites an existing one, and gives it the next order.
	 * @param toSave The package definition to save. If {@code null}, a new one is created.
	 * @param label Package label.
	 * @param name Package name.
	 * @param formList Form list.
	 * @param additionalKeys Additional keys, as text.
	 * @param isFormProtected Whether the forms are hidden.
	 * @param excelFileName Excel file name.
	 * @param excelFileDigest Excel file digest.
	 * @param packageXl The stored Excel file.
	 * @param route The submission route of the package.
	 * @param isUsePackageFormListForDataDefinition Whether the form list defines the data.
	 * @param dataDefinitionFormList Data definition form list.
	 * @param isUsePackageFormListForCalculation Whether the form list is calculated.
	 * @param calculationFormList Calculation form list.
	 * @return The saved package definition.
	 */
	PackageDefinition saveEntry(final PackageDefinition toSave,
		final Label label,
		final LocalizedString name,
		final Document formList,
		final String additionalKeys,
		final boolean isFormProtected,
		String excelFileName,
		final FileDigest excelFileDigest,
		final ProcessSettings packageXl,
		final SubmissionRouteId route,
		boolean isUsePackageFormListForDataDefinition,
		final Document dataDefinitionFormList,
		boolean isUsePackageFormListForCalculation,
		final Document calculationFormList
	) {
		PackageDefinition result = toSave;
		if (toSave == null) {
			result = new PackageDefinition();
		}

		result.setProcessDefRef(this);
		result.setPackageLabel(label);
		result.setPackageName(name);
		result.setFormListId(formList);
		result.setAdditionalKeys(additionalKeys);
		result.setFormProtected(isFormProtected);
		result.setExcelFileName(excelFileName);
		result.setExcelFileDigest(excelFileDigest);
		result.setPackageXlId(packageXl);
		result.setSubmissionRouteId(route);
		result.setUsePackageFormListForDataDefinition(isUsePackageFormListForDataDefinition);
		result.setDataDefinitionFormListId(dataDefinitionFormList);
		result.setUsePackageFormListForCalculation(isUsePackageFormListForCalculation);
		result.setCalculationFormListId(calculationFormList);

		// The entry always gets the next order, even when an existing entry is passed in, so every
		// save moves it to the end. For example, with entries ordered 1, 2 and 5, the saved entry
		// gets 6. The cache then holds 6, and the next save gets 7 without re-reading the entries.
		int nextOrder = nextOrder() + 1;
		result.setSequence(nextOrder);
		setOrder(nextOrder);

		session().saveEntity(result);

		// Only the entry list cache is dropped. maxOrderCache is kept, because setOrder has just
		// brought it up to date.
		cachedEntries = null;

		return result;
	}

	private int nextOrder() {
		// Integer.MIN_VALUE means the maximum has not been computed since the caches were last
		// cleared.
		if (maxOrderCache == Integer.MIN_VALUE) {
			for (PackageDefinition tmp : getEntries()) {
				maxOrderCache = Math.max(maxOrderCache, tmp.getSequence());
			}
			
			// With no entries the maximum is 0, so the first saved entry gets order 1.
			if (maxOrderCache == Integer.MIN_VALUE) {
				maxOrderCache = 0;
			}
		}

		return maxOrderCache;
	}

	private void setOrder(int order) {
		maxOrderCache = order;
	}

	SubmissionPackageModel findBySelector(Label label) {
		return (SubmissionPackageModel)Label.find(
			(Collection)getEntries(), label
		);
	}

	SubmissionPackageModel findByElement(Document block) {
		for (PackageDefinition tmp : getEntries()) {
			if (ObjectUtil.equal(tmp.getFormListIdValue(), block)) {
				return tmp;
			}
		}

		return null;
	}

	/**
	 * Copies the configuration to the management process with the same label in the specified edition.
	 * @param dst Copy destination edition.
	 * @return The copied process.
	 */
	ManagementProcess copyForEdition(final ExecutionRulesId dst) {
		// An existing process with the same label in the destination is reused and overwritten.
		// Otherwise a new one is created.
		ManagementProcess modified = findByEditionAndLabel(dst, label());

		// Reuse the destination's process with the same label, if any
		if (modified == null) {
			modified = new ManagementProcess();
		}

		modified.setEditionId(dst);
		modified.setLabel(label());
		modified.setName(getNameValue());
		modified.setSubmissionCyclePeriodUnitLabel(
			getSubmissionCyclePeriodUnitLabelValue()
		);
		modified.setAllocatingPrivateLedgerEditionToFinalizer(
			isAllocatingPrivateLedgerEditionToFinalizer()
		);
		modified.setDisableLedgerOpenStatusInReflectingSubmissionData(
			isDisableLedgerOpenStatusInReflectingSubmissionData()
		);
		modified.setProhibitWithdrawalOfApprovedSubmissions(
			isProhibitWithdrawalOfApprovedSubmissions()
		);
		modified.setFinalizerId(getFinalizerId());
		
		session().saveEntity(modified);

		List<PackageDefinition> entryList =
			PackageDefinition.findByProcessDef(modified.getIdValue());

		// Remove forms of the destination that no entry of this process uses
		List<FormDefinition> allFormList =
			FormDefinition.findByEdition(dst);
		
		// First pass: destination forms whose label is not used by any form list, data definition
		// form list or calculation form list of this process are deleted, together with their records.
		if (allFormList.size() > 0) {
			// Collect the labels of the forms used here
			final List<Label> fileNameList = new ArrayList();
			final Consumer<FormDefinition> record =
				o -> {
					if (o == null) {
						return;
					}

					if (fileNameList.contains(o.label())) {
						return;
					}

					fileNameList.add(o.label());
				};

			getEntries().forEach(entry -> {
				record.accept(entry.getFormListRefValue());
				record.accept(entry.getDataDefinitionFormListRefValue());
				record.accept(entry.getCalculationFormListRefValue());
			});
			// Delete unused forms found in the copy destination
			allFormList.forEach(o -> {
				if (! fileNameList.contains(o.label())) {
					FormRecord.deleteByFormList(o.getIdValue());
					session().deleteEntity(o);
				}
			});
		}
		
		// These maps go from source keys to destination keys. Each form and each route type is
		// copied to the destination at most once, however many entries share it.
		Map<Document, Document> formMap = new HashMap();
		Map<RouteDefinitionId, RouteDefinitionId> routeTypeMap = new HashMap();

		for (SubmissionPackageModel entry : getEntries()) {
			PackageDefinition packageDefinition = (PackageDefinition)entry;
			registerMapping(dst, formMap, packageDefinition.getFormListRefValue());
			registerMapping(dst, formMap, packageDefinition.getDataDefinitionFormListRefValue());
			registerMapping(dst, formMap, packageDefinition.getCalculationFormListRefValue());

			RouteDefinition rt = packageDefinition.getSubmissionRouteRefValue();
			if (!routeTypeMap.containsKey(rt.getIdValue())) {
				routeTypeMap.put(rt.getIdValue(), rt.copyToEdition(dst).getIdValue());
			}

			// Destination entries are matched to source entries by label. If there is no match,
			// saveEntry receives null and creates a new entry.
			PackageDefinition corresponding =
				(PackageDefinition)Label.find(
					(Collection)entryList,
					entry.label()
				);

			// Forms an entry does not have are never registered in formMap, so they map to null
			// here.
			modified.saveEntry(
				corresponding,
				packageDefinition.getPackageLabelValue(),
				packageDefinition.getPackageNameValue(), formMap.get(packageDefinition.getFormListIdValue()), packageDefinition.getAdditionalKeysValue(), packageDefinition.isFormProtected(),
				packageDefinition.getExcelFileNameValue(),
				packageDefinition.getExcelFileDigestValue(),
				packageDefinition.getPackageXlIdValue(),
				routeTypeMap.get(rt.getIdValue()),
				packageDefinition.isUsePackageFormListForDataDefinition(),
				formMap.get(packageDefinition.getDataDefinitionFormListIdValue()),
				packageDefinition.isUsePackageFormListForCalculation(),
				formMap.get(packageDefinition.getCalculationFormListIdValue())
			);
			// What remains in entryList after this loop are the destination entries without a
			// counterpart in this process.
			entryList.remove(corresponding);
		}

		// Entries of the destination without a counterpart in this process
		for (PackageDefinition rem : entryList) {
			rem.deleteWithSubmissions();
		}

		// Delete forms and routes of the destination that are no longer referenced
		for (FormDefinition tmp : FormDefinition.findByEdition(dst)) {
			// Second pass: destination forms that are not one of the copies made above are
			// deleted. Routes that are not a mapped route type are deleted with their
			// participants.
			if (! formMap.containsValue(tmp.getIdValue())) {
				tmp.deleteAll();
			}
		}

		for (RouteDefinition tmp : RouteDefinition.listByEdition(dst)) {
			if (! routeTypeMap.containsValue(tmp.getIdValue())) {
				tmp.deleteWithParticipants();
			}
		}

		return modified;
	}

	private void registerMapping(ExecutionRulesId dst, Map<Document, Document> formMap, FormDefinition form) {
		if (form == null) {
			return;
		}

		if (formMap.containsKey(form.getIdValue())) {
			return;
		}

		FormDefinition copy = form.saveEdition(dst);
		formMap.put(form.getIdValue(), copy.getIdValue());
	}

	private void deployInstances() {
		for (BusinessProcess tmp
			: BusinessProcess.findByDefinition(getIdValue())) {
			tmp.remove();
		}
	}

	void removeAll() {
		for (SubmissionPackageModel entry : getEntries()) {
			PackageDefinition packageDefinition = (PackageDefinition)entry;
			// Each entry deletion is flushed on its own. The process caches are flushed before
			// this definition itself is deleted.
			session().deleteEntity(packageDefinition);
			session().flushSession();
		}

		ProcessCacheFlusher.flushAll();

		session().deleteEntity(this);
	}

	/**
	 * It is called to check consistency between ledgers.
	 * @return List of issues found. A list of zero size indicates no contradiction.
	 */
	public List<Message> checkConsistency() {
		DimensionModel dimensions = label -> Dimension.findByLabel(getRootId(), label);
		List<Message> result = new ArrayList();
		
		// Check each entry against the ledger
		for (PackageDefinition def : getEntries()) {
			result.addAll(def.validate(dimensions));
		}
		
		// Collect the distinct routes of the entries
		List<RouteDefinitionView> rcpTypeList = new ArrayList();
		for (PackageDefinition def : getEntries()) {
			RouteDefinitionView routeType = def.getSubmissionRoute();

			// Each distinct route is validated once, however many entries share it.
			if (rcpTypeList.contains(routeType)) {
				continue;
			}

			rcpTypeList.add(routeType);
		}

		for (RouteDefinitionView routeType : rcpTypeList) {
			result.addAll(
				routeType.validateDimensions());
		}
		
		boolean hasFinalizerParticipant = false;
		Criteria route = getFinalizerRoute();
		
		// A finalizer has to be accepted by the participants of at least one entry's route. If no
		// finalizer is set, or its route is not found, issue 091 is added instead. As a result,
		// such a process never passes this check.
		if (route != null) {
			for (PackageDefinition def : getEntries()) {
				if (def.getSubmissionRouteRefValue().findParticipant(route.getOwner()) != null) {
					hasFinalizerParticipant = true;
					break;
				}
			}
			
			if (!hasFinalizerParticipant) {
				result.add(MessageCatalog.catalog.getMessage(
					"024", new Object[] { this, route }
				));
			}
		} else {
			result.add(MessageCatalog.catalog.getMessage(
				"091", new Object[] { this }
			));
		}

		return result;
	}
	
	/**
	 * Updates the editions of the specified application against its master edition.
	 * @param target Application identifier.
	 */
	static void recomputeFinalizers(ApplicationId target) {
		final List<MasterEdition> others =
			MasterEdition.findAll(target);

		final MasterEdition mine =
			MasterEdition.findMaster(target);
		
		for (MasterEdition tmp : others) {
			// Editions are compared by id. Every edition of the application except the master is
			// deactivated, and then the master is activated and refreshed.
			if (ObjectUtil.equal(tmp.getId(), mine.getId())) {
				continue;
			}

			tmp.deactivate();
		}
		
		mine.activate();
		mine.refresh();
	}

	// The scope of the processes of this definition (BusinessProcess.applyScope)

	/**
	 * The members that this definition's packages in the edition are limited to: the additional
	 * keys of each package (dimension to member), merged over the packages in their order. The
	 * definition's own packages are read when the edition holds no copy of it.
	 */
	com.misalia.app.common.dimension.model.DimensionTree getScopedTree(final ExecutionRulesId edition) {
		final ManagementProcess copy = (edition == null) ? null : findByEditionAndLabel(edition, label());
		final Map<Label, List<Label>> members = new java.util.LinkedHashMap<Label, List<Label>>();
		for (final PackageDefinition entry : (copy == null ? this : copy).getEntries()) {
			final com.misalia.app.common.dimension.model.ResponsibilityKeys keys = entry.getResponsibilityKeys(null);
			for (int i = 0; i < keys.size(); i++) {
				final List<Label> dimensionMembers = members.computeIfAbsent(keys.getLabel(i), d -> new ArrayList<Label>());
				if (!dimensionMembers.contains(keys.getValue(i))) {
					dimensionMembers.add(keys.getValue(i));
				}
			}
		}
		return new com.misalia.app.common.dimension.model.DimensionTree(members);
	}
}
