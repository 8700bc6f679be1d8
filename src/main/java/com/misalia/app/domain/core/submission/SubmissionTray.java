package com.misalia.app.domain.core.submission;

import com.misalia.basis.util.lang.ArgumentCheck;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.core.model.Edition;
import com.misalia.app.api.core.model.EditionInterceptor;
import com.misalia.app.api.model.ledger.LedgerLockRequest;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.api.core.model.OwnerResolver;
import com.misalia.app.api.model.calc.Primary;
import com.misalia.app.api.model.calc.RecalculationService;
import com.misalia.app.api.model.tray.Source;
import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.model.form.Content;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.core.workflow.Page;
import com.misalia.app.api.model.tray.PermissionSet;
import com.misalia.app.api.ledger.process.ProcessStatus;
import com.misalia.app.api.core.workflow.SubmissionStatus;
import com.misalia.basis.label.LocalizedString;
import com.misalia.app.api.model.tray.Tray;
import com.misalia.app.api.model.tray.TrayKey;
import com.misalia.app.api.model.tray.TraySettings;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.domain.core.cache.UserAccount;
import com.misalia.app.common.dimension.model.DimensionOrdering;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentItem;
import com.misalia.app.common.localledger.EditionKey;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.domain.core.ledger.ParticipantKey;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.message.Message;
import com.misalia.basis.server.ProgressStep;
import com.misalia.basis.server.Task;
import com.misalia.basis.server.TaskWrapper;
import com.misalia.basis.label.TimestampValue;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.util.collections.CollectionUtils;
import com.misalia.basis.util.lang.KeyValuePair;
import com.misalia.basis.server.WrappedTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;

import javax.inject.Inject;

/**
 * Persistent tray for submissions. Several lookups here are cached per instance.
 */
public final class SubmissionTray extends SubmissionTray3 implements Tray {

    private static final Class ownerClass = SubmissionTray.class;

    // queries

    /**
     * A query of {@link #findByPackageDef(PackageDefinitionKey)}
     */
    private static final String findByPackageDefQuery = "FROM x IN CLASS " + SubmissionTray.class.getName() + " WHERE x.packageDefId = ? ";

    /**
     * Finds {@linkplain SubmissionTray trays} by associated {@linkplain PackageDefinitionKey package definition key}
     *
     * @param formKey a key of a package definition
     */
    static List<SubmissionTray> findByPackageDef(PackageDefinitionKey formKey) {
        // The package definition key is bound as a PackageDefinitionRef.
        return session().findWithParam(
                        findByPackageDefQuery,
                        formKey,
                        PackageDefinitionKey.class
        );
    }

    /**
     * A query of {@link #findByWorkspaceAndPackageDef(WorkspaceId, PackageDefinitionKey)}
     */
    private static final String findByWorkspaceAndPackageDefQuery = "FROM x IN CLASS " + SubmissionTray.class.getName() + " WHERE x.workspaceId = ? AND x.packageDefId = ? ";

    /**
     * Finds the {@linkplain SubmissionTray tray} by associated {@linkplain WorkspaceId workspace key} and {@linkplain PackageDefinitionKey package definition key}
     *
     * @param workspaceKey  a key of the workspace
     * @param packageDefKey a key of the package definition
     */
    public static SubmissionTray findByWorkspaceAndPackageDef(WorkspaceId workspaceKey, PackageDefinitionKey packageDefKey) {
        // The value array and the type array are parallel and follow placeholder order: workspace
        // first, then package definition.
        return (SubmissionTray) session().findUniqueWithParams(
                        findByWorkspaceAndPackageDefQuery,
                        new Object[] {workspaceKey, packageDefKey},
                        new Class[] {WorkspaceRef.class, PackageDefinitionKey.class}
        );
    }

    /**
     * A query of {@link #findByWorkspace(WorkspaceId)}
     */
    public static final String findByWorkspaceQuery = "FROM x IN CLASS " + SubmissionTray.class.getName() + " WHERE x.workspaceId = ?";

    /**
     * Finds {@linkplain SubmissionTray trays} in the specified workspace
     *
     * @param workspaceKey a key of the workspace
     */
    public static List<Tray> findByWorkspace(WorkspaceId workspaceKey) {
        return session().findWithParam(
                        findByWorkspaceQuery,
                        workspaceKey,
                        WorkspaceRef.class
        );
    }

