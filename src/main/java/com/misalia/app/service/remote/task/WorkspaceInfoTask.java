package com.misalia.app.service.remote.task;

import com.misalia.app.api.core.workflow.Candidate;
import com.misalia.app.api.ledger.process.ProcessKey;
import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.api.model.tray.PermissionSet;
import com.misalia.app.api.model.tray.Tray;
import com.misalia.app.approval.workflow.SubmissionStatus;
import com.misalia.app.common.data.form.SubmissionList;
import com.misalia.app.common.form.FormRef;
import com.misalia.app.common.label.TitleText;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.core.submission.BusinessProcess;
import com.misalia.app.domain.core.submission.Submission;
import com.misalia.app.domain.core.submission.SubmissionTray2;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.model.contrib.FormActionItem;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.domain.model.contrib.PackageItem;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.model.contrib.WorkspaceInfo;
import com.misalia.app.domain.model.contrib.WorkspaceSource;
import com.misalia.app.domain.model.core.ParticipantRef;
import com.misalia.app.form.task.RetrieveWorkspaceInfoCommand;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.domain.workflow.AppSession;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.model.data.KeyedValue;
import com.misalia.basis.server.DelegatingJob;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.text.locale.LocalizedTexts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * A participant's workspace in a process as the contributor's workspace loads it: the server runs
 * {@link RetrieveWorkspaceInfoCommand} and reads the workspace's trays, and the client reads the
 * packages, each package's forms and submissions, the participants and the title. The task is the
 * {@link WorkspaceInfo} that it sends back.
 */
public class WorkspaceInfoTask extends DelegatingJob<RetrieveWorkspaceInfoCommand> implements WorkspaceInfo {
  private static final long serialVersionUID = 1L;

  private final RecordRepository application;
  private final ProcessKey process;
  private final ParticipantId participantId;
  private final WorkspaceId viewerWorkspaceId;

  private KeyedValue<ProcessDefId> processDef;
  private KeyedValue<ParticipantRef> participantRef;
  private KeyedValue<ParticipantId> viewer;
  @SuppressWarnings("rawtypes")
  private KeyedValue workspaceEntry;
  private TitleText title;
  private final List<KeyedValue<PackageRecord>> packages = new ArrayList<>();
  private final Map<PackageRecord, List<PackageItem>> items = new HashMap<>();
  private final Map<PackageRecord, List<KeyedValue<FormActionItem>>> forms = new HashMap<>();
  private final Map<PackageRecord, SubmissionList> submissions = new HashMap<>();
  private final Set<PackageRecord> withHistory = new HashSet<>();
  private final Set<PackageRecord> allowed = new HashSet<>();
  private final List<LocalizedString> contributors = new ArrayList<>();
  private final Map<Serializable, SubmissionStatus> statuses = new HashMap<>();
  private final Map<PackageRecord, String> excelBooks = new HashMap<>();
  @SuppressWarnings("rawtypes")
  private KeyedValue fiscalYear;
  @SuppressWarnings("rawtypes")
  private KeyedValue period;
  private String instanceCode;
  private FormRef ledgerEdition;

