/*
 * Holds the contributor panel's selection as three nested indexes (workspace, then submission,
 * then action) plus an index into the selected history, and loads its data through the host's
 * session. loadWorkspaceInfo must run first: it fills contributionSet, submissionMap, lineMap and
 * the other workspace-wide fields that the selection code reads. setSelectedWorkspace rebuilds the
 * submission and action lists and selects the first submission. That step picks an action, shows
 * it in the form gadget and reloads the history through reloadActions. Each of the four index
 * setters does nothing while the form gadget is busy or when the index is unchanged, and changes
 * reach listeners through refreshViews.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.dimension.page.PageLayout;
import com.misalia.app.common.document.Severity;
import com.misalia.app.common.localledger.LedgerChoice;
import com.misalia.app.common.localledger.LedgerKey;
import com.misalia.app.common.ui.Actions;
import com.misalia.app.common.ui.PanelAction;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ui.TableModelCache;
import com.misalia.app.common.ui.TableModelFactory;
import com.misalia.app.common.ui.UiContext;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.domain.model.core.Document;
import com.misalia.app.domain.model.core.DocumentInfo;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.spec.Spec;
import com.misalia.app.domain.model.workspace.ActionHistoryEntry;
import com.misalia.app.domain.model.workspace.ContributionSet;
import com.misalia.app.domain.model.workspace.ProcessId;
import com.misalia.app.domain.model.workspace.Submission;
import com.misalia.app.domain.model.workspace.SubmissionInfo;
import com.misalia.app.domain.model.contrib.SubmissionResult;
import com.misalia.app.domain.model.workspace.SubmissionSettings;
import com.misalia.app.domain.model.workspace.SubmitOption;
import com.misalia.app.domain.model.workspace.Workspace;
import com.misalia.app.domain.model.workspace.WorkspaceAction;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.request.api.workspace.LoadSubmissionActionsRequest;
import com.misalia.app.request.api.workspace.LoadWorkspaceActionsRequest;
import com.misalia.app.request.api.workspace.LoadWorkspaceInfoRequest;
import com.misalia.app.request.api.workspace.RunSubmissionRequest;
import com.misalia.app.request.api.workspace.SubmitContributionRequest;
import com.misalia.app.swing.common.ModifiedMarkListener;
import com.misalia.app.swing.common.WindowTitleUpdater;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.editor.LedgerListModel;
import com.misalia.app.uimodel.editor.LogModel;
import com.misalia.app.uimodel.formgadgets.DocumentFormModel;
import com.misalia.app.uimodel.formgadgets.FormOwner;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.app.uimodel.overview.OverviewModel;
import com.misalia.basis.model.value.Key;
import com.misalia.basis.label.Label;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.core.data.Summary;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.core.text.TextBuilder;
import com.misalia.basis.ui.Displayable;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageException;
import com.misalia.basis.message.MessageUtil;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.server.ServerRequest;
import com.misalia.basis.app.ServiceException;
import com.misalia.basis.util.collection.CollectionUtil;
import com.misalia.basis.util.base.Stringizer;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.logging.Logger;
import com.misalia.app.common.ui.UiAction;
import com.misalia.framework.ui.print.PrintJob;
import com.misalia.framework.ui.text.CaptionLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.table.TableModel;

/**
 * UI model of the contributor panel.
 * Holds the selected workspace, submission, action and action history entry.
 */
public final class ContributorUiModel extends SettingsModel implements FormOwner {
  private static final Class ownerClass = ContributorUiModel.class;
  private static final Logger log = new Logger(ownerClass);

  /**
   * Passed to ContributorLabel by createLabel, with one text per language tag.
   */
  private static final LocalizedText notSelectedText = new LocalizedText(new String[][]{
      {"en", "(Process not selected.)"},
      {"ja", "(業務プロセスが選択されていません)"},
  });

  /**
   * Supplies the session used by server(), the print job and the frame context, and receives the
   * selected config and selection events from this model.
   */
  final ContributorModule host;

  final LocaleContext localeProvider;

  /**
   * Task service from the constructor, shared with the save action, the form gadget and each
   * overview; runSubmission uses the service passed to it instead.
   */
  private final TaskService notifier;

  private final LogModel messenger;

  final WindowTitleUpdater titleUpdater;

  /**
   * Process id sent with each LoadWorkspaceInfoRequest and returned as is by getCurrentItem.
   */
  private final ProcessId workspaceRef;

  private final ParticipantId participant;

  /** Viewer's workspace. */
  final WorkspaceId viewerWorkspace;

  /**
   * Null until loadWorkspaceInfo runs. Several accessors call it without a null test, so loading
   * must come first; isClosed and buildAuthorEntries test it before use.
   */
  ContributionSet contributionSet;

  /**
   * Copied from isAdmin; when false, isReadOnly is true on any workspace other than the viewer's.
   */
  final boolean editable;

