package com.misalia.app.request.api.workspace;

import com.misalia.app.api.model.submission.PackageId;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.common.dimension.page.PageLayout;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.localledger.LocalLedger;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.domain.model.contrib.PackageItem;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.model.contrib.WorkspaceSource;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.domain.model.core.DocumentInfo;
import com.misalia.app.domain.model.workspace.ContributionSet;
import com.misalia.app.domain.model.workspace.ProcessId;
import com.misalia.app.domain.model.workspace.SubmissionInfo;
import com.misalia.app.domain.model.workspace.SubmissionSettings;
import com.misalia.app.domain.model.workspace.WorkspaceAction;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.domain.workflow.SessionService;
import com.misalia.app.model.core.workflow.WorkspacePackage;
import com.misalia.app.service.remote.task.WorkspaceInfoTask;
import com.misalia.basis.common.CommandContext;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.model.data.KeyedValue;
import com.misalia.basis.service.ServiceLocator;
import com.misalia.basis.ui.Displayable;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A participant's workspace in a process as the contributor's workspace model loads it: the
 * workspace info ({@link WorkspaceInfoTask}), with the name of each package's workbook. The request
 * is the {@link ContributionSet} that it sends back: its workspaces are the workspace's packages.
 */
public class LoadWorkspaceInfoRequest extends WorkspaceInfoTask implements ContributionSet {
  private static final long serialVersionUID = 1L;

  private final RecordRepository application;
  private final Map<Object, String> workbooks = new HashMap<>();

  /**
   * @param document the application
   * @param process the process
   * @param participant the participant whose workspace is loaded
   * @param viewerWorkspace the workspace of the participant who looks at it
   */
  public LoadWorkspaceInfoRequest(final Document document, final ProcessId process, final ParticipantId participant,
      final WorkspaceId viewerWorkspace) {
    super((RecordRepository) document, (WorkspaceSource) process, participant, viewerWorkspace);
    this.application = (RecordRepository) document;
  }

  @Override
  public void execute(final CommandContext context) {
    super.execute(context);
    final SessionService service = ServiceLocator.get(SessionService.class);
    for (final KeyedValue<PackageRecord> pkg : getPackages()) {
      final WorkspacePackage workspacePackage = service.getPackage((PackageId) pkg.getValue());
      workbooks.put(pkg.getValue(), workspacePackage == null ? null : workspacePackage.getExcelBookName());
    }
  }

  /** The workspace loaded. */
  public WorkspaceId getCurrentWorkspace() {
    return getWorkspaceId();
  }

  /** The process's definition. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public Ref<SubmissionInfo> getLinesSource() {
    return (Ref) getProcessDef();
  }

  /** The participant whose workspace it is. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public Ref<DocumentInfo> getActionsSource() {
    return (Ref) getParticipantRef();
  }

  /** The workspace, under its participant's label and name. */
  @SuppressWarnings("rawtypes")
  public Ref getActionHistorySource() {
    return (Ref) getWorkspaceEntry();
  }

  /** The participant whose workspace it is. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public Ref<ParticipantId> getContributorData() {
    return (Ref) getPrimaryParticipant();
  }

  /** The participant who looks at the workspace. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public Ref<ParticipantId> getOtherData() {
    return (Ref) getSecondaryParticipant();
  }

  public ContributionSet getContributionSet() {
    return this;
  }

  /** The forms of each package. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public Map<Workspace, List<Ref<WorkspaceAction>>> getSubmissionMap() {
    return (Map) getFormsByPackage();
  }

  /** The submissions of each package. */
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public Map<Workspace, PageLayout> getLineMap() {
    return (Map) getSubmissionsByPackage();
  }

  /**
   * The ledger that the workspace's contributions go to by default: the first, in key order, of the
   * ledgers that the viewer's workspace edition holds as the server loaded it; null where it holds
   * none.
   */
  @SuppressWarnings("unchecked")
  public LedgerKey getFallbackLedger() {
    final LocalLedger ledger = command.getLedger();
    return ledger == null || ledger.getTagKeys().isEmpty() ? null : Collections.min(ledger.getTagKeys());
  }

  // The contribution set: the packages of the workspace.

  @Override
  public List<?> getWorkspaces() {
    return getPackages();
  }

  @Override
  public List<?> getItems() {
    return getPackages();
  }

  @Override
  @SuppressWarnings({ "unchecked", "rawtypes" })
  public List<? extends Displayable> getSubmissions(final Workspace workspace) {
    final List<PackageItem> items = getItems(recordOf(workspace));
    return (List) items;
  }

  @Override
  public boolean isAvailable(final Workspace workspace) {
    return isFormSelectable(recordOf(workspace));
  }

  @Override
  public boolean isComplete(final Workspace workspace) {
    for (final KeyedValue<PackageRecord> pkg : getPackages()) {
      if (pkg.getValue().equals(recordOf(workspace))) {
        return isAllowed(pkg);
      }
    }
    return false;
  }

  @Override
  public boolean canKeepActionFor(final SubmissionSettings settings) {
    return isAvailable((FormType) settings);
  }

  @Override
  public int indexOf(final Workspace workspace) {
    return indexOf(recordOf(workspace));
  }

  @Override
  public boolean isActionsEnabled(final Workspace workspace) {
    return hasHistory(recordOf(workspace));
  }

  @Override
  public String findWorkbook(final Workspace workspace) {
    return workbooks.get(recordOf(workspace));
  }

  @Override
  public boolean canOpen(final SubmissionSettings settings) {
    return canKeepActionFor(settings);
  }

  @Override
  public String getWorkbookFileName(final Workspace workspace) {
    return findWorkbook(workspace);
  }

  @Override
  public int getIncrement() {
    int count = 0;
    for (final KeyedValue<PackageRecord> pkg : getPackages()) {
      count += getItems(pkg.getValue()).size();
    }
    return count;
  }

  /** The package that the workspace stands for. */
  private static PackageRecord recordOf(final Object workspace) {
    return (PackageRecord) workspace;
  }
}