  /**
   * @param context the application
   * @param workspaceSource the process
   * @param participantId the participant whose workspace is loaded
   * @param viewerWorkspaceId the workspace of the participant who looks at it
   */
  public WorkspaceInfoTask(final RecordRepository context, final WorkspaceSource workspaceSource,
      final ParticipantId participantId, final WorkspaceId viewerWorkspaceId) {
    super(new RetrieveWorkspaceInfoCommand(context, (ProcessKey) workspaceSource, participantId,
        viewerWorkspaceId));
    this.application = context;
    this.process = (ProcessKey) workspaceSource;
    this.participantId = participantId;
    this.viewerWorkspaceId = viewerWorkspaceId;
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public void execute(final CommandContext context) {
    super.execute(context);
    final AppSession session = ServiceLocator.get(SessionService.class).getSession(application);
    final SubmissionTray2 workspace = session.getContexts().findWorkspace(command.getWorkspaceDefinition());
    final SubmissionTray2 viewerWorkspace = session.getContexts().findWorkspace(viewerWorkspaceId);
    final BusinessProcess businessProcess = (BusinessProcess) session.getProcessFactory().resolveProcess(process);
    processDef = (KeyedValue) businessProcess.getDefinition();
    fiscalYear = (KeyedValue) businessProcess.getFiscalYearRef();
    period = (KeyedValue) businessProcess.getPeriodRef();
    instanceCode = businessProcess.getLedgerKeyName();
    participantRef = (KeyedValue) workspace.getParticipantRef();
    ledgerEdition = FormRef.parse(workspace.getLedgerText());
    viewer = viewerWorkspace.getParticipantRef();
    workspaceEntry = new LabeledValue((Serializable) workspace.getId(), workspace.getParticipantRef().label(),
        workspace.getParticipantRef().name());
    title = new TitleText(workspace.getParticipant2().getLocalizedName());
    final Map<PackageId, List<LabeledValue<com.misalia.app.api.model.submission.DocumentDefinitionId>>> documents =
        workspace.getDocumentDefinitionIds();
    for (final PermissionSet pkg : workspace.getTrayPackages()) {
      final PackageRecord record = (PackageRecord) pkg.getId();
      final Tray tray = workspace.getTray((PackageId) pkg.getId());
      packages.add(new LabeledValue(record, pkg.label(), pkg.name()));
      excelBooks.put(record, ServiceLocator.get(SessionService.class).getPackage((PackageId) pkg.getId()).getExcelBookName());
      forms.put(record, new ArrayList(documents.get(pkg.getId())));
      final List<PackageItem> trayItems = new ArrayList<>();
      final List<Serializable> ids = new ArrayList<>();
      for (final Candidate candidate : tray.getAssignments()) {
        final Serializable id = (Serializable) ((Submission) candidate).getId();
        trayItems.add(new SubmissionItem((FormType) id, new TitleText(candidate.getTitle())));
        ids.add(id);
        statuses.put(id, statusOf((Submission) candidate));
      }
      items.put(record, trayItems);
      submissions.put(record, new SubmissionList(ids));
      if (!((com.misalia.app.domain.core.submission.SubmissionTray) tray).getHistory().isEmpty()) {
        withHistory.add(record);
      }
      if (tray.canSubmit(viewerWorkspace.getParticipant2())) {
        allowed.add(record);
      }
      contributors.addAll(((com.misalia.app.domain.core.submission.SubmissionTray) tray).listSubmitters());
    }
  }

  /** The workspace loaded; null before the server has run the task. */
  public WorkspaceId getWorkspaceId() {
    return command.getWorkspaceDefinition();
  }

  /** The process's definition. */
  public KeyedValue<ProcessDefId> getProcessDef() {
    return processDef;
  }

  /** The fiscal year of the workspace's process. */
  @SuppressWarnings("rawtypes")
  public KeyedValue getFiscalYear() {
    return fiscalYear;
  }

  /** The period of the workspace's process. */
  @SuppressWarnings("rawtypes")
  public KeyedValue getPeriod() {
    return period;
  }

  /** The name of the package's Excel book; the package is given as itself or as its keyed value. */
  @Override
  @SuppressWarnings("rawtypes")
  public String getExcelFileName(final Object record) {
    return excelBooks.get(record instanceof KeyedValue ? ((KeyedValue) record).getValue() : record);
  }

  /** The key of the ledger that the workspace's process keeps its data in. */
  @Override
  public Object getInstanceCode() {
    return instanceCode;
  }

  /** The ledger edition that the workspace keeps its values in, as the form's document commands name it. */
  public FormRef getLedgerEdition() {
    return ledgerEdition;
  }

  /** The participant whose workspace it is. */
  public KeyedValue<ParticipantRef> getParticipantRef() {
    return participantRef;
  }

  /** The workspace, under its participant's label and name. */
  @SuppressWarnings("rawtypes")
  public KeyedValue getWorkspaceEntry() {
    return workspaceEntry;
  }

  /** The participant whose workspace it is, as the contributor's detail panel takes it. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public KeyedValue<ParticipantId> getPrimaryParticipant() {
    return (KeyedValue) participantRef;
  }

  /** The participant who looks at the workspace and acts on its submissions. */
  public KeyedValue<ParticipantId> getSecondaryParticipant() {
    return viewer;
  }

  public WorkspaceInfo getWorkspaceInfo() {
    return this;
  }

  /** The forms of each package. */
  public Map<PackageRecord, List<KeyedValue<FormActionItem>>> getFormsByPackage() {
    return forms;
  }

  /** The submissions of each package. */
  public Map<PackageRecord, SubmissionList> getSubmissionsByPackage() {
    return submissions;
  }

  /** The name of the participant whose workspace it is. */
  public TitleText getWorkspaceTitle() {
    return title;
  }

  @Override
  public List<KeyedValue<PackageRecord>> getPackages() {
    return packages;
  }

  @Override
  public int indexOf(final PackageRecord record) {
    for (int i = 0; i < packages.size(); i++) {
      if (packages.get(i).getValue().equals(record)) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public List<PackageItem> getItems(final PackageRecord record) {
    return items.get(record);
  }

  @Override
  public List<?> getContributors() {
    return contributors;
  }

  @Override
  public boolean hasHistory(final PackageRecord record) {
    return withHistory.contains(record);
  }

  @Override
  public boolean isAllowed(final KeyedValue<PackageRecord> record) {
    return allowed.contains(record.getValue());
  }

  /** Whether a submission with the id stands in the workspace. */
  @Override
  public boolean isAvailable(final FormType type) {
    for (final SubmissionList list : submissions.values()) {
      if (list.contains(type)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isFormSelectable(final PackageRecord record) {
    return record != null && !forms.get(record).isEmpty();
  }

  /** The status of a submission that the workspace holds; any other is not submitted. */
  @Override
  public SubmissionStatus resolve(final Serializable submissionId) {
    final SubmissionStatus status = statuses.get(submissionId);
    return status == null ? SubmissionStatus.NOT_SUBMITTED : status;
  }

  /**
   * A submission's status as the contributor shows it: finally approved is completed, given back to
   * its submitter (delegated) is returned, nothing submitted is not submitted, and a submission on
   * its way along its route is submitted.
   */
  private static SubmissionStatus statusOf(final Submission submission) {
    if (submission.isApproved()) {
      return SubmissionStatus.COMPLETED;
    }
    final com.misalia.app.api.core.workflow.SubmissionStatus stored = submission.getStatus();
    if (stored == null || stored == com.misalia.app.api.core.workflow.SubmissionStatus.NONE) {
      return SubmissionStatus.NOT_SUBMITTED;
    }
    if (stored == com.misalia.app.api.core.workflow.SubmissionStatus.DELEGATED) {
      return SubmissionStatus.RETURNED;
    }
    return SubmissionStatus.SUBMITTED;
  }

  @Override
  protected LocalizedText getTitle() {
    return LocalizedTexts.of(new String[][] {
        {"en", "Workspace Status Info"},
        {"ja", "ワークスペース状況取得"}
    });
  }

  @Override
  protected String getKey() {
    return application + "," + participantId + "," + viewerWorkspaceId;
  }

  /** A submission of a package, by its id and title; the submission table shows its status by the id. */
  private static final class SubmissionItem implements PackageItem, com.misalia.app.domain.model.form.Submission {
    private static final long serialVersionUID = 1L;

    private final FormType id;
    private final TitleText title;

    SubmissionItem(final FormType id, final TitleText title) {
      this.id = id;
      this.title = title;
    }

    @Override
    public FormType getFormType() {
      return id;
    }

    @Override
    public Serializable getId() {
      return id;
    }

    @Override
    public TitleText getTitle() {
      return title;
    }

    @Override
    public String getText(final Locale locale) {
      return title.getText(locale);
    }
  }
}