  final DocumentFormModel formGadget;

  private final ContributorSaveAction actionMenu;

  private final ContributorSubmitAction actionPanel;

  final ContributorCheck validator;

  Document document;

  /**
   * Caches table models keyed by factory; each of the four table getters passes its own factory as
   * the key.
   */
  private final TableModelCache tableHolder = new TableModelCache();

  private final ContributorSelectionValue selectionState;

  /** Items of the action list; the first one stands for the whole target data. */
  List<Object> items = Collections.emptyList();

  /**
   * The four factories below serve only as keys into tableHolder, each built over this model in
   * the constructor.
   */
  private final TableModelFactory actionsTableFactory;

  private final TableModelFactory pageTableFactory;

  private final TableModelFactory lineTableFactory;

  private final TableModelFactory actionListFactory;

  /** Index of the selected workspace. */
  private int workspaceIndex = -1;

  /**
   * Set by loadWorkspaceInfo and null before it. isViewerWorkspace compares it with
   * viewerWorkspace, and it is sent with the workspace-action and run-submission requests.
   */
  WorkspaceId currentWorkspace;

  /**
   * Stored by loadWorkspaceInfo from the same response as the other workspace-wide fields.
   */
  Ref<SubmissionInfo> linesSource;

  Ref<DocumentInfo> actionsSource;

  Ref actionHistorySource;

  /**
   * Action lists per workspace, from loadWorkspaceInfo. setSelectedWorkspace builds items from it,
   * and indexOfActionItem returns -1 when a workspace has no entry.
   */
  private Map<Workspace, List<Ref<WorkspaceAction>>> submissionMap;

  /** Submission list entries; the first one stands for the author. */
  List<Displayable> selectable;

  /** Index of the selected submission. */
  private int submissionIndex = -1;

  /**
   * Ledger from loadWorkspaceInfo, returned when the author entry is selected. When it is null or
   * not specified, the author entry shows message 017 instead of the ledger in parentheses.
   */
  private LedgerKey fallbackLedger;

  /** Index of the selected action. */
  private int actionIndex = -1;

  /**
   * Ledger table built in the constructor with this model's print key; getContributorLedger reads
   * its ledger.
   */
  private final LedgerListModel currentLedgerTable;

  /** Action history of the current selection. */
  List<ActionHistoryEntry> actions = Collections.emptyList();

  /**
   * Spec and summary of the first history entry, set only when a submission's history is loaded.
   * Both are null after a workspace's history or an empty one is loaded.
   */
  private Spec selectedSpec;

  private Summary selectedInfo;

  /** Index of the selected action history entry. */
  int historyIndex;

  /**
   * Page layout per workspace, handed to the form gadget together with the selected action.
   */
  Map<Workspace, PageLayout> lineMap;

  /**
   * Both are set by loadWorkspaceInfo and null before it; createOverview and submitContribution
   * call get on them.
   */
  Ref<ParticipantId> contributorData;

  Ref<ParticipantId> otherData;

  /**
   * Taken from the host's frame context. refreshViews refreshes it on every change, and it is
   * passed to the form gadget and to each select command.
   */
  final WeakListenerSet printSupport;

  ContributorUiModel(ContributorModule host, Document document,
                     UiContext parentContext,
                     TaskService taskService, LogModel logModel, ContributorCheck contribCheck,
                     ProcessId workspaceId, ParticipantId participantId,
                     WorkspaceId workspaceId2, LocaleContext locale,
                     boolean isAdmin, WindowTitleUpdater frame,
                     ModifiedMarkListener modifiedListener) {
    super(host, parentContext);

    // viewerWorkspace must be non-null because isViewerWorkspace calls equals on it; participantId
    // is sent with each workspace-info request.
    ObjectUtil.checkNotNull(participantId, ownerClass, "ContribUiModel", "participantId");
    ObjectUtil.checkNotNull(workspaceId2, ownerClass, "ContribUiModel", "viewerWorkspaceId");

    this.host = host;
    this.printSupport = host.getFrameContext().getPrintSupport();

    this.document = document;
    this.messenger = logModel;

    this.notifier = taskService;
    this.actionMenu = new ContributorSaveAction(this, notifier);
    this.actionPanel = new ContributorSubmitAction(this, logModel);
    this.validator = contribCheck;
    titleUpdater = frame;

    this.workspaceRef = workspaceId;
    this.participant = participantId;
    this.viewerWorkspace = workspaceId2;
    this.localeProvider = locale;

    this.editable = isAdmin;

    // The form gadget reports edits to modifiedListener and is registered as a child, as are the
    // ledger table and the table cache below.
    formGadget = new DocumentFormModel(
        host, parentContext, printSupport, new ContributorFormContext(this), notifier, logModel,
        locale, host.getFormSettings(), isAdmin, false, host.getFormFeatures());
    formGadget.addModifiedListener(modifiedListener);
    addChild(formGadget);

    currentLedgerTable = new LedgerListModel(this,
        new ContributorPrintKey(this, document, participantId),
        new ContributorEditionProvider(this));
    addChild(currentLedgerTable);

    addChild(tableHolder);

    this.selectionState = new ContributorSelectionValue(this);

    actionsTableFactory = new ContributorSourceFactory(this);
    pageTableFactory = new ContributorListFactory2(this);
    lineTableFactory = new ContributorStatusFactory(this);
    actionListFactory = new ContributorRowsFactory(this);

    // fallbackLedger is still null here because loadWorkspaceInfo has not run, so the list holds
    // only the message-017 author entry.
    selectable = prependAuthorEntry(new ArrayList<>());
  }

