/*
 * Model behind a contributor workspace panel. loadWorkspaceInfo reads the workspace from the
 * server through tasks run synchronously on the shell's command bus. The model then keeps four
 * nested selections as indices: a package, a row of that package's entries, a form row and an
 * action-history row. Its stage and permission queries are worked out from those indices. Each
 * select method ignores calls while a change is propagating or when the index is unchanged;
 * otherwise it refreshes the form gadgets, the history and the listeners. After a submission,
 * reloadSelection re-reads the workspace and restores the previous choices by value.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.ui.Displayable;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.message.OperationResults;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.model.text.TextBuilder;
import com.misalia.basis.model.data.HistoryModel;
import com.misalia.basis.model.value.Key;
import com.misalia.basis.model.data.KeyIndex;
import com.misalia.basis.model.data.KeyedValue;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.base.error.SubmitException;
import com.misalia.base.event.BusyEvent;
import com.misalia.basis.util.collection.CollectionUtil;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.logging.Logger;
import com.misalia.app.core.domain.model.ParticipantId;
import com.misalia.app.domain.model.core.ParticipantRef;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.domain.model.contrib.ActionEntry;
import com.misalia.app.domain.model.contrib.FormActionItem;
import com.misalia.app.domain.model.contrib.FormType;
import com.misalia.app.domain.model.contrib.FormSubmission;
import com.misalia.app.domain.model.contrib.PackageItem;
import com.misalia.app.domain.model.contrib.PackageRecord;
import com.misalia.app.domain.entity.design.ProcessDefId;
import com.misalia.app.domain.model.contrib.SubmissionResult;
import com.misalia.app.api.model.submission.WorkspaceId;
import com.misalia.app.domain.model.contrib.WorkspaceInfo;
import com.misalia.app.domain.model.contrib.WorkspaceSource;
import com.misalia.app.domain.model.history.ActionView;
import com.misalia.app.approval.workflow.SubmissionStatus;
import com.misalia.app.common.data.form.SubmissionList;
import com.misalia.app.common.domain.Party;
import com.misalia.app.common.submit.SubmitOptions;
import com.misalia.app.common.label.TitleText;
import com.misalia.app.common.label.ValueOption;
import com.misalia.app.common.ui.BindingFactory;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.FormCommand;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.NoAction;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.service.remote.task.ActionHistoryTask;
import com.misalia.app.service.remote.task.ActionListTask;
import com.misalia.app.service.remote.task.ContribSubmissionTask;
import com.misalia.app.service.remote.task.SubmitTask;
import com.misalia.app.service.remote.task.WorkspaceInfoTask;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.swing.common.ExportAction;
import com.misalia.app.uimodel.detail.DetailPanel;
import com.misalia.app.uimodel.editor.FormModel;
import com.misalia.app.uimodel.editor.SettingsModel;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.app.uimodel.formgadgets.ToolbarHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.table.TableModel;

public final class ContribUiModel extends PropertyOwner implements ToolbarHost {
  private static final Class ownerClass = ContribUiModel.class;
  private static final Logger log = new Logger(ownerClass);

  /**
   * Fallback text in English and Japanese that createDisplayValue hands to each ProcessLabel it
   * builds.
   */
  private static final LocalizedText NO_PROCESS_TEXT
  = new LocalizedText(
      new String[][] {
        {"en", "(Process not selected.)"},
        {"ja", "(業務プロセスが選択されていません)"}
      });

  /**
   * Only participantId and viewerWorkspaceId are checked for null; the workspace itself is not
   * read here, so workspaceInfo stays null until loadWorkspaceInfo runs.
   */
  ContribUiModel(final ContributorPanel shell,
                        RecordRepository context,
                        ModelScope runtime,
                        Configuration progressLog,
                        SettingsModel settings,
                        CommentFilter contributionPolicy,
                        WorkspaceSource workspaceSource,
                        ParticipantId participantId,
                        WorkspaceId viewerWorkspaceId,
                        BundleLoader localizer,
                        boolean readOnly) {
    super(shell, runtime);

    Strings.requireNonNull(  participantId
              , ownerClass, "ContribUiModel", "participantId");

    Strings.requireNonNull(  viewerWorkspaceId
              , ownerClass, "ContribUiModel", "viewerWorkspaceId");

    this.shell = shell;
    // vetoChain and view hold the same object, taken from the shell's container.
    this.vetoChain = shell.getContainer().getVetoChain();
    this.view = this.vetoChain;

    this.context = context;
    this.settings = settings;
    this.progressLog = progressLog;
    this.pageAction = new SaveAction(this, progressLog);
    this.pageModel = new SubmitAction(this, settings);
    this.policy = contributionPolicy;
    this.workspaceSource = workspaceSource;
    this.participantId = participantId;
    this.viewerWorkspaceId = viewerWorkspaceId;
    this.localizer = localizer;
    this.readOnly = readOnly;
    // The gadget model shares the veto chain, the progress log and the readOnly flag, so it
    // follows the same access as this model.
    this.formGadgets = new FormGadgetModel( shell,
                                            runtime,
                                            this.vetoChain,
                                            new ContributorGadgets(this),
                                            progressLog,
                                            settings,
                                            localizer,
                                            shell.getGadgetHost(),
                                            readOnly,
                                            false);

    // Registering the submodels with the PropertyOwner base ties them into this model's change
    // handling.
    register(this.formGadgets);

    this.contentHost =
        new FormModel(  this
                      , new PageContentSupplier(this,
                                                context,
                                                participantId)
                      , new ContributorFormView(this) );
    register(this.contentHost);

    // tableLoader is already non-null here, because field initializers run after super returns and
    // before the rest of this constructor body.
    register(this.tableLoader);

    // The list is header-only at this point. workspaceTitle is still null, so the header is the
    // "017" message.
    this.packageEntries = withHeaderEntries(new ArrayList<Displayable>());
  }

  public VetoChain getView() {
    return this.vetoChain;
  }

  /** The model that the workspace's toolbar buttons follow: this one, whose changes enable them. */
  public ContribUiModel getActionContext() {
    return this;
  }

  public RecordRepository getRepository() {
    return this.context;
  }

  final SettingsModel getSettings() {
    return this.settings;
  }

  public ButtonAction createContributorAction() {
    return new ContributorAction(this);
  }

  /**
   * Builds a new label each call, whose title comes from this model through ContribTitleSupplier.
   */
  public ObservableValue<String> createDisplayValue(ViewContext runtime) {
    return new ProcessLabel(new ContribTitleSupplier(this),
                                   runtime,
                                   NO_PROCESS_TEXT);
  }

  public KeyedValue<ParticipantId> getPrimaryForms() {
    return this.primaryFormList;
  }

  public KeyedValue<ParticipantId> getSecondaryForms() {
    return this.secondaryFormList;
  }

  /**
   * All four table models come from the single tableLoader, each keyed by its own BindingFactory
   * field; the result is cast to TableModel.
   */
  public TableModel getProcessTableModel() {
    return (TableModel)
           this.tableLoader.getModel(this.processTableListener);
  }

  public TableModel getSubmissionTableModel() {
    return (TableModel)
           this.tableLoader.getModel(this.submissionTableListener);
  }

  public TableModel getFormTableModel() {
    return (TableModel)
      this.tableLoader.getModel(this.tableOwner);
  }

  public TableModel getActionTableModel() {
    return (TableModel)
      this.tableLoader.getModel(this.actionTableListener);
  }

  public final FormModel getContentHost() {
    return this.contentHost;
  }

  @Override
  public DetailPanel getToolbar() {
    // Builds and initializes a new panel on each call, for the participant currently held in
    // primaryFormList.
    DetailPanel result
      = new DetailPanel(getRuntime(),
                        getRepository(),
                        this.primaryFormList.getValue(),
                        this.progressLog);
    result.initialize();
    return result;
  }

  /**
   * Maps selectedFormIndex to an entry of selectedFormTypes. Index 0 holds the caption row, which
   * is not a KeyedValue of a FormActionItem, so index 0 yields null just as a negative index does.
   */
  private KeyedValue<FormActionItem>
  getSelectedForm() {
    if (this.selectedFormIndex < 0) {
      return null;
    } else if (this.selectedFormIndex 
               >= this.selectedFormTypes.size()) {
      // Any index at or past the list's end is a broken invariant and throws rather than returning
      // null.
      throw new ArrayIndexOutOfBoundsException(this.selectedFormIndex);
    }
    Object obj = this.selectedFormTypes
                     .get(this.selectedFormIndex);
    // For example, with selectedFormTypes [caption, f1] and index 1, f1 is returned, provided its
    // value is a FormActionItem.
    if (obj instanceof KeyedValue) {
      KeyedValue<?> entry = (KeyedValue<?>)obj;
      if (entry.getValue() instanceof FormActionItem) {
        @SuppressWarnings("unchecked")
        KeyedValue<FormActionItem> result
          = (KeyedValue<FormActionItem>) entry;
        return result;
      }
    }
    return null;
  }

  private FormActionItem getSelectedFormEntry() {
    KeyedValue<FormActionItem> selection = getSelectedForm();
    if (selection == null) {
      return null;
    }
    return selection.getValue();
  }

  public FormGadgetModel getFormGadgets() {
    return this.formGadgets;
  }

  /**
   * Three cases: the row that is already selected gets NoAction.NONE; while a gadget is editing,
   * only the callback is wrapped, instead of a selection action; otherwise a SelectItemAction
   * carries the target index.
   */
  public final ButtonAction createFormAction(int formIndex, Runnable callback) {
    if (formIndex == this.selectedFormIndex) {
      return NoAction.NONE;
    }
    if (this.formGadgets.isEditing()) {
      return new RunnableAction(callback);
    }
    return new SelectItemAction( this
                    , getView()
                    , null
                    , callback
                    , formIndex );
  }

  final void selectFormIndex(int formIndex) {
    log.debug("Selected form index", formIndex);

    // Calls made while a change is propagating come from a table re-selecting its row, not from
    // the user, so they are ignored.
    if (isAdjusting()) {
      return;
    }
    if (this.selectedFormIndex == formIndex) {
      return;
    }
    this.selectedFormIndex = formIndex;
    // The gadgets are refreshed before the history, and both read the new selectedFormIndex.
    refreshViews();
    refreshHistory();
    if (this.selectedFormIndex == 0) {
      // If the form is not selected,
      // then show the last row of the history.
      selectActionIndex(this.actionHistory.size() - 1);
    }
    notifyChanged();
  }

  /**
   * The result indexes selectedFormTypes directly, so the caption row at 0 counts as a position.
   */
  int indexOfSelectedFormType
                (KeyIndex key) {
    return KeyIndex.indexOf
             (this.selectedFormTypes, key);
  }

  /**
   * Re-reads the workspace and restores the package, entry and form selections by value rather
   * than by index, since positions may shift after a reload.
   */
  final void reloadSelection() {
    // These values are captured before loadWorkspaceInfo replaces workspaceInfo and
    // formsByPackage, which the getters read.
    PackageRecord selectedProcess
            = this.getSelectedPackageEntry();
    boolean wasPackageFirstIndex
      = this.isPackageFirstSelected();
    FormType selectedFormType
      = this.getSelectedFormType();
    boolean wasFormTypeHeaderIndex
      = this.isSubmissionFirstOrNone();
    FormActionItem selectedFormTypeEntry
      = this.getSelectedFormEntry();
    loadWorkspaceInfo();
    // The select methods return early when the index is unchanged. Resetting to -1 forces them to
    // rebuild their lists from the new data, even if a choice keeps its old position.
    this.selectedPackageIndex = -1;
    this.selectedSubmissionIndex = -1;
    selectedFormIndex = -1;
    // workspaceInfo.indexOf locates the previously selected package record in the reloaded package
    // list.
    selectPackageIndex(this.workspaceInfo.indexOf(selectedProcess));
    // selectPackageIndex has normally set this to 0 already, in which case the call returns at
    // once.
    selectSubmission(0);
    // The earlier entry row is searched for by form type only when a row other than the header had
    // been chosen.
    if (!wasPackageFirstIndex) {
      selectSubmission(indexOfFormType(selectedFormType));
    }
    selectFormIndex(0);
    // indexOfFormAction already adds one for the caption row, so its result is a direct index into
    // selectedFormTypes.
    if (!wasFormTypeHeaderIndex) {
      selectFormIndex(indexOfFormAction(selectedFormTypeEntry));
    }
    notifyChanged();
  }

  public ButtonAction getPageAction() {
    return this.pageAction;
  }

  public FormCommand
  getPageModel() {
    return this.pageModel;
  }

  public ButtonAction getFormAction() {
    return this.formAction;
  }

  public ButtonAction getWithdrawAction() {
    return this.deleteAction;
  }

  public ButtonAction getCopyAction() {
    return this.copyAction;
  }

  public ButtonAction getMoveAction() {
    return this.moveAction;
  }

  public ButtonAction getSaveAction() {
    return this.saveAction;
  }

  public ButtonAction getRefreshAction() {
    return this.refreshAction;
  }

  /**
   * The content policy may reject the input, in which case nothing is sent and nothing is logged.
   */
  void submitForm(FormSubmission myInput) {
    // The busy event is executed before the policy check, so it is issued even when the submission
    // is rejected.
    getRuntime().execute(new BusyEvent());
    if (!this.policy.accept(myInput,
                       myInput.getContent(),
                       getSelectedPackage(),
                       getSelectedPackageHolder())) {
      return;
    }
    // Message "007" is recorded in the settings before the task runs; "008" or "009" is added
    // afterwards, depending on the outcome.
    OperationResult result
      = MessageCodes.logger.create
                ( "007",
                  new Object[] {
                    getPrimaryForms(),
                    getSelectedProcessKey(),
                    getSelectedPackageHolder(),
                    myInput });
    getSettings().addMessage(result);

    // execute runs the task and returns it, and its messages are read right afterwards. The task
    // gets the selected entry's form type, the secondary participant and the session.
    SubmitTask task
      = (SubmitTask) getRuntime()
        .execute(new SubmitTask( getRepository(),
                           myInput,
                           getSelectedFormType(),
                           this.secondaryFormList.getValue(),
                           getRuntime().getSession(),
                           this.policy.label()));

    if (!OperationResults.hasEntries(task.getMessages())) {
      OperationResult resultClean
        = MessageCodes.logger.create
                  ( "008",
                    new Object[] {
                      getPrimaryForms(),
                      getSelectedProcessKey(),
                      getSelectedPackageHolder(),
                      myInput });
      getSettings().addMessage(resultClean);
    } else {
      OperationResult resultWithMessages
        = MessageCodes.logger.create
                  ( "009",
                    new Object[] {
                      getPrimaryForms(),
                      getSelectedProcessKey(),
                      getSelectedPackageHolder(),
                      myInput });
      getSettings().addMessage(resultWithMessages);
      // Besides message "009", every message the task returned is passed on to the settings.
      getSettings().addMessages(1, task.getMessages());
    }
    // The reload happens before any exception is thrown, so the view shows the server's state even
    // when the submission reported messages.
    reloadSelection();
    if (OperationResults.hasEntries(task.getMessages())) {
      // Only the first of the task's messages goes into the exception; all of them were already
      // added to the settings.
      throw new ValidationException
                  ((OperationResult) CollectionUtil.first(task.getMessages()));
    }
  }

  public boolean isViewerWorkspace() {
    // workspaceId is null until loadWorkspaceInfo sets it. Under the equals contract a non-null id
    // never equals null, so this is false before loading.
    return this.viewerWorkspaceId
             .equals(this.workspaceId);
  }

  public boolean isEditable() {
    return isViewerWorkspace();
  }

  /**
   * Whether the workspace shown is another participant's, whose submissions the viewer accepts
   * (the workspace panel prints the form then, not the document).
   */
  public boolean isAcceptanceMode() {
    return !isViewerWorkspace();
  }

  public boolean isModifiable() {
    return isEditable();
  }

  // The editor panel's toolbar stages, one at a time in the order the panel asks: a form of the
  // viewer's own workspace is edited, the whole package is submitted, or a submission (or a
  // package that has been submitted and is no longer the viewer's to submit) is acted on along
  // its route: the submission's actions (receive, reflect, return, approve, withdraw) take it.

  /** Whether a form of the viewer's own workspace is shown for editing (validate and save). */
  public boolean isEditStage() {
    // Needs an editable entry row and, in addition, a real form row (index above 0).
    return canEditSubmission() && getSelectedForm() != null;
  }

  /** Whether the whole selected package may be submitted by the viewer now. */
  public boolean isSubmitStage() {
    return hasPackageRights();
  }

  /**
   * Whether a submission of the selected package is chosen as a whole, or the package has been
   * submitted and is no longer the viewer's to submit.
   */
  public boolean isApprovalStage() {
    // && binds tighter than ||. An entry row with the form caption is enough on its own; otherwise
    // the header row must be chosen, submit rights must be absent and the package must have
    // history.
    return canLoadSubmission()
           || canLoadHistory()
              && !hasPackageRights()
              && hasActionHistory();
  }

  /** Whether the workspace shown is the viewer's own, whose entries the viewer acts on as submitter. */
  public boolean isOwnEntry() {
    return isViewerWorkspace();
  }

  /** Whether the viewer may act on the selected package of another participant's workspace in their stead. */
  public boolean canActAsDeputy() {
    // The && chain stops before workspaceInfo is touched when the workspace is the viewer's own or
    // when no package is selected.
    return !isViewerWorkspace()
           && getSelectedPackage() != null
           && this.workspaceInfo.isAllowed(getSelectedPackage());
  }

  /** The form the editor panel shows: edited in the viewer's own workspace, else only browsed. */
  public EditTarget getEditTarget() {
    // The flag passed is true when the model was built read-only or the workspace is not the
    // viewer's own.
    return new EditTarget(this.readOnly || !isEditable());
  }

  /** Records the selected submission's values (the approval stage's reflect button). */
  public ButtonAction getReflectAction() {
    return this.saveAction;
  }

  /**
   * Takes the selected submission's values in for the first time (the approval stage's receive
   * button); reflecting takes them in again: both record them ({@link #getReflectAction()}).
   */
  public ButtonAction getReceiveAction() {
    return this.saveAction;
  }

  /** The status of the selected submission, which tells reflect from receive. */
  public SubmissionStatus getWorkflowStatus() {
    // The form type is null when the header row or no row is chosen; workspaceInfo.resolve
    // receives it as it is.
    return this.workspaceInfo.resolve(getSelectedFormType());
  }

  /** Prints the form that the editor shows (the print button and menu item of the viewer's own workspace). */
  public ButtonAction getEditor() {
    // A new export action is made on each call, working on the current form gadgets.
    return new ExportAction(this.formGadgets);
  }

  /** The command bus, whose signed-in account the notice button loads its notices for. */
  public com.misalia.client.command.CommandBus getFormContext() {
    return getCommandBus();
  }

  /**
   * Whose ledger edition the editor shows: the workspace's participant, narrowed to the chosen
   * submission, or the viewer's own.
   */
  public Party getParty() {
    // participantRef is set only by loadWorkspaceInfo. Before that, a Party with null name and
    // title and a true last flag is returned.
    if (this.participantRef == null) {
      return new Party(null, null, true);
    }
    PackageItem item = getSelectedFormItemOrNull();
    // The participant's name is resolved in the localizer's locale. The title is the selected
    // entry's, or null on the header row.
    return new Party(this.participantRef.getSource().getText(this.localizer.getLocale()),
                     item == null ? null : item.getTitle(),
                     isViewerWorkspace());
  }

  /** The participant in whose role the viewer looks at another participant's edition. */
  public KeyedValue<ParticipantId> getRole() {
    return getSecondaryForms();
  }

  /** When the chosen action of the history was taken; null when none is chosen. */
  public Object getOptionalValue() {
    // Both a negative index and one past the end give null, covering the initial value 0 with an
    // empty history.
    if (this.selectedActionIndex < 0
        || this.selectedActionIndex >= this.actionHistory.size()) {
      return null;
    }
    return this.actionHistory.get(this.selectedActionIndex).getDateTime();
  }

  @Override
  public boolean isReadOnly() {
    if (isLoaded()) {
      return false;
    }
    return isViewerWorkspace();
  }

  /** Whether the workspace has been read from the server ({@link #loadWorkspaceInfo()}). */
  private boolean isLoaded() {
    return this.workspaceInfo != null;
  }

  /**
   * Null for the header row or no row. Otherwise it is the form type of the chosen PackageItem.
   */
  final FormType getSelectedFormType() {
    PackageItem selectedFormTypeEntry
              = getSelectedFormItemOrNull();
    if (selectedFormTypeEntry == null) {
      return null;
    }
    return selectedFormTypeEntry.getFormType();
  }

  final PackageItem getSelectedFormItem() {
    return getSelectedFormItemOrNull();
  }

  final PackageItem
        getSelectedFormItemOrNull() {
    // Index 0 is the header that withHeaderEntries puts first, so only indices from 1 on name a
    // real item.
    if (this.selectedSubmissionIndex < 0) {
      return null;
    } else if (this.selectedSubmissionIndex == 0) {
      return null;
    }
    // Every entry after the header comes from workspaceInfo.getItems and is cast to PackageItem.
    return (PackageItem)
           this.packageEntries.get
             (this.selectedSubmissionIndex);
  }

  /**
   * Falls back to the workspace title when the header row or no row is chosen.
   */
  public TitleText getCurrentTitle() {
    PackageItem currentItem
              = getSelectedFormItemOrNull();
    if (currentItem == null) {
      return getWorkspaceTitle();
    }
    return currentItem.getTitle();
  }

  final TitleText getFormsHeader() {
    return this.contentHost.getTitle();
  }

  @SuppressWarnings("unchecked")
  final KeyedValue<PackageRecord>
  getSelectedPackage() {
    // The package list has no header row, so the index is used on it directly.
    if (getSelectedPackageIndex() < 0) {
      return null;
    }
    // The element is cast through the raw KeyedValue type without a check.
    return (KeyedValue) this.workspaceInfo.getPackages()
                        .get(getSelectedPackageIndex());
  }

  final Key getSelectedProcessKey() {
    KeyedValue<PackageRecord>
    selectedPackage = getSelectedPackage();
    return selectedPackage == null ? null
                                   : selectedPackage.getKey();
  }

  /**
   * Unlike the other index lookups, no header offset applies, because the package list has none.
   */
  int indexOfPackage
                (KeyIndex key) {
    return KeyIndex.indexOf
             (this.workspaceInfo.getPackages(), key);
  }

  /**
   * Same lookup as getSelectedPackage, but it returns the PackageRecord held in the KeyedValue.
   */
  final PackageRecord getSelectedPackageEntry() {
    if (this.selectedPackageIndex < 0) {
      return null;
    }
    return (PackageRecord) ((KeyedValue) this.workspaceInfo.getPackages()
                          .get(this.selectedPackageIndex)).getValue();
  }

  /**
   * workspaceInfo must be loaded before this is called.
   */
  public boolean canSelectForm() {
    return this.workspaceInfo
               .isFormSelectable(getSelectedPackageEntry());
  }

  /**
   * Replaces every workspace field from a single synchronous WorkspaceInfoTask. It does not touch
   * the selection indices, so callers such as reloadSelection must reset and reselect them.
   */
  public void loadWorkspaceInfo() {
    log.debug("Loading workspace info.");

    WorkspaceInfoTask infoTask
      = (WorkspaceInfoTask) getRuntime()
        .execute(new WorkspaceInfoTask( getRepository(),
                                  this.workspaceSource,
                                  this.participantId,
                                  this.viewerWorkspaceId));
    // The id read here is the one isViewerWorkspace compares with viewerWorkspaceId.
    this.workspaceId
      = infoTask.getWorkspaceId();
    this.processDef
      = infoTask.getProcessDef();
    this.participantRef
      = infoTask.getParticipantRef();
    this.workspaceEntry
      = infoTask.getWorkspaceEntry();
    this.ledgerEdition
      = infoTask.getLedgerEdition();
    // primaryForms receives the same process definition as processDef.
    this.primaryForms
      = infoTask.getProcessDef();
    this.secondaryForms
      = infoTask.getFiscalYear();
    this.tertiaryForms
      = infoTask.getPeriod();
    this.primaryFormList
      = infoTask.getPrimaryParticipant();
    this.secondaryFormList
      = infoTask.getSecondaryParticipant();
    this.workspaceInfo
      = infoTask.getWorkspaceInfo();
    this.formsByPackage
      = infoTask.getFormsByPackage();
    this.submissionsByPackage
      = infoTask.getSubmissionsByPackage();
    this.workspaceTitle
      = infoTask.getWorkspaceTitle();
    log.debug("Loaded workspace info.");
  }

  private TitleText getWorkspaceTitle() {
    return this.workspaceTitle;
  }

  /**
   * Walks packageEntries, counting every entry including the header, so the result indexes the
   * list directly. For example, with [header, A, B] and B matching, it returns 2.
   */
  private int indexOfFormType(FormType id) {
    if (this.packageEntries == null) {
      return -1;
    }
    int pos = 0;
    for (Displayable item : this.packageEntries) {
      // Entries that are not PackageItems, such as the header, are skipped but still counted by
      // pos.
      if (item instanceof PackageItem) {
        PackageItem entry
          = (PackageItem)item;
        if (Strings.equal(entry.getFormType(), id)) {
          return pos;
        }
      }
      ++pos;
    }
    return -1;
  }

  /**
   * Searches the forms of the currently selected package, so the package must be reselected before
   * this is called.
   */
  private int indexOfFormAction(FormActionItem formActionItem) {
    List<KeyedValue<FormActionItem>> formEntries  
      = this.formsByPackage.get(getSelectedPackageEntry());
    if (formEntries == null) {
      return -1;
    }
    for (int i = 0; i < formEntries.size(); ++i) {
      if (Strings.equal(formEntries.get(i).getValue(), formActionItem)) {
        // The returned index is shifted by one for the caption row of selectedFormTypes. With
        // forms [x, y] and y matching, it returns 2.
        return i + 1;
      }
    }
    return -1;
  }

  /**
   * Matches by equals against each package record, in list order.
   */
  void selectPackage(PackageRecord packageRecord) {
    for (int i = 0; i < this.workspaceInfo.getPackages().size(); ++i) {
      PackageRecord process
        = (PackageRecord) ((KeyedValue) this.workspaceInfo.getPackages().get(i)).getValue();
      if (process.equals(packageRecord)) {
        selectPackageIndex(i);
        return;
      }
    }
    // An unknown record falls back to the first package, or to no selection when the list is
    // empty.
    selectPackageIndex(this.workspaceInfo.getPackages().isEmpty() ? -1 : 0);
  }

  /**
   * Same three cases as createFormAction. Outside editing, a RemoveItemAction carries the target
   * package index.
   */
  public final ButtonAction createPackageAction( int packageIndex,
                                                             Runnable callback) {
    if (packageIndex == this.selectedPackageIndex) {
      return NoAction.NONE;
    }
    if (this.formGadgets.isEditing()) {
      return new RunnableAction(callback);
    }
    return new RemoveItemAction(
                      this,
                      getView(),
                      null,
                      callback,
                      packageIndex);
  }

  void selectPackageIndex(int packageIndex) {
    log.debug("Selected package index", packageIndex);

    if (isAdjusting()) {
      return;
    }
    if (this.selectedPackageIndex == packageIndex) {
      return;
    }
    this.selectedPackageIndex
      = packageIndex;
    // Each new package rebuilds both the entry list and the form list, so any old row indices
    // refer to stale lists.
    if (packageIndex >= 0) {
      PackageRecord process
                  = (PackageRecord) ((KeyedValue) this.workspaceInfo.getPackages()
                          .get(packageIndex)).getValue();
      // The shell is told of the new package before the lists are rebuilt.
      this.shell.setSelectedPackage(process);
      this.packageEntries
        = withHeaderEntries
            (this.workspaceInfo.getItems(process));
      // A package that has no entry in formsByPackage passes null here.
      this.selectedFormTypes
        = buildSubmissionEntries
            (this.formsByPackage.get(process));
    } else {
      // No selection leaves both lists with only their header rows.
      this.shell.setSelectedPackage
        ((PackageRecord)null);
      this.packageEntries
        = withHeaderEntries
            (new ArrayList<Displayable>());
      this.selectedFormTypes
        = buildSubmissionEntries
            (new ArrayList<KeyedValue<FormActionItem>>());
    }
    // Both lower indices are reset so that the selectSubmission call below is not skipped as
    // unchanged.
    this.selectedSubmissionIndex = -1;
    this.selectedFormIndex = -1;
    // packageEntries always holds at least its header, so entry row 0 is selected after every
    // package change.
    if (this.packageEntries.size() > 0) {
      selectSubmission(0);
    }
    refreshViews();
    notifyChanged();
  }

  /**
   * Every assignment of packageEntries in this class goes through this method, which is what makes
   * index 0 a header.
   */
  private List<Displayable> withHeaderEntries
                  (List<? extends Displayable> entries) {
    List<Displayable> result
      = new ArrayList<Displayable>(entries.size() + 1);
    // With a title, the header reads as the title in parentheses. Otherwise it is message "017",
    // keyed by the secondary participant.
    if (getWorkspaceTitle() != null
        && TitleText.hasText
            (getWorkspaceTitle())) {
      TextBuilder builder = new TextBuilder();
      builder.append("(");
      builder.append(this.workspaceTitle);
      builder.append(")");
      result.add(builder);
    } else {
      result.add
        (MessageCodes.logger.create
          ("017", new Object[] {Key.of(getSecondaryForms())}));
    }
    result.addAll(entries);
    return result;
  }

  @SuppressWarnings("unchecked")
  final List<ValueOption>
  buildOptionList() {
    // Builds the same header as withHeaderEntries as the first option, whose value is the
    // workspace title.
    List<ValueOption> result
      = new ArrayList<ValueOption>();
    if (getWorkspaceTitle() != null
        && TitleText.hasText
            (getWorkspaceTitle())) {
      TextBuilder builder = new TextBuilder();
      builder.append("(");
      builder.append(getWorkspaceTitle());
      builder.append(")");
      result.add
        (new ValueOption
               (getWorkspaceTitle(), builder));
    } else {
      result.add
        (new ValueOption
           ( getWorkspaceTitle(),
             MessageCodes.logger.create
               ( "017",
                 new Object[] {Key.of(getSecondaryForms())})));
    }
    // The list is header-only until the workspace is loaded and a package is selected.
    if (this.workspaceInfo == null
        || getSelectedPackageEntry() == null) {
      return result;
    }
    List<PackageItem> entries
            = (List<PackageItem>) (List) this.workspaceInfo.getItems(getSelectedPackageEntry());
    // The item options follow the header in the order getItems returns them.
    for (PackageItem entry : entries) {
      result.add
        (new ValueOption
               (entry.getTitle(), entry));
    }
    return result;
  }

  /**
   * Requires an entry row to be selected; with the index at -1, List.get throws.
   */
  final Displayable getSelectedPackageHolder() {
    return this.packageEntries
               .get(getSelectedSubmissionIndex());
  }

  /**
   * Puts the localized caption row at index 0 ahead of the given forms, matching the header
   * convention of packageEntries.
   */
  private List<Object> buildSubmissionEntries
                     (List<KeyedValue<FormActionItem>> formEntries) {
    List<Object> result
      = new ArrayList<Object>(formEntries.size() + 1);
    result.add
      ( this.localizer.getBundle(Captions.class)
                 .getString("list.item.whole.target.data"));
    result.addAll(formEntries);
    return result;
  }

  public int getSelectedPackageIndex() {
    return this.selectedPackageIndex;
  }

  /**
   * Same three cases as createFormAction. Outside editing, a MoveItemAction carries the target
   * entry row.
   */
  public final ButtonAction createSubmissionAction(int formIndex,
                                                             Runnable callback) {
    if (formIndex == this.selectedSubmissionIndex) {
      return NoAction.NONE;
    }
    if (this.formGadgets.isEditing()) {
      return new RunnableAction(callback);
    }
    return new MoveItemAction(
                      this,
                      getView(),
                      null,
                      callback,
                      formIndex);
  }

  /**
   * Selecting an entry row resets the form row to its caption, unless a real form row can be kept.
   */
  void selectSubmission(int selectedSubmissionIndex) {
    log.debug("Selected submission index", selectedSubmissionIndex);

    if (isAdjusting()) {
      return;
    }
    if (this.selectedSubmissionIndex ==
        selectedSubmissionIndex) {
      return;
    }
    this.selectedSubmissionIndex
      = selectedSubmissionIndex;
    int wasSelectedFormIndex
      = this.selectedFormIndex;
    // The form list belongs to the package and is not rebuilt here, so a kept index stays in
    // range. It is kept only if the new row allows it, per canKeepSelection.
    if (wasSelectedFormIndex > 0
        && canKeepSelection()) {
      this.selectedFormIndex = wasSelectedFormIndex;
    } else {
      this.selectedFormIndex = 0;
    }
    refreshViews();
    refreshHistory();
  }

  /**
   * The gadgets show the chosen form with the package's submissions only when canSelectFormEntries
   * holds; any other selection clears them.
   */
  private void refreshViews() {
    if (canSelectFormEntries()) {
      SubmissionList submissions
        = this.submissionsByPackage.get(getSelectedPackageEntry());
      this.formGadgets.showForm( getSelectedForm(), submissions);
    } else {
      this.formGadgets.clear();
    }
    notifyChanged();
  }

  public int getSelectedSubmissionIndex() {
    return this.selectedSubmissionIndex;
  }

  public ActionView getActionView() {
    return this.actionView;
  }

  public HistoryModel getActionHistory() {
    return this.actionHistoryModel;
  }

  /**
   * Loads the history for an entry row or for the whole package, whichever applies. When neither
   * applies, the previous history list stays.
   */
  private void refreshHistory() {
    if (canLoadSubmission()) {
      ActionListTask task = 
        (ActionListTask) getRuntime().execute(new ActionListTask(this.context, getSelectedFormType()));
      this.actionHistory = task.getEntries();
      // The view and the history model are taken from the first entry, so the list that
      // ActionListTask returns must not be empty.
      this.actionView = this.actionHistory.get(0).getActionView();
      this.actionHistoryModel = this.actionHistory.get(0).getHistoryModel();

    } else if (canLoadHistory()) {
      // The package-wide history has no action view or history model, so both are cleared below.
      ActionHistoryTask task = (ActionHistoryTask) getRuntime().
                                  execute(new ActionHistoryTask(  getRepository(),
                                                            this.workspaceId,
                                                            getSelectedPackageEntry() ));
      this.actionHistory  = task.getEntries();
      this.actionView = null;
      this.actionHistoryModel = null;
    }
    // The history row is cleared after every reload, since the old index may not fit the new list.
    selectActionIndex(-1);
    notifyChanged();
  }

  public int getSelectedActionIndex() {
    return this.selectedActionIndex;
  }

  /**
   * Unlike the other selections, it accepts any index without a bounds check; getOptionalValue
   * checks bounds on reading.
   */
  public void selectActionIndex(int selectedActionIndex) {
    log.debug("Selected action history index", selectedActionIndex);

    if (isAdjusting()) {
      return;
    }
    if (this.selectedActionIndex == selectedActionIndex) {
      return;
    }
    this.selectedActionIndex = selectedActionIndex;
    notifyChanged();
  }

  public boolean hasActionHistory() {
    // Needs the workspace to be loaded.
    return this.workspaceInfo.hasHistory(getSelectedPackageEntry());
  }

  public ObservableValue getSelectionListener() {
    return dataRefresher;
  }

  public int getSelectedFormIndex() {
    return this.selectedFormIndex;
  }

  /**
   * Forwards the event to the shell and returns the shell's answer; isEventEnabled returns the
   * same result.
   */
  public boolean forwardEvent(ViewEvent event) {
    return shell.handleEvent(event);
  }

  // What the workspace panel's process fields and notice button read (ContributorTitleValue,
  // ProcessNameProvider, ExecutionNoticePanel).
  public TitleText getTitle() {
    return getCurrentTitle();
  }

  public Key getSelectedProcess() {
    return getSelectedProcessKey();
  }

  public PackageRecord getCurrentRecord() {
    return getSelectedPackageEntry();
  }

  public boolean isEventEnabled(ViewEvent event) {
    return forwardEvent(event);
  }

  /** Tells the workspace panel's table of each change, so that its selected row follows. */
  public void registerTable(com.misalia.app.common.ui.BindingListener table) {
    addBindingListener(table);
  }

  /**
   * True when entry row 0, the header standing for the whole package, is chosen.
   */
  private boolean isPackageFirstSelected() {
    return this.selectedSubmissionIndex == 0;
  }

  /**
   * True for the caption form row and for no form row.
   */
  private boolean isSubmissionFirstOrNone() {
    return this.selectedFormIndex == 0
           || this.selectedFormIndex < 0;
  }

  /**
   * Needs a package, an entry row (header or item) and a real form row, since getSelectedForm is
   * null for the caption.
   */
  public boolean canSelectFormEntries() {
    return getSelectedPackageEntry() != null
           && ( isPackageFirstSelected()
                || getSelectedFormItemOrNull() != null )
           && getSelectedForm() != null;
  }

  /**
   * canLoadHistory requires the header row and canLoadSubmission requires an item row, so at most
   * one of the two holds.
   */
  public boolean canLoadHistory() {
    return getSelectedPackageEntry() != null
           && isPackageFirstSelected()
           && isSubmissionFirstOrNone();
  }

  public boolean canLoadSubmission() {
    return getSelectedPackageEntry() != null
           && getSelectedFormItemOrNull() != null
           && isSubmissionFirstOrNone();
  }

  /** Whether the whole selected package may be submitted now (its submit action is then the one to take). */
  final boolean hasPackageRights() {
    // canLoadHistory is evaluated first, so workspaceInfo is only asked when the header row and
    // caption are chosen.
    return canLoadHistory()
           && this.workspaceInfo.isAllowed(getSelectedPackage());
  }

  /** Whether a form of the selected package is chosen in the viewer's own workspace, whose values may be edited. */
  final boolean canEditSubmission() {
    // Checks editability first, then an item row, then whether the workspace marks the item's form
    // type as available.
    return isEditable()
           && getSelectedFormItemOrNull() != null
           && this.workspaceInfo.isAvailable(getSelectedFormType());
  }

  /**
   * The header row always keeps the form row. An item row keeps it only when its form type is
   * available.
   */
  public boolean canKeepSelection() {
    if  (isPackageFirstSelected()) {
      return true;
    }
    return this.workspaceInfo.isAvailable(getSelectedFormType());
  }

  /**
   * The view is updated before the listeners hear of the change.
   */
  public void notifyChanged() {
    getView().update();
    fireChanged();
  }

  /**
   * The log parameter shadows the static Logger field, so every log call in this method goes to
   * the given Configuration.
   */
  @SuppressWarnings("unchecked")
  final SubmissionResult runSubmission(SubmitOptions options,
          boolean trial,
          Configuration log) {
    Locale locale = this.localizer.getLocale();
    // begin is paired with end in the finally block, which runs on return and on exception alike.
    log.begin();
    try {
      log.add(MessageCodes.logger.create
                ( "001",
                  new Object[] {getSelectedProcessKey()}));
      // The task is executed synchronously; it receives the viewed and viewer workspace ids, the
      // selected package, the locale, the options and the trial flag.
      SubmissionResult result
        = ((ContribSubmissionTask) getRuntime()
          .execute(new ContribSubmissionTask(
                        getRepository(),
                        this.workspaceId,
                        getSelectedPackageEntry(),
                        this.viewerWorkspaceId,
                        locale,
                        options,
                        trial))).getResult();
      int submitCount = result.getCount();
      // A count of zero logs only message "002". Otherwise each result is logged, followed by
      // "003" with the count; for example, a count of 3 logs the results and then "003" with 3.
      if (submitCount == 0) {
        log.add(MessageCodes.logger.create
                    ( "002",
                      new Object[] {getSelectedProcessKey()}));
      } else {
        for (OperationResult resultEntry
             : (List<OperationResult>) (List) result.getResults()) {
          log.add(resultEntry);
        }
        log.add(MessageCodes.logger.create
                    ( "003",
                      new Object[] {
                        getSelectedProcessKey(),
                        Integer.valueOf(submitCount)}));
      }
      return result;
    } catch (SubmitException e) {
      log.add(e.getResult());
      log.add(MessageCodes.logger.create
                  ( "018",
                    new Object[] {getSelectedProcessKey()}));
      throw e;
    } finally {
      log.end();
    }
  }

  private final SaveAction pageAction;
  private final SubmitAction pageModel;
  /**
   * These actions are created in field initializers, before the constructor body runs, and each is
   * given this model.
   */
  private final FormAction formAction
    = new FormAction(this);
  private final DeleteAction deleteAction
    = new DeleteAction(this);
  private final CopyAction copyAction
    = new CopyAction(this);
  private final MoveAction moveAction
    = new MoveAction(this);
  private final CommitAction saveAction
    = new CommitAction(this);
  private final EditionSubmitAction refreshAction
    = new EditionSubmitAction(this);
  private final SettingsModel settings;
  private final Configuration progressLog;
  private final LazyHolder tableLoader
    = new LazyHolder();
  /**
   * getSelectionListener hands out this provider.
   */
  private final SelectedValueProvider dataRefresher
    = new SelectedValueProvider(this);
  final CommentFilter policy;
  private final WorkspaceSource workspaceSource;
  private final ParticipantId participantId;
  final ContributorPanel shell;
  final VetoChain vetoChain;
  /** The veto chain, as the form list's session actions read it. */
  final VetoChain view;
  final BundleLoader localizer;
  private final FormModel contentHost;
  final FormGadgetModel formGadgets;
  final boolean readOnly;
  final WorkspaceId viewerWorkspaceId;

  /**
   * It stays empty until the first package selection, after which it holds the caption row
   * followed by that package's forms.
   */
  List<Object> selectedFormTypes
          = Collections.emptyList();
  private final BindingFactory tableOwner
    = new ContributorDetailsLoaderFactory(this);
  /**
   * context and the fields below, apart from the final ones, are package-visible. Except for
   * context, they are filled by loadWorkspaceInfo.
   */
  RecordRepository context;
  WorkspaceId workspaceId;
  KeyedValue<ProcessDefId> processDef;
  KeyedValue<ParticipantRef> participantRef;
  KeyedValue workspaceEntry;
  /** The ledger edition of the workspace, whose values its forms show and save. */
  com.misalia.app.common.form.FormRef ledgerEdition;
  KeyedValue<ParticipantId> primaryFormList;
  /** The process definition, fiscal year and period of the workspace's process (the first keys of a package). */
  KeyedValue<ProcessDefId> primaryForms;
  KeyedValue secondaryForms;
  KeyedValue tertiaryForms;
  KeyedValue<ParticipantId> secondaryFormList;
  WorkspaceInfo workspaceInfo;
  private final BindingFactory processTableListener
    = new DataSourceProvider(this);
  private final BindingFactory submissionTableListener
    = new ModelProvider(this);
  /**
   * Indexed by selectedSubmissionIndex; the header is at 0 and the package's items follow.
   */
  List<Displayable> packageEntries;
  private Map<PackageRecord, List<KeyedValue<FormActionItem>>>
    formsByPackage;
  Map<PackageRecord, SubmissionList>
    submissionsByPackage;
  private TitleText workspaceTitle;
  /**
   * -1 means nothing is selected; the select methods reset these to -1 or 0 as the selection above
   * them changes.
   */
  private int selectedPackageIndex = -1;
  private int selectedSubmissionIndex = -1;
  private int selectedFormIndex = -1;
  /**
   * Replaced by refreshHistory; it is indexed by selectedActionIndex.
   */
  List<ActionEntry> actionHistory
          = Collections.emptyList();
  private ActionView actionView;
  private HistoryModel actionHistoryModel;
  /**
   * Starts at 0, unlike the other indices; getOptionalValue's bounds check yields null while the
   * history is empty.
   */
  int selectedActionIndex;
  private final BindingFactory actionTableListener
     = new RowProvider(this);

  // The names that the workspace panel's tables use for the four selections (items: the
  // process table's packages; state: the submission table; main: the form table; column: the
  // action history), and the runtime that runs the model's requests: the session's command bus,
  // whose session (its signed-in user) goes with a submission action.

  final boolean isAdjusting() {
    // A table re-selects its row while a change propagates; that is no choice of the user.
    return isPropagating();
  }

  /** The bus that the spreadsheet link's requests go to. */
  final com.misalia.client.command.CommandBus getServer() {
    return getRuntime();
  }

  final com.misalia.client.command.CommandBus getRuntime() {
    return getCommandBus();
  }

  final com.misalia.client.command.CommandBus getCommandBus() {
    // Every task in this model runs on the shell's command bus, reached through getRuntime.
    return this.shell.getCommandBus();
  }

  public int getSelectedItemRow() {
    return getSelectedPackageIndex();
  }

  /**
   * The item rows are package rows, so this builds a package-selection action.
   */
  public ButtonAction selectItemRow(int row, Runnable callback) {
    return createPackageAction(row, callback);
  }

  public int getSelectedStateRow() {
    return getSelectedSubmissionIndex();
  }

  public int getCurrentRow() {
    return getSelectedSubmissionIndex();
  }

  /**
   * Row indices here include the header row at 0, as in packageEntries.
   */
  public ButtonAction rowAction(int row, Runnable callback) {
    return createSubmissionAction(row, callback);
  }

  public int getSelectedMainRow() {
    return getSelectedFormIndex();
  }

  /**
   * Main rows index selectedFormTypes, where row 0 is the caption.
   */
  public ButtonAction selectMainRow(int row, Runnable callback) {
    return createFormAction(row, callback);
  }

  /**
   * The form table is enabled when workspaceInfo allows form selection for the selected package.
   */
  public boolean isMainTableEnabled() {
    return canSelectForm();
  }

  final void selectForm(int formIndex) {
    selectFormIndex(formIndex);
  }

  public int getSelectedColumnRow() {
    return getSelectedActionIndex();
  }

  /**
   * Column rows are action-history rows, and setting one goes through the same propagation and
   * unchanged-index checks.
   */
  public void setSelectedColumnRow(int row) {
    selectActionIndex(row);
  }
}
