package com.misalia.app.uimodel.formgadgets;

import com.misalia.basis.message.MessageException;
import com.misalia.app.common.framework.Configuration;
import com.misalia.basis.kernel.domain.LocalizedText;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.core.data.Ref;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.meta.EntityKey;
import com.misalia.basis.util.lang.Converter;
import com.misalia.basis.util.functional.Factory;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.text.Strings;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.collect.ResultHolder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.ui.ModelScope;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.document.Bounds;
import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.document.DocumentGadgetTable;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.grid.GadgetTable;
import com.misalia.app.common.document.Entry;
import com.misalia.app.common.document.FormData;
import com.misalia.app.common.document.FormField;
import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.localledger.AccessMode;
import com.misalia.app.common.document.ValidationMessage;
import com.misalia.app.common.events.StateListener;
import com.misalia.app.common.schema.fields.FieldDefinition;
import com.misalia.app.common.schema.fields.OptionItem;
import com.misalia.app.common.schema.fields.OptionList;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.state.Options;
import com.misalia.app.common.state.RunContext;
import com.misalia.app.common.state.ViewSettings;
import com.misalia.app.domain.model.key.EditionKey;
import com.misalia.app.domain.model.entity.ServerUrlWindow;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.gadgets.engine.results.GadgetResult;
import com.misalia.app.swing.common.PointOfViewSettings;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.encoding.EncodingSetting;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.forms.FormSupport;
import com.misalia.app.uimodel.severity.MinSeverityPreference;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user interface model for a form.
 */