  public WeakListenerSet getPrintSupport() {
    return printSupport;
  }

  public Document getDocument() {
    return document;
  }

  final LogModel getMessenger() {
    return messenger;
  }

  public UiAction createHelpAction() {
    return new ContributorPrintAction(this);
  }

  public ValueSource<String> createLabel(Stringizer stringizer) {
    return new ContributorLabel(new ContributorDataSources(this), stringizer, notSelectedText);
  }

  public Ref<ParticipantId> getContributorData() {
    return contributorData;
  }

  public Ref<ParticipantId> getOtherData() {
    return otherData;
  }

  /**
   * Each table getter looks up tableHolder with its own factory as the key.
   */
  public TableModel getPageTableModel() {
    return (TableModel) tableHolder.get(pageTableFactory);
  }

  public TableModel getLineTableModel() {
    return (TableModel) tableHolder.get(lineTableFactory);
  }

  public TableModel getActionTableModel() {
    return (TableModel) tableHolder.get(actionsTableFactory);
  }

  public TableModel getSubmissionTableModel() {
    return (TableModel) tableHolder.get(actionListFactory);
  }

  public final LedgerListModel getFormTable() {
    return currentLedgerTable;
  }

  @Override
  public OverviewModel createOverview() {
    // Needs loadWorkspaceInfo to have run, since contributorData is dereferenced; the overview is
    // loaded before it is returned.
    OverviewModel overview = new OverviewModel(server(), getDocument(),
        contributorData.get(), notifier);
    overview.load();
    return overview;
  }

  public UiAction getCloseAction() {
    return actionMenu;
  }

  public PanelAction getFormPanel() {
    return actionPanel;
  }

  /**
   * The getters from here to getRefreshAction return the command fields declared below in order:
   * close, save, print, edit and delete commands, then the export task.
   */
  public UiAction getSaveActionEntry() {
    return closeAction;
  }

  public UiAction getEditAction() {
    return saveAction;
  }

  public UiAction getDeleteAction() {
    return printAction;
  }

  public UiAction getCopyAction() {
    return editAction;
  }

  public UiAction getPasteAction() {
    return deleteAction;
  }

  public UiAction getRefreshAction() {
    return copyAction;
  }

  /**
   * These initializers run right after the superclass constructor and before the constructor body,
   * so each command receives this while host, formGadget and the other final fields are still
   * unset.
   */
  private final ContributorCloseAction closeAction = new ContributorCloseAction(this);
  private final ContributorSaveCommand saveAction = new ContributorSaveCommand(this);
  private final ContributorPrintCommand printAction = new ContributorPrintCommand(this);
  private final ContributorEditCommand editAction = new ContributorEditCommand(this);
  private final ContributorDeleteCommand deleteAction = new ContributorDeleteCommand(this);
  private final WorkbookExportTask copyAction = new WorkbookExportTask(this);

  /** @return null if the selected item is not an action. */
  private Ref<WorkspaceAction> getSelectedActionSource() {
    // -1 means nothing is selected. Index 0 holds the caption string, which fails the Ref test and
    // gives null. For example, items [caption, refA, refB] with actionIndex 2 returns refB.
    if (actionIndex < 0) {
      return null;
    }
    // An index past the end throws rather than returning null.
    if (actionIndex >= items.size()) {
      throw new ArrayIndexOutOfBoundsException(actionIndex);
    }

    Object item = items.get(actionIndex);
    if (item instanceof Ref
        && ((Ref) item).get() instanceof WorkspaceAction) {
      return (Ref<WorkspaceAction>) item;
    }
    return null;
  }

  private WorkspaceAction getSelectedAction() {
    // Null both when nothing is selected and when the whole-data entry is selected.
    Ref source = getSelectedActionSource();
    if (source == null) {
      return null;
    }
    return (WorkspaceAction) source.get();
  }

  // ==== Widgets.

  public DocumentFormModel getOptions() {
    return formGadget;
  }