    /**
     * A query of {@link #findPreviousSubmissions(TrayKey, ParticipantId, int)}
     */
    private static final String findPreviousSubmissionsQuery = "SELECT s FROM " + Submission.class.getName() + " AS s, "
                    + SubmissionTray.class.getName() + " AS t "
                    + "WHERE s.trayId = t.id AND t.id = ? AND s.submissionSeq < ? AND EXISTS (FROM "
                    + SubmissionAction.class.getName() + " AS a WHERE a.submissionId = s.id "
                    + " AND a.type = " + Page.REVISE.code + " AND a.executorParticipantId = ?) "
                    + "ORDER BY s.submissionSeq";

    /**
     * Finds {@linkplain Submission submissions} of the given tray with a sequence below {@code seq}
     * that the given participant approved (an action stored as {@link Page#REVISE}).
     *
     * @param submissionKey a key of the tray
     * @param executor      the participant executing the action
     * @param seq           upper bound (exclusive) of the submission sequence
     */
    static List<Submission> findPreviousSubmissions(TrayKey submissionKey, ParticipantId executor, int seq) {
        // Parameter order must match the three placeholders: tray id, exclusive sequence bound,
        // executor. Results are in ascending sequence order.
        return session().findWithParams(
                        findPreviousSubmissionsQuery,
                        new Object[] {submissionKey, seq, executor},
                        new Class[] {SubmissionTrayRef.class, Integer.class, ParticipantKey.class}
        );
    }

    /**
     * Same as {@link #findPreviousSubmissions(TrayKey, ParticipantId, int)} without a sequence limit.
     *
     * @param submissionKey a key of the tray
     * @param executor      the participant executing the action
     */
    static List<Submission> findAllPreviousSubmissions(TrayKey submissionKey, ParticipantId executor) {
        // Integer.MAX_VALUE acts as no upper bound.
        return findPreviousSubmissions(submissionKey, executor, Integer.MAX_VALUE);
    }

    /**
     * Returns permission of this tray
     *
     * @return permission
     */
    @Override
    public final SubmissionStatus getTrayPermission() {
        return getLatestSubmission() == null ? SubmissionStatus.NONE : Submission.getTypeOf(getLatestSubmission());
    }

    @Override
    public PermissionSet getPermissionSet() {
        // Filled from getDefinition on first use and never reset for the life of this instance.
        if (permissionCache == null) {
            permissionCache = getPackageDefinition();
        }
        return permissionCache;
    }

    /** The definition of the tray's package. */
    public PackageDefinition getDefinition() {
        return getPackageDefinition();
    }

    /**
     * Returns the current submission, or null if the executor has no principal in the tray settings
     *
     * @return current submission
     */
    public Candidate getCurrentSubmission() {
        // With ascending order, the last entry is the most recent matching submission. It is null when the
        // principal is missing or nothing matches.
        ParticipantId executor = this.getTraySettings().getPrincipalOf(this.getExecutor().getOwner());
        if (executor == null) {
            return null;
        }
        List<Submission> previous = findAllPreviousSubmissions(getTrayKey(), executor);
        return previous.isEmpty() ? null : previous.get(previous.size() - 1);
    }

    public List<LocalizedString> listSubmitters() {
        ChangeEvent session = this.getLocalSession();
        OwnerResolver pm = session.getOwnerResolver();

        // Delegates are taken for the server's owner key, not for the executor's key.
        List<ParticipantId> owners = this.getTraySettings().getDelegatesOf(this.getServer().getOwnerKey());
        // One extra slot for the executor, which is always listed first.
        List<LocalizedString> result = new ArrayList<>(owners.size() + 1);

        result.add(this.getExecutor().getLocalizedName());
        for (ParticipantId owner : owners) {
            Criteria p = pm.resolve(owner);
            result.add(p.getLocalizedName());
        }

        return Collections.unmodifiableList(result);
    }

    TraySettings getTraySettings() {
        return new TraySettings(getPackageDefinition().getAuthority());
    }

    private ChangeEvent getLocalSession() {
        // Opens a session on this tray's ledger on each call; the result is not cached.
        EditionInterceptor interceptor = ServiceLocator.lookup(EditionInterceptor.class);
        return interceptor.findApplication(getLedgerId());
    }

    // members

    private BusinessProcess localLedger;

    /**
     * A cache of {@link #getPermissionSet()}
     */
    private PermissionSet permissionCache;

    /**
     * A cache list of this tray's {@linkplain Submission submissions}
     * <p>
     * this field is reset after every submit.
     * </p>
     */
    List<Submission> submissions;