public final class FormGadgetModel extends com.misalia.app.common.ui.FormGadgetBase implements FormSupport,
    com.misalia.app.common.ui.FormGadgetBase.FormSource {
  private final PointOfViewSettings emptyValue = new PointOfViewSettings();

  final Configuration primaryFormat;

  final Configuration secondaryFormat;

  /** The primary and the secondary log, which the gadget tasks report to. */
  final com.misalia.core.messages.AccountStore pointOfView, defaultPointOfView;

  /** The encoding setting, which the gadget tasks read the CSV format from. */
  final EncodingSetting pageLoader;

  /** The captions' loader, which the comparison rows read the language from. */
  final BundleLoader translator;

  /** The form's comparison history (the comparison rows and history commands); empty until a comparison is made. */
  final com.misalia.basis.util.model.Selection<ComparisonDefinition> history = new com.misalia.basis.util.model.Selection<ComparisonDefinition>();

  /** What the history commands work on: the comparison history. */
  final com.misalia.basis.util.lang.OperationResult<com.misalia.basis.util.model.Selection<ComparisonDefinition>> pendingValues = () -> history;

  private final StateListener listener = new FormGadgetListener(this);

  private final BundleLoader factory;

  final GadgetFactory pageStore;

  final ApplicationModel owner;

  final EncodingSetting options;

  final MinSeverityPreference context;

  private final VetoChain frame;

  final boolean enabled;

  /**
   * If set, the primary document is preloaded when it is opened.
   */
  private final boolean reloadOnOpen;

  private RecordRepository sourceModel;

  /**
   * The current source for the form.
   */
  private Ref<EditionKey> currentSource;

  /**
   * The index for the currently selected source, or Integer.MIN_VALUE if there is none.
   */
  private int selectedIndex;

  DocumentModel currentDocument;
  /** The current document, as the gadget tasks read it. */
  DocumentModel documentModel;
  DocumentModel pendingDocument;

  FormData formData;

  /**
   * Holds the state of the most recent request on this form.
   */
  ResultHolder<PendingState> pendingResult = new ResultHolder();

  Supplier currentValue;

  private Bounds primaryBounds;

  private Bounds secondaryBounds;


  /* CONSTRUCTION */

  /**
   * Construct a new UI model for a form.
   */
  public FormGadgetModel(final ApplicationModel owner, final ModelScope scope, final VetoChain frame, final GadgetFactory pageStore, final Configuration primaryFormat, final Configuration secondaryFormat, final BundleLoader factory, final EncodingSetting options, final boolean enabled, final boolean reloadOnOpen) {
    super(owner, scope);
    this.owner = owner;
    this.frame = frame;
    this.pageStore = pageStore;
    this.primaryFormat = primaryFormat;
    this.secondaryFormat = secondaryFormat;
    this.factory = factory;
    this.options = options;
    this.pointOfView = com.misalia.core.messages.AccountStore.of(primaryFormat);
    this.defaultPointOfView = com.misalia.core.messages.AccountStore.of(secondaryFormat);
    this.pageLoader = options;
    this.translator = factory;
    this.context = new MinSeverityPreference(this);
    this.enabled = enabled;
    this.reloadOnOpen = reloadOnOpen;
  }

  /**
   * The form gadget of the browser form: the form's document is the application model, the form's
   * host answers the gadget's questions ({@link HostGadgetFactory}), the form's log is the primary
   * log and the edition's log the secondary one; showsSummary tells whether the window's title
   * shows the gadget's summary.
   */
  public FormGadgetModel(final com.misalia.app.uimodel.edition.DocumentModel document, final ModelScope scope,
      final com.misalia.app.swing.guard.WeakListeners listeners, final com.misalia.app.uimodel.browser.FormGadgetHost host,
      final com.misalia.basis.account.AccountStore log, final com.misalia.app.uimodel.edition.EditionOptions editionLog,
      final com.misalia.basis.text.captions.AppContext context, final EncodingSetting options, final boolean enabled,
      final boolean reloadOnOpen, final boolean showsSummary) {
    this(document, scope, VetoChain.create(), new HostGadgetFactory(host, document),
        log instanceof Configuration ? (Configuration) log : null, editionLog, context, options, enabled, reloadOnOpen);
    this.showsSummary = showsSummary;
  }

  /**
   * The form lists of a document and the form chosen in them (the form selection dialog's model):
   * loaded over the task factory, and their selection kept in the preferences.
   */
  private FormGadgets formSelection;

  /**
   * A model for choosing a form of the document in the settings' window. Nothing is fetched here:
   * the lists stay empty until loadForms runs.
   */
  public FormGadgetModel(final com.misalia.client.session.TaskFactory session, final Object document, final Object settings) {
    this(null, null, null, null, null, null, null, null, false, false);
    this.formSelection = new FormGadgets(session, (RecordRepository) document, (com.misalia.app.data.model.core.WindowInfo) settings);
    add(formSelection);
  }

  /** Loads the form lists and restores the stored selection. */
  public void loadForms() {
    formSelection.loadData();
  }

  /** Stores the chosen list and form, which loadForms restores. */
  public void saveSelection() {
    formSelection.saveSelection();
  }

  /** The chosen form; null while no form is chosen. */
  public com.misalia.basis.util.lang.ValueHolder<com.misalia.app.core.forms.definition.FormDefinition> getSelectedForm() {
    final com.misalia.basis.entity.core.EntityRef<com.misalia.app.data.model.form.FormInfo> form = formSelection.getSelectedFormRef();
    return form == null ? null : com.misalia.basis.util.lang.ValueHolder.of((com.misalia.app.core.forms.definition.FormDefinition) form.getValue());
  }

  /** The tree of form lists and their forms, whose selection is the chosen form. */
  public com.misalia.app.common.ui.TreeSelectionView getSelection() {
    return formSelection.getListSelection();
  }

  /** The command bus of the form's application, which its requests run through. */
  @Override
  public com.misalia.client.command.CommandBus getCommandBus() {
    return owner.getCommandBus();
  }

  /** The form itself (the form that the notice screens load through). */
  @Override
  public FormGadgetModel getFormModel() {
    return this;
  }

  public EntityKey getFormatSource() {
    return owner.getCurrentAppKey();
  }

  public BundleLoader getFactory() {
    return factory;
  }

  /**
   * The client's locale context that the form's captions come from (the menus): the bundle loader,
   * which is the one locale context.
   */
  public com.misalia.basis.text.captions.AppContext getAppContext() {
    return (com.misalia.basis.text.captions.AppContext) factory;
  }

  /** The name of the form, as a file named after it shows it: its application's key. */
  public String getName() {
    return String.valueOf(getFormatSource());
  }

  /** The severity flags (the severity menu): those of the severity preference. */
  public MinSeverityPreference getSeverityStyles() {
    return getSeverityPreference();
  }

  /**
   * The import task (the menus): the stream reader opens the file that is read, the file reader
   * gives each imported document its log file.
   */
  @SuppressWarnings({"rawtypes", "unchecked"})
  public ButtonAction createAction(final com.misalia.basis.util.lang.OperationFactory streamReader,
      final com.misalia.basis.util.lang.OperationFactory fileReader) {
    return createImportTask(context -> (InputStream) streamReader.apply(context),
        document -> (File) fileReader.apply(document));
  }

  /** The export task (the menus): the stream provider opens the file that is written. */
  @SuppressWarnings("rawtypes")
  public ButtonAction createAction(final com.misalia.basis.util.lang.OperationFactory streamProvider) {
    return createExportTask(context -> (FileOutputStream) streamProvider.apply(context));
  }

  /**
   * Returns the form to its empty state. The setters detach the listener from the old documents,
   * and replacing pendingResult drops any earlier request state.
   */
  private void reset() {
    setCurrentDocument(null);
    setPendingDocument(null);

    formData = null;
    currentSource = null;
    // Integer.MIN_VALUE marks "no selected index".
    selectedIndex = Integer.MIN_VALUE;

    pendingResult = new ResultHolder();
  }

  private void resetBounds() {
    secondaryBounds = new Bounds(2);
    primaryBounds = new Bounds(2);
  }

  /**
   * resetBounds runs before attachListener, which adds the new document's extents to the fresh
   * bounds. The old document is detached first so it no longer triggers refreshes. Null clears the
   * document and leaves the bounds empty.
   */
  private void setCurrentDocument(DocumentModel currentDocument) {
    resetBounds();
    detachListener(this.currentDocument);

    this.currentDocument = currentDocument;
    this.documentModel = currentDocument;
    attachListener(this.currentDocument);
  }

  /**
   * Unlike setCurrentDocument, this does not reset the bounds. The pending document's extents add
   * to those of the current document, so it must be set after the current one.
   */
  private void setPendingDocument(DocumentModel pendingDocument) {
    detachListener(this.pendingDocument);

    this.pendingDocument = pendingDocument;
    attachListener(this.pendingDocument);
  }

  /**
   * A null document is a no-op here and in attachListener.
   */
  private void detachListener(DocumentModel document) {
    if (document == null)
      return;

    document.getController().removeListener(listener);
  }

  private void attachListener(DocumentModel document) {
    if (document == null)
      return;

    document.getController().addListener(listener);

    primaryBounds.add(document.getPrimaryExtent());
    secondaryBounds.add(document.getSecondaryExtent());
  }


  /* PROPERTY OWNER */

  protected void setDataSource(Object source) {
    // Throws ClassCastException for anything but a RecordRepository. Changing the repository drops
    // all state tied to the previous one.
    this.sourceModel = (RecordRepository) source;
    reset();
  }

  /**
   * Returns null when no request has been recorded.
   */
  public Object getResultValue() {
    if (pendingResult == null)
      return null;

    if (pendingResult.isEmpty())
      return null;

    return pendingResult.get().result;
  }


  /* MODEL */

  boolean modified = false;

  /**
   * True while a request of this form runs: the form's documents and actions wait for it.
   */
  public boolean isLocked() {
    return isBusy();
  }

  /**
   * Tells the form's views that its state changed, to be read again.
   */
  public void refreshState() {
    fireChanged();
  }

  /** The pages that follow the model's veto chain show its state again (as a comparison starts). */
  void fireViews() {
    frame.fire();
  }

  public boolean isModified() {
    return modified;
  }

  /**
   * True while the form's request or its document's run is under way: the contributor's selection
   * then stays where it is.
   */
  public boolean isEditing() {
    return isLocked() || isRunning();
  }

  /**
   * Shows the form chosen in the contributor's workspace: the form's id is the edition key that the
   * server reads the form by.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void showForm(final com.misalia.basis.model.data.KeyedValue<com.misalia.app.domain.model.contrib.FormActionItem> form, final com.misalia.app.common.data.form.SubmissionList submissions) {
    selectSource((Ref) form, getPendingState());
  }

  private final Factory<ButtonAction, Supplier> readPipeline = new WidgetFactory(this);
  private final Factory<ButtonAction, Supplier> writePipeline = new ReleaseFactory(this);
  private final Factory<ButtonAction, Supplier> exportPipeline = new ReadFactory(this);

  private final Factory<ButtonAction, Supplier> importOnPipeline = new SetValueFactory(this, true);
  private final Factory<ButtonAction, Supplier> importOffPipeline = new SetValueFactory(this, false);

  private final ButtonAction saveAction = new SaveAction(this);


  public Factory<ButtonAction, Supplier> getReadPipeline() {
    return readPipeline;
  }

  public Factory<ButtonAction, Supplier> getWritePipeline() {
    return writePipeline;
  }

  public Factory<ButtonAction, Supplier> getExportPipeline() {
    return exportPipeline;
  }

  public Factory<ButtonAction, Supplier> getImportOnPipeline() {
    return importOnPipeline;
  }

  public Factory<ButtonAction, Supplier> getImportOffPipeline() {
    return importOffPipeline;
  }

  /** Whether a text can be read into the document (the import task): as {@link #canSave()}. */
  final boolean isSaveable() {
    return canSave();
  }

  final boolean canSave() {
    if (isLocked()) return false;
    // This check also guards the next line, because getDocument returns currentDocument.
    if (getDocument() == null) return false;
    if (currentDocument.isReadOnly()) return false;

    return true;
  }


  /* GADGET MODEL */

  final ViewSettings getViewSettings() {
    return this.owner.getApplicationInfo();
  }

  public final Command createRefreshAction() {
    return new RefreshCommand(this);
  }

  public final Command createSaveAction() {
    return new SaveCommand(this, this, secondaryFormat);
  }

  @Override
  public boolean isRunning() {
    if (currentDocument == null) return false;

    return currentDocument.getController().isRunning();
  }

  public final Command createDefaultAction() {
    return createRunnableAction(null);
  }

  public final RunCommand createRunnableAction(Runnable pendingTaskCompleted) {
    return new RunCommand(this, this, pendingTaskCompleted, secondaryFormat);
  }

  public final ButtonAction getSaveAction() {
    return saveAction;
  }

  /** The check that logs the document's errors, as the Contributor runs it ({@link #getSaveAction}). */
  public final ButtonAction getValidate() {
    return saveAction;
  }

  public final Command getRefresh() {
    return createRefreshAction();
  }

  public final Command getSave() {
    return createSaveAction();
  }

  /** The export that opens the document in a spreadsheet, as the Contributor runs it. */
  public final ButtonAction getLaunchExcel() {
    return createWriteTask();
  }

  /** The context that the form's button actions report in (the tool bar): its captions' context. */
  public final Object getFormSource() {
    return getAppContext();
  }

  /** A new run of the document's default action, as a command that the reload button applies. */
  public final com.misalia.app.common.ui.FormCommand createDefaultCommand() {
    final Command run = createDefaultAction();
    return new com.misalia.app.common.ui.FormCommand() {
      @Override
      public boolean canCommit() {
        return run.isExecutable();
      }

      @Override
      public void commit(boolean value) {
        run.execute();
      }
    };
  }

  /** The check that logs the document's errors, for the validate shortcut. */
  public final ButtonAction getCloseHandler() {
    return saveAction;
  }

  /** A new save of the document, as a command that the save shortcut applies. */
  public final com.misalia.app.common.ui.FormCommand createSaveCommand() {
    final Command save = createSaveAction();
    return new com.misalia.app.common.ui.FormCommand() {
      @Override
      public boolean canCommit() {
        return save.isExecutable();
      }

      @Override
      public void commit(boolean value) {
        save.execute();
      }
    };
  }

  /** The export of the document to a spreadsheet (the workspace panel). */
  public final com.misalia.app.swing.common.ExportAction getExcelExport() {
    return new com.misalia.app.swing.common.ExportAction(this);
  }

  /** How the document is compared with another one (the workspace panel). */
  public interface Comparison {

    /** The action that starts the comparison; the tables hand their current value to the sink. */
    ButtonAction createCompareAction(Supplier pending);
  }

  /** The comparison of the document: the import that compares it with another edition. */
  public Comparison getComparison() {
    return pending -> getImportOnPipeline().create(pending);
  }


  /* BACKGROUND TASKS */

  void applyResult(final GadgetResult result) {
    // A finished background result replaces source, index and form data, and the documents are not
    // marked pending.
    applyState(result.getSource(), result.getIndex(), result.getFormData(), result.getOptions(), result.getEntries(), false);
  }

  private void applyDocuments(final Entry[] lines, final Options options) {
    // Keeps the current source, index and form data, and marks the new current document as
    // pending.
    applyState(getCurrentSource(), selectedIndex, formData, options, lines, true);
  }

  /**
   * Replaces the documents of this form with new ones built from the given entries.
   */
  private void applyState(final Ref<EditionKey> source, final int index, final FormData command, final Options options, final Entry[] lines, boolean pending) {
    // When the incoming record and index equal the current ones, the existing source, form data
    // and index are kept and the passed values are ignored. Otherwise all three are replaced.
    final EditionKey currentRecord = getCurrentItem();

    final Ref thatSource;
    final FormData thatCommand;
    final int thatIndex;

    if (!Strings.differ(source == null ? null : source.getValue(), currentRecord) && index == selectedIndex) {
      // The same record at the same index keeps the current state.
      thatSource = currentSource;
      thatCommand = formData;
      thatIndex = selectedIndex;
    } else {
      // Otherwise reselect the whole state.
      thatSource = source;
      thatCommand = command;
      thatIndex = index;
    }

    // The run context is built from the application state before any document is cleared.
    final RunContext context = RunContext.create(owner.getApplicationState(), options);

    // Both documents are dropped first, so a failure while building the new ones leaves the form
    // with no documents rather than stale ones.
    setCurrentDocument(null);
    setPendingDocument(null);

    this.formData = thatCommand;
    this.currentSource = thatSource;
    this.selectedIndex = thatIndex;

    owner.setApplicationState(context);

    try {
      // Entry 0 becomes the current document and entry 1 the pending one. A missing entry leaves
      // that document null.
      final Entry currentLine = getDocumentAt(lines, 0);

      if (currentLine != null) {
        final DocumentModel document = new DocumentModel(thatCommand, currentLine, context);
        // The locale is set before preload and initialize. The current document is preloaded only
        // when reloadOnOpen is set, but the pending document always is.
        document.setLocale(factory.getLocale());

        if (reloadOnOpen) {
          document.getController().preload();
        }

        document.getController().initialize();

        setCurrentDocument(document);
      }

      if (pending && currentDocument != null) {
        currentDocument.getController().setPending(true);
      }

      final Entry guideLine = getDocumentAt(lines, 1);

      if (guideLine != null) {
        final DocumentModel document = new DocumentModel(thatCommand, guideLine, context);
        document.setLocale(factory.getLocale());

        document.getController().preload();

        document.getController().initialize();

        setPendingDocument(document);
      }
    } finally {
      // The page store reset and the state refresh run even when building a document throws.
      pageStore.reset();

      refreshState();
    }
  }

  /**
   * Returns null for a null array or one shorter than index + 1, for example index 1 on a
   * one-element array.
   */
  private Entry getDocumentAt(final Entry[] lines, int index) {
    if (lines == null) return null;
    if (lines.length <= index) return null;

    return lines[index];
  }


  /* FORM */

  @Override
  public final DocumentModel getDocument() {
    return currentDocument;
  }

  /* BROWSER FORM */

  /** Marks the window's title while the form shows a page (the browser form): the listener follows the form. */
  public void setMarkListener(final com.misalia.app.swing.common.ItemMarkListener listener) {
    addObserver(listener);
  }

  /** The style that the page is shown under: the active selection. */
  public com.misalia.app.common.style.core.FormStyle getStyle() {
    return com.misalia.app.common.style.core.FormStyle.of(getActiveState());
  }

  /** The page shown, under its label; null while none is. */
  public com.misalia.core.kernel.data.SelectionItem<com.misalia.app.domain.model.pages.FormPage> getPageItem() {
    final Ref<EditionKey> source = getCurrentSource();
    return source == null ? null : new com.misalia.core.kernel.data.SelectionItem<com.misalia.app.domain.model.pages.FormPage>(source.getValue(), source.label(), getCurrentData());
  }

  /** The label of the page shown. */
  public Label getPageLabel() {
    return getCurrentData();
  }

  /** The page shown; null while none is. */
  public com.misalia.app.domain.model.pages.FormPage getCurrentPage() {
    return getCurrentItem();
  }

  /** Shows the page under the style ({@link #selectSource}); a null page shows none. */
  @SuppressWarnings("unchecked")
  public void showPage(final com.misalia.core.kernel.data.SelectionItem<com.misalia.app.domain.model.pages.FormPage> page, final PointOfView style) {
    if (page == null) {
      clear();
      return;
    }
    selectSource(new com.misalia.basis.label.LabeledValue<EditionKey>((EditionKey) page.getValue(), Label.of(page.getName()), null), style);
  }

  /** The value of the field. */
  public com.misalia.core.app.choice.AppChoice getFieldPage(final int index) {
    return getFieldValue(index);
  }

  /** The values that the field may be set to. */
  public List<com.misalia.core.app.choice.AppChoice> getFieldItems(final int index) {
    return new ArrayList<com.misalia.core.app.choice.AppChoice>(getFieldChoices(index));
  }

  /** The selection of the field's value. */
  public PointOfView createPointOfView(final int index, final com.misalia.core.app.choice.AppChoice choice) {
    return createFieldSelection(index, (Label) choice);
  }

  /** Sets the field's value. */
  public void setFieldChoice(final int index, final com.misalia.core.app.choice.AppChoice choice) {
    setFieldValue(index, (Label) choice);
  }

  /** Whether the form shows no document (the browser tabs). */
  public final boolean isEmpty() {
    return currentDocument == null;
  }

  /**
   * Returns null with no document, a single value with no pending document, or a Pair of (current,
   * pending) values.
   */
  public final Object getDocumentValue() {
    final DocumentModel document = getDocument();

    if (document == null) return null;
    if (pendingDocument == null) return document.getValue();

    return new Pair(document.getValue(), pendingDocument.getValue());
  }

  /**
   * The cells of the current document, or null with no document.
   */
  public final GadgetTable getTable() {
    return currentDocument == null ? null : new DocumentGadgetTable(currentDocument);
  }

  private AccessMode getOpenMode() {
    if (currentDocument == null) return null;
    // reloadOnOpen forces VIEW even for writable documents.
    return (reloadOnOpen || currentDocument.isReadOnly()) ? AccessMode.READ_ONLY : AccessMode.READ_WRITE;
  }

  public DataTable createActiveTask() {
    final DocumentModel document = getDocument();

    if (document == null) {
      throw new NullPointerException("Document is null. DocumentModel not creatable.");
    }

    final DataTable task = newTask(document, reloadOnOpen);
    registerTask(task);

    return task;
  }

  /**
   * Unlike createActiveTask, this returns null instead of throwing when there is no document.
   */
  public DataTable createPendingTask() {
    if (pendingDocument == null) return null;

    final DataTable task = newTask(pendingDocument, reloadOnOpen);
    registerTask(task);

    return task;
  }

  /* What the document panels read (DocumentPanelFactory) */

  /** The value of the documents, to tell a change. */
  public final Object getValue() {
    return getDocumentValue();
  }

  /** The page of the current document for a new panel; null without a document. */
  public DataTable getPrimaryAction() {
    return getDocument() == null ? null : createActiveTask();
  }

  /** The page of the pending document for a new panel; null without one. */
  public DataTable getSecondaryAction() {
    return createPendingTask();
  }

  /** The position that a new panel shows first. */
  public Object getCurrentValue() {
    return getResultValue();
  }

  /** The command of a panel's presenter. */
  public final Command createAddAction() {
    return createRefreshAction();
  }

  /** = {@link #getReadPipeline()}. */
  public Factory<ButtonAction, Supplier> getRefreshFactory() {
    return getReadPipeline();
  }

  /** = {@link #getWritePipeline()}. */
  public Factory<ButtonAction, Supplier> getReloadFactory() {
    return getWritePipeline();
  }

  /** = {@link #getExportPipeline()}. */
  public Factory<ButtonAction, Supplier> getClearFactory() {
    return getExportPipeline();
  }

  /** The log of the form's documents. */
  public Configuration getMessageSink() {
    return secondaryFormat;
  }

  /** Whether the documents hold changes not saved yet. */
  public boolean removeFactory() {
    return isModified();
  }

  private DataTable newTask(final DocumentModel document, final boolean reloadOnOpen) {
    return new DocumentTask(this, this, document, document.isReadOnly() ? AccessMode.READ_ONLY : getOpenMode(), reloadOnOpen, document);
  }


  /* INTERNAL ACTIONS */

  /**
   * Stores the callback in the pending state and schedules a reload of the source with the given key.
   */
  private void reloadSourceWith(final EntityKey key, final PointOfView state, final Object callback, final Object argument) {
    // The callback is stored before the source lookup, so it stays set even when the lookup
    // throws.
    pendingResult.get().result = callback;

    final Ref source = findSource(key);

    if (source == null) {
      throw new ValidationException(FormMessages.LOGGER.message("040", new Object[]{key}));
    }

    // The argument is only passed on when the source stays the same.
    final Object format = getCurrentSource() != null && Strings.equal(source.getKey(), getCurrentSource().getKey()) ? argument : null;

    runInBackground(new DeferredRefresh(this, source, state, format));
  }

  /**
   * A null key, or the key of the current source, reuses the current source. Any other key asks
   * the page store for a new selection.
   */
  private Ref<EditionKey> findSource(final EntityKey key) {
    if (key == null) return getCurrentSource();
    if (Strings.equal(EntityKey.of(getCurrentSource()), key)) return getCurrentSource();

    return pageStore.createSelection(key);
  }


  /* DERIVED ACTIONS */

  final void reloadSource(final Ref<EditionKey> source, final PointOfView state, final Object callback) {
    reload(source, state, true, callback);
  }

  /**
   * Shows the page of the source under the state (the scheduled change): the source of the item's
   * key is reloaded in the background, with the page as the pending result; the argument is passed
   * on only when the source stays the same.
   */
  final void update(final com.misalia.core.data.values.SelectionItem source, final com.misalia.core.data.values.SelectionItem page, final PointOfView state, final Object argument) {
    reloadSourceWith(source == null ? null : EntityKey.of(source.getValue()), state, com.misalia.core.data.values.SelectionItem.valueOf(page), argument);
  }

  private GadgetResult createFormatCommand(final EditionKey item, final PointOfView state) {
    return (GadgetResult) getExecutor().execute(pageStore.createModel(getDocumentModel(), item, selectedIndex, state, getViewSettings(), modified));
  }

  public PointOfView getActiveState() {
    // Falls back to the empty settings' selection while no document is open.
    return currentDocument == null ? emptyValue.getSelection() : currentDocument.getSelection();
  }

  /**
   * Returns null when the selection has no entry for the key or the key has no known definition.
   */
  private Label findValue(final Label key, final PointOfView state) {
    final Label valueKey = state.get(key);

    if (valueKey == null) return null;

    final FieldDefinition definition = owner.getApplicationState().findDefinition(key);

    if (definition == null) return null;

    return definition.getValue(valueKey);
  }


  /* FIELDS */

  public int getFieldCount() {
    if (formData == null) return 0;

    return formData.getFields().size();
  }

  /**
   * Returns the label of a field, or its definition when the label is blank.
   */
  public Object getFieldLabel(final int index) {
    // An out-of-range index or missing form data gives null rather than an exception.
    if (formData == null) return null;
    if (index < 0) return null;
    if (index >= formData.getFields().size()) return null;

    final LocalizedText label = ((FormField) formData.getFields().get(index)).getLabel();

    if (isBlank(label)) return getFieldDefinition(index);

    return label;
  }

  /**
   * A label is blank when it is null, has no text for the current locale, or is whitespace only.
   */
  private boolean isBlank(final LocalizedText label) {
    if (label == null) return true;

    final String text = label.getText(getFactory().getLocale());

    if (text == null) return true;

    return text.trim().length() == 0;
  }

  private FieldDefinition getFieldDefinition(final int index) {
    if (formData == null) return null;
    if (index < 0) return null;
    if (index >= formData.getFields().size()) return null;

    final FormField field = (FormField) formData.getFields().get(index);
    return owner.getApplicationState().findDefinition(field.getKey());
  }

  public Label getFieldValue(final int index) {
    return findFieldValue(index, getActiveState());
  }

  private Label findFieldValue(final int index, final PointOfView state) {
    final FieldDefinition definition = getFieldDefinition(index);

    if (definition == null) return null;

    return findValue(definition.getKey(), state);
  }

  public PointOfView createFieldSelection(final int index, final Label value) {
    final FieldDefinition definition = getFieldDefinition(index);

    if (definition == null) return PointOfView.EMPTY;

    return PointOfView.of(definition.getKey(), EntityKey.keyOf(value));
  }

  /**
   * The field's value is merged into the active selection. A reload starts only once every field
   * has a value, so with 3 fields and 2 set nothing happens.
   */
  public void setFieldValue(final int index, final Label value) {
    final PointOfView state = getActiveState().merge(createFieldSelection(index, value));

    if (isComplete(state)) {
      selectSource(getCurrentSource(), state);
    }
  }

  /**
   * Returns true if every field has a value in the given selection.
   */
  private boolean isComplete(final PointOfView state) {
    // Without supported formats a selection never counts as complete.
    if (getSupportedFormats() == null) return false;

    final int count = getFieldCount();

    for (int index = 0; index < count; index++) {
      if (findFieldValue(index, state) == null) return false;
    }

    return true;
  }

  public List<Label> getFieldChoices(final int index) {
    final FieldDefinition definition = getFieldDefinition(index);

    if (definition == null) return Collections.emptyList();

    // A non-null definition implies formData is set and the index is in range, so this direct
    // lookup cannot go out of bounds.
    final OptionList optionList = ((FormField) formData.getFields().get(index)).getProvider()
        .collect(definition, owner.getApplicationState(), formData.getContext(), EntityKey.of(getSupportedFormats()), getPendingState());

    final List values = new ArrayList();

    for (OptionItem item : (List<OptionItem>) (List) optionList.getItems()) {
      values.add(item.getValue());
    }

    return values;
  }

  public void selectSource(final Ref<EditionKey> source, final PointOfView state) {
    // Clearing the window drops the callback of any earlier request, so a result from it is not
    // reported.
    pendingResult.clear();
    reload(source, state, true, null);
  }

  private void reload(final Ref<EditionKey> source, final PointOfView state, final boolean pending, final Object callback) {
    // The selected index carries over only when reloading the same source. Any other source starts
    // with the "no index" marker.
    final int index = Strings.equal(source, currentSource) ? selectedIndex : Integer.MIN_VALUE;

    new ReloadTask(this, this, source, index, state, pending, callback, secondaryFormat).start();
  }

  public MinSeverityPreference getSeverityPreference() {
    return context;
  }

  public ButtonAction createImportTask(final Converter<InputStream, Object> streamReader, final Converter<File, ? super DocumentModel> fileReader) {
    return new TextImportTask(this, streamReader, fileReader);
  }

  public ButtonAction createExportTask(final Converter<FileOutputStream, Object> streamProvider) {
    return new CsvStreamTask(this, streamProvider);
  }

  public ButtonAction createWriteTask() {
    return new CsvExportTask(this);
  }

  public void clear() {
    reset();
    refreshState();
  }

  @Override
  public boolean isReady() {
    if (isLocked()) return false;

    return getDocument() != null;
  }

  /** Whether the print preview and print are offered (DocumentHolder): while the form is ready. */
  @Override
  public boolean hasChanges() {
    return isReady();
  }

  /**
   * Throws a MessageException with the messages of the current document, if it has any.
   */
  final void validate(boolean strict) {
    // Strict mode collects messages from WARNING upward, otherwise only ERROR. Nothing is thrown
    // when the list is empty.
    final List<ValidationMessage> messages = currentDocument.collectMessages(strict ? ValidationLevel.WARNING : ValidationLevel.ERROR, true);

    if (messages.size() > 0) {
      final List description = new ArrayList(messages.size());

      // A lone error is wrapped in message "044". Several messages, or a single warning, are
      // passed on as they are.
      if (messages.size() == 1 && messages.get(0).getLevel() == ValidationLevel.ERROR) {
        description.add(FormMessages.LOGGER.message("044", new Object[]{messages.get(0).getText()}));
      } else {
        for (ValidationMessage message : messages) {
          description.add(message.toElement());
        }
      }

      throw new MessageException(description);
    }
  }

  void refresh(final boolean cancel) {
    validate(cancel);
    runAndLog(currentDocument.getEntry());
  }

  /** Whether the form can be run now (the toggle command): while it is ready. */
  final boolean canRefresh() {
    return isReady();
  }

  /** Runs the form, strictly or not. */
  final void refreshDocument(final boolean strict) {
    refresh(strict);
  }


  /* UI ACTIONS */

  private GadgetResult runAndLog(Entry command) {
    secondaryFormat.log(FormMessages.LOGGER.message("012", new Object[]{getCurrentData()}));

    // On failure the error is logged and the page store reset, then the same exception is
    // rethrown.
    try {
      return runCommand(command);
    } catch (RuntimeException exception) {
      logException(exception);
      pageStore.reset();

      throw exception;
    }
  }

  private GadgetResult runCommand(Entry command) {
    owner.getApplicationState();
    getExecutor().send(pageStore.createView(getDocumentModel(), getCurrentItem(), command), secondaryFormat);

    // Without a current document the format command's result is returned. Otherwise the pending
    // flag is cleared and null is returned.
    if (currentDocument == null) {
      secondaryFormat.log(FormMessages.LOGGER.message("013", new Object[]{getCurrentData()}));

      final GadgetResult result = createFormatCommand(getCurrentItem(), command.getSelection());

      secondaryFormat.log(FormMessages.LOGGER.message("028", new Object[]{getCurrentData()}));
      return result;
    }

    currentDocument.getController().setPending(false);

    secondaryFormat.log(FormMessages.LOGGER.message("013", new Object[]{getCurrentData()}));
    return null;
  }

  private void runInBackground(final Runnable task) {
    new RunnableTask(this, frame, task, null, null).execute();
  }


  /* PAGE ACTIONS */

  final RecordRepository getDocumentModel() {
    return sourceModel;
  }

  private PointOfView getPendingState() {
    return pageStore.getTheme();
  }

  final Ref<ServerUrlWindow> getSupportedFormats() {
    return pageStore.getCache();
  }

  public Ref<EditionKey> getCurrentSource() {
    return currentSource;
  }

  public EditionKey getCurrentItem() {
    final Ref<EditionKey> source = getCurrentSource();
    return source == null ? null : source.getValue();
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  final Label getCurrentData() {
    final Ref source = getCurrentSource();
    return source == null ? null : source.label();
  }

  /** The label of the current source, as the gadget tasks report it. */
  final Label getCurrentDescriptor() {
    return getCurrentData();
  }

  /** What the current document's page keeps its column widths under (the key of its DocumentTask). */
  public final com.misalia.app.common.data.SourceDescriptor getSourceDescriptor() {
    return currentDocument == null ? null : new com.misalia.app.common.data.SourceDescriptor(getCurrentData(), currentDocument.getLabel());
  }


  /* SUMMARY */

  /** The summary that a window's title shows; null until {@link #setSummaryPrefix(String)} has run. */
  private String summaryText;

  /** Whether the window's title shows the summary; the browser form may say not. */
  private boolean showsSummary = true;

  /**
   * Makes the summary of the form for a window's title (the selection marker): the prefix and the
   * label of the source shown; empty while no source is shown.
   */
  public void setSummaryPrefix(String prefix) {
    if (!showsSummary) {
      summaryText = "";
      return;
    }
    final Label data = getCurrentData();
    summaryText = data == null ? "" : prefix + data;
  }

  public String getSummary() {
    return summaryText;
  }


  /* LOGGING */

  private void logException(RuntimeException exception) {
    secondaryFormat.log(FormMessages.LOGGER.message("036", new Object[]{getCurrentData(), exception.getMessage()}));
  }

}