  /** Creates the command that selects the action at the given index. */
  public final UiAction createSelectActionAction(int actionIndex, Runnable onSelect) {
    // if the actionIndex is the same as selected, it is noop
    if (actionIndex == this.actionIndex) {
      return Actions.NOOP;
    }

    // If the form gadget can switch right away, only the caller's callback is wrapped; otherwise
    // SelectActionCommand gets the target index along with the callback.
    if (formGadget.canSwitchDirectly()) {
      return new RunnableTask(onSelect);
    }
    return new SelectActionCommand(this, getPrintSupport(), null,
        onSelect, actionIndex);
  }

  /** Selects the action and reloads the form and the action history. */
  final void setSelectedAction(int actionIndex) {
    if (isSelectionLocked()) {
      return;
    }

    // Reselecting the same index does nothing; reloadWorkspace resets the indexes to -1 so that
    // its re-selection is not skipped here.
    if (this.actionIndex == actionIndex) {
      return;
    }
    this.actionIndex = actionIndex;

    // The form is updated first, then the history is reloaded, which resets the history index to
    // -1.
    refreshSelectedAction();
    reloadActions();
    // For the whole-data entry the last history entry is selected: with 3 entries that is index 2,
    // with none it is -1 again.
    if (this.actionIndex == 0) {
      setActionHistoryIndex(actions.size() - 1);

      titleUpdater.setSubtitle("");
    }
    refreshViews();
  }

  int indexOfAction(Key action) {
    return Key.indexOf(items, action);
  }

  // ==== Operations.

  /** Reloads the workspace info and restores the previous selections. */
  final void reloadWorkspace() {
    // The current selections are captured as objects before loadWorkspaceInfo replaces the lists,
    // so they can be found again by value afterwards.
    Workspace ws = getSelectedWorkspace();
    boolean viewLine = isSubmissionFirst();
    SubmissionSettings contrib = getSelectedSubmissionSettings();
    boolean isNewAction = isActionFirst();
    WorkspaceAction action = getSelectedAction();

    loadWorkspaceInfo();
    // Resetting to -1 keeps the setters below from returning early when an index equals the old
    // one, so both lists are rebuilt from the new data.
    workspaceIndex = -1;
    submissionIndex = -1;
    actionIndex = -1;

    // The previous workspace is looked up by value in the reloaded set.
    setSelectedWorkspace(contributionSet.indexOf(ws));
    setSelectedSubmission(0);
    // Only a real submission is looked up again by its settings; if the author entry was selected,
    // index 0 stays.
    if (! viewLine) {
      setSelectedSubmission(indexOfSubmission(contrib));
    }
    setSelectedAction(0);
    // An action is looked up again only if one was selected, since isActionFirst counts both -1
    // and the whole-data entry as first.
    if (! isNewAction) {
      setSelectedAction(indexOfActionItem(action));
    }

    refreshViews();
  }

  /** Submits the contribution after validation; throws if the server reports errors. */
  private void submitContribution(SubmitOption option) {
    // A failed validation returns without sending any request or logging any message.
    if (! validator.validate(option, option.getKind(), getSelectedWorkspaceSource(), getSelectedSubmissionEntry())) {
      return;
    }
    server().execute(new ServerRequest());

    // Message 007 is logged before the request. Afterwards 008 follows a result with no errors;
    // otherwise 009 is logged, followed by the error list. All three use the same four arguments.
    Message log = Messages.logger.format("007", new Object[]{
            getContributorData(), getSelectedDocumentContent(),
            getSelectedSubmissionEntry(),
            option
    });
    getMessenger().show(log);
    SubmitContributionRequest check = server().execute(new SubmitContributionRequest(
        getDocument(), option, getSelectedSubmissionSettings(),
        otherData.get(), server().getSessionInfo(), validator.getMessage()));
    if (! MessageUtil.hasAny(check.getErrors())) {
      log = Messages.logger.format("008", new Object[]{
              getContributorData(), getSelectedDocumentContent(),
              getSelectedSubmissionEntry(),
              option
      });
      getMessenger().show(log);
    } else {
      log = Messages.logger.format("009", new Object[]{
              getContributorData(), getSelectedDocumentContent(),
              getSelectedSubmissionEntry(),
              option
      });
      getMessenger().show(log);
      getMessenger().showMessages(1, check.getErrors());
    }
    // The workspace is reloaded whether or not errors came back, so the selections are rebuilt
    // from the server's data before the first error is thrown to the caller.
    reloadWorkspace();
    if (MessageUtil.hasAny(check.getErrors())) {
      throw new MessageException(
          CollectionUtil.first(check.getErrors()));
    }
  }

  // ==== Accessors.

  /** @return true if the current workspace is the viewer's. */
  public boolean isViewerWorkspace() {
    // False before loadWorkspaceInfo, while currentWorkspace is still null.
    return viewerWorkspace.equals(currentWorkspace);
  }

  public boolean isViewerSelected() {
    return isViewerWorkspace();
  }