    /**
     * Submit the document and create a new {@linkplain Submission submission} as current
     *
     * @param executor       ledger executor
     * @param submitter      submitter key
     * @param submissionTime submission time
     * @param localLedger    ledger content
     * @param description    some description
     * @see #createSubmission(Criteria, UserAccount, TimestampValue, LocalLedger, String)
     */
    Submission submit(Criteria executor, UserAccount submitter, TimestampValue submissionTime, LocalLedger localLedger, String description) {
        // All inputs except description must be non-null.
        ArgumentCheck.notNull(executor, ownerClass, "submit", "executorParticipant");
        ArgumentCheck.notNull(submitter, ownerClass, "submit", "submitter");
        ArgumentCheck.notNull(submissionTime, ownerClass, "submit", "submissionTime");
        ArgumentCheck.notNull(localLedger, ownerClass, "submit", "submissionContent");

        // The finally block clears the submission cache even when createSubmission throws, so the
        // next read rebuilds it.
        try {
            return this.createSubmission(executor, submitter, submissionTime, localLedger, description);
        } finally {
            submissions = null;
        }
    }

    private Submission createSubmission(Criteria executor, UserAccount submitter, TimestampValue submissionTime, LocalLedger localLedger, String description) {
        // The exception is told whether the refusal came from the ledger not running.
        if (!canSubmit(executor)) {
            throw new SubmissionRejectedException(isLocked());
        }

        // submit
        setSubmissionCount(getSubmissionCount() + 1);
        // The count is raised and the tray stored before the submission is created. For example, a
        // count of 3 becomes 4, and the new submission gets sequence 4.
        session().updateEntity(this);

        Submission submission = new Submission();
        submission.setTrayKey(getTrayKey());
        submission.setWorkspace(getWorkspace());
        submission.setSubmissionSeq(getSubmissionCount());
        // a new submission waits on its route (SubmissionState reads PENDING)
        submission.setStatus(SubmissionStatus.PENDING);
        submission.setLocalLedger(localLedger);
        // Persisted before it becomes the latest submission and before its SUBMIT action is saved.
        session().saveEntity(submission);
        setLatestSubmission(submission);
        // The last argument passes false for the boolean flag of the SUBMIT action.
        submission.saveAction(executor, Page.SUBMIT, submitter, submissionTime, false, description);

        return submission;
    }

    @Override
    public boolean canSubmit(Criteria executor) {
        // The ledger check comes first, then the tray status check, then the identity check.
        if (isLocked()) {
            return false;
        }
        if (isTrayLocked()) {
            return false;
        }
        return canSubmitAs(executor);
    }

    @Override
    public boolean canSubmitAs(Criteria executor) {
        // The tray's own executor may always submit.
        if (ObjectUtil.equal(this.getExecutor().getOwner(), executor.getOwner())) {
            return true;
        }

        TraySettings settings = this.getTraySettings();

        // Any other executor must be both a member and a delegate of the tray's executor.
        return settings.getMembers().contains(executor.getOwner())
                        && settings.getDelegatesOf(this.getExecutor().getOwner()).contains(executor.getOwner());
    }

    private boolean isTrayLocked() {
        return SubmissionStatus.isClosed(this.getTrayPermission());
    }

    List<Submission> getSubmissions() {
        // Rebuilt lazily after each submit. Only entries whose tray key equals this tray's key are
        // kept.
        if (submissions == null) {
            submissions = new ArrayList<>();
            for (Submission submission : this.getServer().getCachedPackageDefinitions()) {
                if (submission.getTrayKey().equals(getTrayKey())) {
                    submissions.add(submission);
                }
            }
            // The stored list is read-only, so callers cannot change the cache.
            this.submissions = Collections.unmodifiableList(submissions);
        }

        return this.submissions;
    }

    @Override
    public List<Candidate> getAssignments() {
        return CollectionUtils.asList(getSubmissions());
    }

    /**
     * The submission that the participant's action goes to and a message on the choice (null when
     * there is none to report): the tray's latest submission, or, unless latestOnly, the first
     * submission that the participant may act on. Both are null when the tray has no submission.
     */
    public com.misalia.basis.util.codec.Pair<Candidate, Message> resolveAction(Page mode, Criteria executor,
            boolean latestOnly) {
        final KeyValuePair<Candidate, Message> chosen = executeSubmission(mode, executor, !latestOnly);
        return chosen == null ? new com.misalia.basis.util.codec.Pair<Candidate, Message>(null, null)
                : new com.misalia.basis.util.codec.Pair<Candidate, Message>(chosen.key, chosen.value);
    }

    public KeyValuePair<Candidate, Message> executeSubmission(Page mode, Criteria executor, boolean retry) {
        return new PageMatcher(mode, executor, this, retry).execute();
    }