  @Override
  public boolean isActive() {
    // isReadOnly already implies a workspace other than the viewer's, so the result always equals
    // isViewerWorkspace.
    if (isReadOnly()) {
      return false;
    }
    return isViewerWorkspace();
  }

  final SubmissionSettings getSelectedSubmissionSettings() {
    Submission section = getSelectedSubmission();
    if (section == null) {
      return null;
    } else {
      return section.getSettings();
    }
  }

  /** @return null when nothing or the author entry is selected. */
  final Submission getSelectedSubmission() {
    // Index 0 is the author entry, which is not a Submission, so it also gives null.
    if (submissionIndex < 0) {
      return null;
    } else if (submissionIndex == 0) {
      return null;
    } else {
      return (Submission) selectable.get(submissionIndex);
    }
  }

  public LedgerKey getSelectedAuthor() {
    Submission section = getSelectedSubmission();
    if (section == null) {
      // With no submission, or with the author entry, the fallback ledger from loadWorkspaceInfo
      // is returned, and that ledger can be null.
      return getDefaultAuthor();
    } else {
      return section.getLedger();
    }
  }

  final LedgerKey getContributorLedger() {
    return currentLedgerTable.getLedger();
  }

  final Label getSelectedDocumentContent() {
    Ref source = getSelectedWorkspaceSource();
    return (source == null) ? null : source.getLabel();
  }

  final Ref<Workspace> getSelectedWorkspaceSource() {
    if (getWorkspaceIndex() < 0) {
      return null;
    } else {
      // Workspace list entries are Refs: this returns the Ref itself, while getSelectedWorkspace
      // returns the workspace inside it.
      return (Ref<Workspace>) contributionSet.getWorkspaces().get(getWorkspaceIndex());
    }
  }

  int indexOfWorkspace(Key context) {
    return Key.indexOf(contributionSet.getWorkspaces(), context);
  }

  final Workspace getSelectedWorkspace() {
    if (workspaceIndex < 0) {
      return null;
    } else {
      return ((Ref<Workspace>) contributionSet.getWorkspaces().get(workspaceIndex)).get();
    }
  }

  public boolean hasWorkspace() {
    return contributionSet.isAvailable(getSelectedWorkspace());
  }

  public void loadWorkspaceInfo() {
    log.debug("Loading workspace info.");
    // One request returns all the workspace-wide data. The fields are replaced but the indexes and
    // lists are not, so callers such as reloadWorkspace rebuild the selection afterwards.
    LoadWorkspaceInfoRequest response = server()
        .execute(new LoadWorkspaceInfoRequest(getDocument(),
            workspaceRef, participant, viewerWorkspace));
    currentWorkspace = response.getCurrentWorkspace();
    linesSource = response.getLinesSource();
    actionsSource = response.getActionsSource();
    actionHistorySource = response.getActionHistorySource();
    contributorData = response.getContributorData();
    otherData = response.getOtherData();
    contributionSet = response.getContributionSet();
    submissionMap = response.getSubmissionMap();
    lineMap = response.getLineMap();
    fallbackLedger = response.getFallbackLedger();
    log.debug("Loaded workspace info.");
  }

  private LedgerKey getDefaultAuthor() {
    return fallbackLedger;
  }

  // ==== Behaviors.

  private int indexOfSubmission(SubmissionSettings profile) {
    // Every entry is counted, so the returned index lines up with selectable; the author entry at
    // 0 never matches because it is not a Submission. For example, [author, s1, s2] with the
    // settings of s2 gives 2.
    if (this.selectable == null) {
      return -1;
    } else {
      int i = 0;
      for (Displayable entry : this.selectable) {
          if (entry instanceof Submission) {
            SubmissionSettings candidate = ((Submission) entry).getSettings();
            if (ObjectUtil.equal(candidate, profile)) {
              return i;
            }
          }
        i++;
      }
      return -1;
    }
  }

  /** @return index in the action list, which starts with the whole-data entry. */
  private int indexOfActionItem(WorkspaceAction action) {
    // The +1 below accounts for the caption at items index 0, so the action at list position 1 is
    // item 2.
    List<Ref<WorkspaceAction>> actions = submissionMap.get(getSelectedWorkspace());
    if (actions == null) {
      return -1;
    } else {
      for (int i = 0; i < actions.size(); i++) {
        if (ObjectUtil.equal(actions.get(i).get(), action)) {
          return i + 1;
        }
      }
      return -1;
    }
  }

  void selectWorkspace(Workspace workspace) {
    // Workspaces are matched by equals. When none matches, the first one is selected, or none if
    // the set is empty.
    for (int i = 0; i < contributionSet.getWorkspaces().size(); i++) {
      if (((Ref<Workspace>) contributionSet.getWorkspaces().get(i)).get().equals(workspace)) {
        setSelectedWorkspace(i);
        return;
      }
    }
    setSelectedWorkspace(contributionSet.getWorkspaces().isEmpty() ? -1 : 0);
  }