    /**
     * Creates the task executing the ledger and its supplemental document items under the ledger lock.
     *
     * @param seq the edition to execute
     * @return an {@link Task} of the execution
     */
    Task createTask(Edition seq, LocalLedger seqAccessor) {
        // Task order is kept: the main ledger task runs first, then the recalculation of the
        // package's documents.
        java.util.Queue<com.misalia.basis.util.codec.Task> tasks = new LinkedList<>();

        ApplicationContext session = this.getProcessInfo();
        DimensionOrdering drn = session.getOrderTable();

        Criteria executor = this.getExecutor();
        DimensionTree dimension = this.createDimensionTree(drn);
        EditionKey revealedRevisions = session.getEditionService().getEditionKey(seq);
        List<Message> issues = new ArrayList<>();

        // Creates a main executor: the submitted content is written into the edition, then each
        // document of the package is imported there
        tasks.add(com.misalia.basis.util.codec.Tasks.wrap(() -> writeContent(seq, seqAccessor),
                        com.misalia.basis.util.codec.LockMode.READ_WRITE));
        for (LabeledValue<com.misalia.app.api.model.submission.DocumentDefinitionId> document : getDocumentDefinitionIds()) {
            tasks.add(this.getServer().importDocument(executor.getOwner(), null, document.getValue(),
                            () -> dimension, revealedRevisions, issues::add));
        }

        // Creates supplemental executor: one recalculation per document of the package
        tasks.add(this.getServer().createRecalculationSteps(getPackageDefinitionId(), revealedRevisions, issues::add));

        // The lock covers this ledger and edition key and is held by the wrapper around the whole
        // chain.
        Lock lock = LedgerLockRequest.create(getLedgerId(), revealedRevisions);
        Task task = new TaskWrapper(new WrappedTask(new ProgressStep(new com.misalia.basis.util.codec.TaskQueue(tasks))));
        return new TaskWrapper(task, lock);
    }

    /**
     * Returns a user executes this tray
     * <p>
     * this implementation returns the object returned by {@link #getServer()}.{@link SubmissionTray2#getExecutor() getExecutor()} method.
     * </p>
     *
     * @return a current executor
     */
    Criteria getExecutor() {
        return getServer().getExecutor();
    }

    ResponsibilityKeys getDimension(DimensionOrdering drn) {
        return com.misalia.app.common.responsibility.ResponsibilityCodec.parse(getServer().getResponsibilityKeys());
    }

    void clearSubmissions() {
        // The latest-submission reference is cleared and flushed before the submissions are
        // removed and the tray is deleted.
        this.setLatestSubmission((Submission) null);
        session().flushSession();

        for (Submission submission : this.getSubmissions()) {
            submission.removeAll();
        }
        session().deleteEntity(this);
    }

    List<Source> getAssignmentRefs() {
        List<Candidate> assignments = getAssignments();
        List<Source> results = new ArrayList<>(assignments.size());

        for (Candidate assignment : assignments) {
            results.add(((Submission) assignment).getIdValue());
        }

        return Collections.unmodifiableList(results);
    }

    /**
     * Returns field definitions of the form
     *
     * @return field definitions
     */
    List<LabeledValue<Content>> getFieldDefinitions() {
        return descriptorsOf(this.getPackageDefinition().getFormDocument().getForms());
    }

    /**
     * Returns fields layout
     *
     * @return latest fields layout
     */
    List<Item> getFieldGroups() {
        return this.getPackageDefinition().getFormDocument().getForms();
    }

    ApplicationContext getTrayOptions() {
        return this.getServer().getLocalContext();
    }

    boolean isLocked() {
        // Any status other than STARTED (the running process) counts as locked.
        return getLedger().getStatus() != ProcessStatus.STARTED;
    }

    BusinessProcess getLedger() {
        // The business process is fetched once and then reused.
        if (localLedger == null) {
            localLedger = this.getServer().getBusinessProcess();
        }
        return localLedger;
    }

    //-- REGION OF DEPENDENCIES
    // --- owner access

    private SubmissionTray2 ownerServer;

    /**
     * The participant whose workspace holds this tray: the submitter of its submissions.
     */
    Criteria getSubmitter() {
        return getWorkspace().getParticipant2();
    }

    /**
     * The context of the application this tray belongs to.
     */
    ApplicationContext getProcessInfo() {
        return getWorkspace().getLocalContext();
    }

    private SubmissionTray2 getServer() {
        // The owner is resolved once and then reused.
        if (ownerServer == null) {
            ownerServer = resolveOwner();
        }
        return ownerServer;
    }