  /** Creates the command that selects the workspace at the given index. */
  public final UiAction createSelectWorkspaceAction(int workspaceIndex, Runnable onSelect) {
    // if the workspaceIndex is the same as selected, it is noop
    if (workspaceIndex == this.workspaceIndex) {
      return Actions.NOOP;
    }

    if (formGadget.canSwitchDirectly()) {
      return new RunnableTask(onSelect);
    }

    return new SelectWorkspaceCommand(this, getPrintSupport(), null,
        onSelect, workspaceIndex);
  }

  /** Selects the workspace and rebuilds its submission and action lists. */
  void setSelectedWorkspace(int workspaceIndex) {
    // Like the other index setters, this is ignored while the form gadget is busy.
    if (isSelectionLocked()) {
      return;
    }

    if (this.workspaceIndex == workspaceIndex) {
      return;
    }
    this.workspaceIndex = workspaceIndex;

    // A valid index installs that workspace on the host and builds both lists from it. -1 clears
    // the host's config and leaves each list with only its leading entry.
    if (workspaceIndex >= 0) {
      Workspace workspace = ((Ref<Workspace>) contributionSet.getWorkspaces().get(workspaceIndex)).get();

      host.setSelectedConfig(workspace);
      selectable = prependAuthorEntry(contributionSet.getSubmissions(workspace));

      this.items = buildActionItems(submissionMap.get(workspace));
    } else {
      host.setSelectedConfig((Workspace) null);
      this.selectable = prependAuthorEntry(new ArrayList<>());
      this.items = buildActionItems(new ArrayList<>());
    }

    // Both lower indexes go to -1 so setSelectedSubmission(0) is not skipped. With the action at
    // -1 it then falls back to 0, so a new workspace starts on the whole-data item. The size test
    // passes because selectable always holds the author entry.
    this.submissionIndex = -1;
    this.actionIndex = -1;
    if (this.selectable.size() > 0) {
      setSelectedSubmission(0);
    }

    refreshSelectedAction();
    refreshViews();

    this.titleUpdater.setSubtitle("");
  }

  private List<Displayable> prependAuthorEntry(List<? extends Displayable> contributorEntries) {
    // The author entry goes first: either a formatted message or a TextBuilder with the ledger in
    // parentheses. The raw list type lets it sit alongside the Displayable entries.
    List contributorEntries2 = new ArrayList<>(contributorEntries.size() + 1);
    if (getDefaultAuthor() == null || ! LedgerKey.isSpecified(getDefaultAuthor())) {
      contributorEntries2.add(Messages.logger.format("017",
          new Object[]{ Label.of(getOtherData()) }));
    } else {
      TextBuilder b = new TextBuilder();
      b.append("(");
      b.append(this.fallbackLedger);
      b.append(")");
      contributorEntries2.add(b);
    }
    contributorEntries2.addAll(contributorEntries);
    return contributorEntries2;
  }

  final List<LedgerChoice> buildAuthorEntries() {
    List<LedgerChoice> authorEntries = new ArrayList<>();
    // Uses the same author entry as prependAuthorEntry, wrapped in a LedgerChoice with the
    // fallback ledger even when that ledger is null. One choice per submission of the selected
    // workspace follows, each with its own ledger.
    if (getDefaultAuthor() == null || ! LedgerKey.isSpecified(getDefaultAuthor())) {
      authorEntries.add(new LedgerChoice(getDefaultAuthor(),
          Messages.logger.format("017",
          new Object[]{ Label.of(getOtherData()) })));
    } else {
      TextBuilder b = new TextBuilder();
      b.append("(");
      b.append(getDefaultAuthor());
      b.append(")");
      authorEntries.add(new LedgerChoice(getDefaultAuthor(), b));
    }

    if (contributionSet != null
        && getSelectedWorkspace() != null) {
      for (Submission section : (List<Submission>) (List) contributionSet.getSubmissions(getSelectedWorkspace())) {
        authorEntries.add(new LedgerChoice(section.getLedger(), section));
      }
    }
    return authorEntries;
  }

  final Displayable getSelectedSubmissionEntry() {
    // Needs a selection: at -1, List.get throws IndexOutOfBoundsException. Index 0 returns the
    // author entry.
    return selectable.get(getSubmissionIndex());
  }

  /** Creates the action list, starting with the whole-data entry. */
  private List<Object> buildActionItems(List<Ref<WorkspaceAction>> actions) {
    List<Object> actionItems = new ArrayList<>(actions.size() + 1);
    // Index 0 is the localized whole-data caption; from index 1 on come the action Refs in list
    // order.
    actionItems.add(CaptionLookup.forClass(Captions.class).getText("list.item.whole.target.data"));
    actionItems.addAll(actions);
    return actionItems;
  }

  public int getWorkspaceIndex() {
    return workspaceIndex;
  }

  /** Creates the command that selects the submission at the given index. */
  public final UiAction createSelectSubmissionAction(int index, Runnable onSelect) {
    // if the item index is the same as selected, it is noop
    if (index == submissionIndex) {
      return Actions.NOOP;
    }

    // Follows the same pattern as createSelectActionAction, with SelectSubmissionCommand carrying
    // the index.
    if (formGadget.canSwitchDirectly()) {
      return new RunnableTask(onSelect);
    }

    return new SelectSubmissionCommand(this, getPrintSupport(), null,
        onSelect, index);
  }

  /** Selects the submission; keeps the selected action when allowed, else selects the first item. */
  void setSelectedSubmission(int submissionIndex) {
    // Logged before the lock test, so ignored calls are logged too.
    log.debug("Selected submission index", submissionIndex);

    if (isSelectionLocked()) {
      return;
    }

    if (this.submissionIndex == submissionIndex) {
      return;
    }

    this.submissionIndex = submissionIndex;

    // An action other than the whole-data entry is kept when canKeepAction allows it for the new
    // submission, which is already stored; otherwise the whole-data entry is chosen. For example,
    // action 3 is kept when switching to the author entry, because that entry always allows it.
    int suspendedActionIndex = this.actionIndex;
    if (suspendedActionIndex > 0 && canKeepAction()) {
      this.actionIndex = suspendedActionIndex;
    } else {
      this.actionIndex = 0;
    }

    // reloadActions ends in refreshViews, so no separate refresh is needed here.
    refreshSelectedAction();
    reloadActions();
  }

  /** Shows the selected action in the form gadget, or clears it. */
  private void refreshSelectedAction() {
    // canEditAction needs a selected workspace, a valid submission entry and an item that is an
    // action Ref; the workspace's page layout is passed along with it.
    if (canEditAction()) {
      PageLayout paper = lineMap.get(getSelectedWorkspace());
      formGadget.showAction(getSelectedActionSource(), paper);
    } else {
      formGadget.clear();
    }
    refreshViews();
  }

  public int getSubmissionIndex() {
    return submissionIndex;
  }

  public Spec getSelectedSpec() {
    return selectedSpec;
  }

  public Summary getSelectedInfo() {
    return selectedInfo;
  }

  /** Reloads the action history for the selected submission or workspace. */
  private void reloadActions() {
    // A submission with the whole-data entry loads that submission's history and takes the spec
    // and summary from its first entry. The author entry with the whole-data entry loads the
    // workspace's history. With a specific action selected neither branch runs, and the previous
    // history stays.
    if (canCopyAction()) {
      this.actions = server()
          .execute(new LoadSubmissionActionsRequest(getDocument(),
              getSelectedSubmissionSettings())).getActions();
      this.selectedSpec = this.actions.isEmpty() ? null : this.actions.get(0).getSpec();
      this.selectedInfo = this.actions.isEmpty() ? null : this.actions.get(0).getSummary();
    } else if (canAddSubmission()) {
      this.actions = server()
          .execute(new LoadWorkspaceActionsRequest(getDocument(),
              currentWorkspace,
              getSelectedWorkspace())).getActions();
      this.selectedSpec = null;
      this.selectedInfo = null;
    }
    // Always reset to -1; setSelectedAction then moves it to the last entry for the whole-data
    // item.
    setActionHistoryIndex(-1);
    refreshViews();
  }

  public int getActionHistoryIndex() {
    return historyIndex;
  }

  public void setActionHistoryIndex(int historyIndex) {
    log.debug("Selected action history index", historyIndex);
    if (isSelectionLocked()) {
      return;
    }

    if (this.historyIndex == historyIndex) {
      return;
    }
    this.historyIndex = historyIndex;
    refreshViews();
  }

  public boolean isActionsEnabled() {
    return contributionSet.isActionsEnabled(getSelectedWorkspace());
  }

  // ==== Event dispatch

  public ValueSource getStateHolder() {
    return selectionState;
  }

  public int getActionIndex() {
    return actionIndex;
  }

  public boolean dispatchEvent(ViewSelection event) {
    return host.handleSelection(event);
  }

  private boolean isSubmissionFirst() {
    return submissionIndex == 0;
  }

  private boolean isActionFirst() {
    // -1 counts as first, so having no action behaves like the whole-data entry in the can tests
    // below.
    return actionIndex == 0 || actionIndex < 0;
  }

  public boolean canEditAction() {
    return (getSelectedWorkspace() != null)
            && (isSubmissionFirst() || getSelectedSubmission() != null)
            && getSelectedActionSource() != null;
  }

  public boolean canAddSubmission() {
    return getSelectedWorkspace() != null
        && isSubmissionFirst() && isActionFirst();
  }

  public boolean canCopyAction() {
    return getSelectedWorkspace() != null
        && getSelectedSubmission() != null
        && isActionFirst();
  }