    // --- injected properties

    @Inject
    @Primary
    static RecalculationService taskFactory;

    //-- what the workspaces (SubmissionTray2) and submissions ask of a tray

    /**
     * The tray of the workspace for the package, or null.
     */
    static SubmissionTray find(WorkspaceId workspaceKey, com.misalia.app.api.model.submission.PackageId packageDefKey) {
        return findByWorkspaceAndPackageDef(workspaceKey, (PackageDefinitionKey) packageDefKey);
    }

    void setPackageDefinitionId(com.misalia.app.api.model.submission.PackageId packageDefKey) {
        setPackageDefinitionId((com.misalia.app.model.key.submission.PackageDefinitionId) packageDefKey);
    }

    /**
     * The process that this tray's workspace belongs to.
     */
    BusinessProcess getProcess() {
        return getWorkspace().getManagementProcess();
    }

    /**
     * The package definition that this tray collects submissions of.
     */
    PermissionSet getPackage() {
        return getPermissionSet();
    }

    /**
     * The application that this tray's ledger belongs to.
     */
    com.misalia.app.core.domain.model.ApplicationId getLedgerId() {
        return getApplicationId();
    }

    /**
     * Deletes the tray with its submissions.
     */
    void delete() {
        clearSubmissions();
    }

    /**
     * The forms of the tray's package, as documents.
     */
    List<LabeledValue<com.misalia.app.api.model.submission.DocumentDefinitionId>> getDocumentDefinitionIds() {
        List<LabeledValue<com.misalia.app.api.model.submission.DocumentDefinitionId>> result = new ArrayList<>();
        com.misalia.app.api.model.process.DocumentModel forms = getPackageDefinition().getFormDocument();
        if (forms != null) {
            for (com.misalia.app.api.model.form.Item form : forms.getForms()) {
                result.add(new LabeledValue<com.misalia.app.api.model.submission.DocumentDefinitionId>(
                        (com.misalia.app.api.model.submission.DocumentDefinitionId) form.getEdition(), form.label(), form.getName()));
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * The actions taken on this tray's submissions, in submission and action order.
     */
    public List<com.misalia.app.api.model.submission.TrayHistoryEntry> getHistory() {
        List<com.misalia.app.api.model.submission.TrayHistoryEntry> result = new ArrayList<>();
        for (Submission submission : getSubmissions()) {
            for (SubmissionAction action : SubmissionAction.listBySubmission(submission.getIdValue())) {
                result.add(new com.misalia.app.api.model.submission.TrayHistoryEntry(action.getType(),
                        action.getExecutorName(), action.getExecutionTime(), action.isAutomatic()));
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * The dimensions of this tray's package in its workspace, in the given member order.
     */
    com.misalia.app.common.dimension.model.DimensionTree createDimensionTree(com.misalia.app.common.dimension.model.DimensionOrdering ordering) {
        return getWorkspace().createPackageDimensionTree(getPackageDefinitionId(), ordering);
    }

    /**
     * This tray's id, as the submissions refer to their tray.
     */
    TrayKey getTrayKey() {
        return (TrayKey) getId();
    }

    /**
     * The workspace that holds this tray.
     */
    private SubmissionTray2 resolveOwner() {
        return getWorkspace();
    }

    /**
     * The content ids of the forms, with their labels and names.
     */
    private static List<LabeledValue<Content>> descriptorsOf(List<Item> forms) {
        List<LabeledValue<Content>> result = new ArrayList<>(forms.size());
        for (Item form : forms) {
            result.add(form.getDescriptor());
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * The key of the edition that holds the data of this tray's workspace.
     */
    EditionKey getPeriodEditionKey() {
        return getServer().getEditionKey();
    }

    /**
     * Writes the lines of the ledger into the edition and commits them.
     */
    private void writeContent(Edition edition, LocalLedger content) {
        ChangeEvent application = getLocalSession();
        com.misalia.app.common.localledger.LedgerSource target = ServiceLocator
                        .lookup(com.misalia.app.domain.core.ledger.LedgerProvider.class)
                        .openLedger(getLedgerId(), application.getDimensionExpression())
                        .postEntry(edition, () -> false, false);
        target.setKeys(content.getTagKeys());
        target.open();
        try {
            com.misalia.app.common.localledger.LedgerCellSink sink = target.newCursor("submission " + getTrayKey());
            content.writeCells(sink);
            sink.getTransaction().prepare();
            sink.getTransaction().commit();
        } finally {
            target.close();
        }
    }
}