  public boolean canKeepAction() {
    // The author entry always keeps the action; for a submission, contributionSet decides from its
    // settings.
    if (isSubmissionFirst()) {
      return true;
    }
    return contributionSet.canKeepActionFor(getSelectedSubmissionSettings());
  }

  public void refreshViews() {
    // Each selection change ends here: print support is refreshed first, then listeners are
    // notified.
    getPrintSupport().refresh();
    fireChanged();
  }

  final SubmissionResult runSubmission(Severity option, boolean alreadyCalculated,
                                  TaskService notifier) {
    // The locale is read at call time. begin and end bracket the run, with end in finally, so it
    // runs both on success and on failure.
    Locale locale = localeProvider.getLocale();
    notifier.begin();
    try {
      notifier.show(Messages.logger.format("001", new Object[]{getSelectedDocumentContent(),}));

      RunSubmissionRequest response = server()
          .execute(new RunSubmissionRequest(getDocument(),
              currentWorkspace, getSelectedWorkspace(),
              viewerWorkspace,
              locale, option, alreadyCalculated));
      SubmissionResult result = response.getResult();
      int count = result.getIssueCount();
      // No issues logs 002. Otherwise each issue is shown, then 003 with the count, so 2 issues
      // give three messages.
      if (count == 0) {
        notifier.show(Messages.logger.format("002", new Object[]{getSelectedDocumentContent(),}));
      } else {
        for (Message logEntry : (List<Message>) (List) result.getIssues()) {
          notifier.show(logEntry);
        }
        notifier.show(Messages.logger.format("003", new Object[]{getSelectedDocumentContent(), count}));
      }
      return result;
    } catch (ServiceException e) {
      // The service's display message and message 018 are shown before the exception is rethrown
      // unchanged.
      notifier.show(e.getDisplayMessage());
      notifier.show(Messages.logger.format("018", new Object[]{getSelectedDocumentContent()}));
      throw e;
    } finally {
      notifier.end();
    }
  }

  public PrintJob getPrintJobSource() {
    return host.getPrintJob();
  }

  // ==== The session and the state that the commands read.

  /** Whether the save and submit commands may run without unsaved changes. */
  boolean alwaysEnabled;

  /** The session that the model's requests run on. */
  final com.misalia.client.session.TaskFactory server() {
    // server, getServer and getServices all return the host's session.
    return host.getSession();
  }

  /** The session that the model's requests run on. */
  public final com.misalia.client.session.TaskFactory getServer() {
    return server();
  }

  /** The session that the commands' requests run on. */
  final com.misalia.client.session.TaskFactory getServices() {
    return server();
  }

  /** The title of the selected workspace, as the commands' messages show it; null for none. */
  final Label getTitle() {
    return getSelectedDocumentContent();
  }

  /** Whether the workspace is shown only: the model was not made for editing. */
  public boolean isReadOnly() {
    // For example, a non-admin model on another participant's workspace is read-only, while an
    // admin model never is.
    return ! editable && ! isViewerWorkspace();
  }

  /** Whether the selections must stay as they are: while the form is at work. */
  final boolean isSelectionLocked() {
    return formGadget.isBusy();
  }

  /** Takes the action on the selected submission (see {@link #submitContribution(SubmitOption)}). */
  final void submit(SubmitOption option) {
    submitContribution(option);
  }

  /** Loads the contributions again and restores the selections. */
  final void reloadContributions() {
    reloadWorkspace();
  }

  /** The workspace that the contribution is checked for. */
  final Ref<Workspace> getCheckTarget() {
    return getSelectedWorkspaceSource();
  }

  /** The entry that the contribution is checked with: the selected submission or the author. */
  final Displayable getCheckOptions() {
    return getSelectedSubmissionEntry();
  }

  // ==== What the workspace view of the contributor window reads.

  /** The grid that the workspace view shows: the contributions of the workspace. */
  public TableModel getGridModel() {
    return getPageTableModel();
  }

  /** Whether the workspace takes no input now: the form is at work. */
  public boolean isLocked() {
    return isSelectionLocked();
  }

  /** Whether the workspace is closed: its contributions are not loaded or not available. */
  public boolean isClosed() {
    // The null test comes first because hasWorkspace dereferences contributionSet.
    return contributionSet == null || ! hasWorkspace();
  }

  /** The title of the form that the workspace view shows. */
  public Label getFormTitle() {
    return getTitle();
  }

  /** The process of the workspace; null for none. */
  public ProcessId getCurrentItem() {
    return workspaceRef;
  }

  /** The status of the workspace: the selected action of its history; null for none. */
  public WorkspaceAction getCurrentStatus() {
    return getSelectedAction();
  }

  /** Whether the workspace is another participant's, which the viewer accepts (not the viewer's own). */
  public boolean isPrimaryMode() {
    return ! isViewerWorkspace();
  }
}
