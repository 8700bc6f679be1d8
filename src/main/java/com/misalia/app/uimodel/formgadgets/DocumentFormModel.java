package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.action.ParentContext;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.dimension.model.DimensionDef;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.dimension.model.DimensionResult;
import com.misalia.app.common.dimension.model.DimensionRow;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.localledger.AccessMode;
import com.misalia.app.common.document.DataTable;
import com.misalia.app.common.document.DocumentInfo;
import com.misalia.app.common.document.DocumentPage;
import com.misalia.app.common.document.DocumentViewModel;
import com.misalia.app.common.document.ValidationLevel;
import com.misalia.app.common.document.ValidationMessage;
import com.misalia.app.common.document.TableCell;
import com.misalia.app.common.document.TrackedCollection;
import com.misalia.app.common.localledger.LedgerListener;
import com.misalia.app.common.structure.CatalogPatch;
import com.misalia.app.common.structure.DimensionCatalog;
import com.misalia.app.common.structure.StructureSettings;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.domain.model.node.DimensionDialog;
import com.misalia.app.domain.model.node.DimensionEntry;
import com.misalia.app.domain.model.node.ModelNode;
import com.misalia.app.domain.model.node.ModelRequest;
import com.misalia.app.service.request.document.LoadedDocument;
import com.misalia.app.service.request.model.DimensionEntriesRequest;
import com.misalia.app.service.request.model.ModelDetailsRequest;
import com.misalia.app.service.request.model.ModelNodeRequest;
import com.misalia.app.swing.common.PointOfViewHolder;
import com.misalia.app.swing.window.ParentWindow;
import com.misalia.app.uimodel.encoding.EncodingSettings;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.DocumentHolder;
import com.misalia.app.uimodel.severity.SeverityPreferences;
import com.misalia.basis.message.FormException;
import com.misalia.basis.message.LocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.naming.item.DocumentSpace;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.support.History;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.io.Encoding;
import com.misalia.basis.util.io.FileIo;
import com.misalia.basis.util.lang.ObjectUtil;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.codec.Provider;
import com.misalia.basis.util.lang.Result;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.basis.validation.ValidationException;
import com.misalia.framework.ui.command.Command;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Form model holding the primary and an optional secondary document of a form gadget.
 */
public final class DocumentFormModel extends SettingsModel implements com.misalia.framework.ui.actions.ActionTarget {

    final TaskService notificationSink;

    final TaskService messageSink;

    /** The sink that the form's own reports (its validation) go to: its notifications. */
    final TaskService primarySource;

    final boolean multiPage;

    final ApplicationModel environment;

    final FormContext2 formContext;

    final LocaleContext localization;

    final EncodingSettings encodingSettings;

    final SeverityPreferences uiState;

    private final LedgerListener documentListener = new FormLedgerListener(this);

    private final boolean deferred;

    private ModelNode selectedItem;

    private final ParentWindow parentWindow;

    LabeledItem<DimensionValue> currentNode;

    int currentIndex;

    DocumentInfo currentDocument;

    DocumentInfo secondaryDocument;

    private DocumentViewModel primaryAction;

    private DocumentViewModel secondaryAction;

    DataTable currentTable;

    History<FormState> history = new History<>();

    final PointOfViewHolder pointOfViewHolder = new PointOfViewHolder();

    /**
     * This one holder is shared by the toggle and item commands created below.
     */
    ValueHolder<Object> pendingValues = new ValueHolder<>();

    private final Provider<Command, Result> refreshFactory = new RefreshResultProvider(this);

    private final Provider<Command, Result> reloadFactory = new ReloadResultProvider(this);

    private final Provider<Command, Result> clearFactory = new ClearResultProvider(this);

    boolean modified = false;

    /**
     * Insert and remove use the same provider class, distinguished by the flag.
     */
    private final Provider<Command, Result> insertFactory = new ToggleResultProvider(this, true);

    private final Provider<Command, Result> removeFactory = new ToggleResultProvider(this, false);

    private final Command dialogCommand = new DocumentReportTask(this);

    /** Whether the status text is built at all */
    private final boolean bilingual;

    /** Status summary */
    private String statusText;

    private TrackedCollection primaryTracked;

    private TrackedCollection secondaryTracked;

    public DocumentFormModel(ApplicationModel environment1,
                             ParentContext parentContext1,
                             ParentWindow parentWindow,
                             FormContext2 formContext1,
                             TaskService notificationSink1,
                             TaskService messageSink1,
                             LocaleContext localization1,
                             EncodingSettings encodingSettings1,
                             boolean multiPage1, boolean deferred1, boolean bilingual1) {
        super(environment1, parentContext1);
        environment = environment1;
        this.parentWindow = parentWindow;
        formContext = formContext1;
        notificationSink = notificationSink1;
        messageSink = messageSink1;
        primarySource = notificationSink1;
        localization = localization1;
        encodingSettings = encodingSettings1;
        uiState = new SeverityPreferences(this);
        multiPage = multiPage1;
        deferred = deferred1;
        bilingual = bilingual1;
    }

    // ── Identity ───────────────────────────────────────────────────────────────

    public TaskService getMessageSink() { return messageSink; }

    public Label getCurrentSelection() {
        return environment.getCurrentSelection();
    }

    public LabeledItem<ModelNode> getModelItem() {
        DimensionDialog type = environment.getDimensionDialog();
        return LabeledItem.of(type.entries, type.label, type.selection);
    }

    public LocaleContext getLocalization() {
        return localization;
    }

    /** The locale of the form's views. */
    public LocaleContext getLocaleContext() {
        return getLocalization();
    }

    // ── State tracking ─────────────────────────────────────────────────────────

    /**
     * Clears documents, table and node so that a new form path can be built
     */
    private void resetState() {
        replaceCurrentDocument(null);
        replaceSecondaryDocument(null);
        currentTable = null;
        currentNode = null;
        // Integer.MIN_VALUE marks "no index". After a reset, rebuildDocuments treats a request as
        // unchanged only if its index is also Integer.MIN_VALUE, so any ordinary index forces the
        // requested path to be applied.
        currentIndex = Integer.MIN_VALUE;
    }

    /**
     * Creates fresh tracking collections
     */
    private void resetCollections() {
        secondaryTracked = new TrackedCollection(2);
        primaryTracked = new TrackedCollection(2);
    }

    // ── Document lifecycle ────────────────────────────────────────────────────

    /**
     * Replaces and registers the primary document
     */
    private void replaceCurrentDocument(DocumentInfo docId) {
        // Fresh tracking collections are created on every primary replacement, and the secondary
        // document's collections are dropped with the old ones. The primary document must
        // therefore be replaced before the secondary one, as resetState and rebuildDocuments do.
        // Otherwise the secondary document would stay untracked. The collections are also null
        // until this first runs.
        resetCollections();
        unregisterDocument(currentDocument);
        currentDocument = docId;
        registerDocument(currentDocument);
    }

    /**
     * Replaces and registers the secondary document
     */
    private void replaceSecondaryDocument(DocumentInfo docId) {
        unregisterDocument(secondaryDocument);
        secondaryDocument = docId;
        registerDocument(secondaryDocument);
    }

    /**
     * Removes a document from the tracking collections and unregisters its lifecycle listener
     */
    private void unregisterDocument(DocumentInfo docId) {
        if (docId == null) return;
        // Detaching the listener stops a replaced document from notifying this form.
        docId.getLifecycle().removeListener(documentListener);
        primaryTracked.remove(docId.getPrimaryCollection());
        secondaryTracked.remove(docId.getSecondaryCollection());
    }

    /**
     * Adds a document to the tracking collections and registers its lifecycle listener
     */
    private void registerDocument(DocumentInfo docId) {
        if (docId == null) return;
        docId.getLifecycle().addListener(documentListener);
        primaryTracked.add(docId.getPrimaryCollection());
        secondaryTracked.add(docId.getSecondaryCollection());
    }

    // ── Read-only properties ───────────────────────────────────────────────────

    protected void applyModel(Object payload) {
        // A new model invalidates the documents, table, node and index.
        selectedItem = (ModelNode) payload;
        resetState();
    }

    public Object getHistoryValue() {
        // Null history and empty history both give null.
        if (history == null) return null;
        if (history.isEmpty()) return null;
        return history.current().value;
    }

    public boolean isModified() {
        return modified;
    }

    // ── Factory accessors ─────────────────────────────────────────────────────

    public Provider<Command, Result> getRefreshFactory() {
        return refreshFactory;
    }

    public Provider<Command, Result> getReloadFactory() {
        return reloadFactory;
    }

    public Provider<Command, Result> getClearFactory() {
        return clearFactory;
    }

    public Provider<Command, Result> getInsertFactory() {
        return insertFactory;
    }

    public Provider<Command, Result> getRemoveFactory() {
        return removeFactory;
    }

    /** Whether the model's actions wait now: while it is busy. */
    public boolean removeFactory() {
        return isBusy();
    }

    // ── Lifecycle state queries ──────────────────────────────────────────────

    /**
     * Whether the form model is open and has an unlocked document
     */
    public final boolean isEditable() {
        // Needs an open form and an unlocked primary document.
        if (isBusy()) return false;
        if (getDocument() == null) return false;
        return !currentDocument.isLocked();
    }

    /**
     * Tells the form's views that its state changed, to be read again.
     */
    void refreshState() {
        fireChanged();
    }

    final StructureSettings getStructureSettings() {
        return environment.getStructureSettings();
    }

    // ── Action accessors ─────────────────────────────────────────────────────

    public final ActionContext createFlagAction() {
        return new FormFlagAdapter(this);
    }

    public final ActionContext createCopyAction() {
        return new CopyAction(this, this, messageSink);
    }

    @Override
    public boolean hasUnsavedChanges() {
        // Without a primary document there is nothing unsaved.
        if (currentDocument == null) return false;
        return currentDocument.getLifecycle().hasUnsavedChanges();
    }

    public final ActionContext createDefaultOptionAction() {
        return createOptionAction((Runnable) null);
    }

    public final ActionContext createOptionAction(Runnable afterBatchCallback) {
        return new OptionValue(
                this, this,
                afterBatchCallback, messageSink);
    }

    // ── File I/O commands ──────────────────────────────────────────────────

    public final Command getDialogCommand() {
        return dialogCommand;
    }

    /** The form's own action, as the browser tabs run it. */
    public final Command getActionGadget() {
        return dialogCommand;
    }

    /**
     * The command that validates the document and saves its page (see {@link #saveDocument}), while
     * the document may be edited (the browser tabs' save button).
     */
    public final com.misalia.framework.ui.action.ActionItem createSaveCommand() {
        return new com.misalia.framework.ui.action.ActionItem() {
            @Override
            public boolean canExecute() {
                return isEditable();
            }

            @Override
            public void execute() {
                saveDocument(false);
            }
        };
    }

    /** Whether a secondary document is shown beside the primary one, to compare (the browser tabs). */
    public final boolean isComparing() {
        return secondaryDocument != null;
    }

    /**
     * Rebuilds state and documents from a loaded document
     */
    private void applyLoadedDocument(LoadedDocument ctx) {
        // Loaded pages start clean, since markDirty is false.
        rebuildDocuments(
                ctx.getModelItem().getValue(),
                ctx.getDimensionItem(),
                ctx.getIndex(),
                ctx.getTable(),
                ctx.getCatalogPatch(),
                ctx.getPages(),
                false);
    }

    /**
     * Rebuilds the documents from the current state
     */
    private void loadPages(DocumentPage[] tables, CatalogPatch patch) {
        // Rebuilds along the current model, node, index and table with new pages.
        rebuildDocuments(selectedItem, getCurrentNode(), currentIndex, currentTable, patch, tables, true);
    }

    /**
     * Shared logic path: rebuild document state for the current or specified path
     */
    private void rebuildDocuments(
            ModelNode                    node,
            LabeledItem<DimensionValue>  nodeOverride,
            int                          sideOverride,
            DataTable                    tailOverride,
            CatalogPatch                 patch,
            DocumentPage[]               tables,
            boolean                      markDirty) {
        // The current value is captured before the state fields are overwritten below, so the
        // comparison sees the old path.
        DimensionValue chainComplete = getCurrentItem();
        DimensionValue requestedValue = nodeOverride == null ? null : nodeOverride.getValue();
        // Settings are applied while getCurrentModel() still returns the previous model, so they
        // switch only when the model actually changes.
        if (ObjectUtil.differs(node, getCurrentModel())) environment.applySettings(resolveSettings(node).getSettings());
        ModelNode                    targetNode;
        LabeledItem<DimensionValue>  effectiveOverride;
        DataTable                    sandboxOverride;
        int                          effectiveIndex;
        // an unchanged request keeps the current model, node, table and index
        if (!ObjectUtil.differs(requestedValue, chainComplete) && sideOverride == currentIndex
                && !ObjectUtil.differs(node, getCurrentModel())) {
            targetNode = selectedItem;
            effectiveOverride = currentNode;
            sandboxOverride = currentTable;
            effectiveIndex = currentIndex;
        } else {
            targetNode = node;
            effectiveOverride = nodeOverride;
            sandboxOverride = tailOverride;
            effectiveIndex = sideOverride;
        }
        // The combined catalog is built from the catalog in effect before this rebuild. It is
        // stored before the documents are constructed so both pages share it.
        DimensionCatalog uncovered = DimensionCatalog.combine(environment.getCatalog(), patch);
        // The new documents are read for targetNode, the model that this rebuild selects.
        DocumentResolver lazy = new DocumentResolver(getService(), targetNode,
                getDefaultDimension().getValue());
        // Old documents are released before the new ones are built, so their lifecycle listeners
        // are removed and tracking is cleared even if building a page throws.
        replaceCurrentDocument(null);
        replaceSecondaryDocument(null);
        currentTable     = sandboxOverride;
        selectedItem     = targetNode;
        currentNode      = effectiveOverride;
        currentIndex     = effectiveIndex;
        environment.setCatalog(uncovered);
        // The refresh in finally runs whether or not the pages load, so the form always reflects
        // the cleared or rebuilt state.
        try {
            DocumentPage  tableA = getPage(tables, 0);
            if (tableA != null) {
                DocumentInfo docId1 = new DocumentInfo(
                        sandboxOverride, tableA, uncovered, lazy, environment.getDimensionDialog().getOptions());
                docId1.setLocale(localization.getLocale());
                if (deferred) docId1.getLifecycle().setReadOnly();
                // Marked clean only after construction and the read-only switch, so a freshly
                // built document reports no unsaved changes until markDirty is applied below.
                docId1.getLifecycle().markClean();
                replaceCurrentDocument(docId1);
            }
            // loadPages passes true, so pages rebuilt from the current state count as unsaved
            // changes, while applyLoadedDocument leaves the fresh document clean. With markDirty
            // set, tables needs a page at index 0, since currentDocument is otherwise null here.
            if (markDirty) currentDocument.getLifecycle().setDirty(true);
            DocumentPage  tableB = getPage(tables, 1);
            if (tableB != null) {
                DocumentInfo docId2 = new DocumentInfo(
                        sandboxOverride, tableB, uncovered, lazy, environment.getDimensionDialog().getOptions());
                docId2.setLocale(localization.getLocale());
                // The secondary document is always read-only. The primary one is read-only only in
                // deferred mode.
                docId2.getLifecycle().setReadOnly();
                docId2.getLifecycle().markClean();
                replaceSecondaryDocument(docId2);
            }
        } finally {
            formContext.refresh();
            refreshState();
        }
    }

    /**
     * Returns null for a missing array or a short one. A one-element array yields a primary page
     * and no secondary document.
     */
    private DocumentPage getPage(DocumentPage[] tables, int index) {
        if (tables == null) return null;
        if (tables.length <= index) return null;
        return tables[index];
    }

    // ── Document views ───────────────────────────────────────────────────────

    public final DocumentInfo getDocument() {
        return currentDocument;
    }

    public final Object getDocumentData() {
        DocumentInfo document = getDocument();
        if (document == null) return null;
        // With a secondary document, the data is a Pair of primary and secondary data, in that
        // order.
        return secondaryDocument == null ? document.getData()
                : new Pair(document.getData(), secondaryDocument.getData());
    }

    private AccessMode getAccessMode() {
        if (currentDocument == null) return null;
        // Deferred mode or a locked document gives read-only access. With no document the mode is
        // null.
        return deferred || currentDocument.isLocked()
                ? AccessMode.READ_ONLY : AccessMode.READ_WRITE;
    }

    /**
     * Rebuilds the primary document view
     */
    public DocumentViewModel createPrimaryView() {
        DocumentInfo document = getDocument();
        // A view cannot be built without a primary document. The secondary view returns null in
        // the same case instead.
        if (document == null) throw new NullPointerException("Document is null. DocumentModel not creatable.");
        // The previous view is unregistered first, so at most one view per slot stays registered.
        unregisterView(primaryAction);
        primaryAction = createDocumentAction(document, deferred);
        registerView(primaryAction);
        return primaryAction;
    }

    /**
     * Rebuilds the secondary document view
     */
    public DocumentViewModel createSecondaryView() {
        if (secondaryDocument == null) return null;
        unregisterView(secondaryAction);
        secondaryAction = createDocumentAction(secondaryDocument, deferred);
        registerView(secondaryAction);
        return secondaryAction;
    }

    private DocumentViewModel createDocumentAction(DocumentInfo docId, boolean suppressInteract) {
        return new DocumentViewImpl(
                this, this, docId, getAccessMode(), suppressInteract, docId);
    }

    // ═════════════════════════════════════════════════════════════════════════

    /**
     * Stores the value in the undo history, validates the requested selection and applies it
     */
    private void applyValidatedSelection(Label newSelection,
                                         Label newNode,
                                         PointOfView  newState,
                                         Object            value,
                                         Object            options) {
        // history must be non-empty here. The value is stored before validation, so it stays in
        // the history even when a FormException is thrown below.
        history.current().value = value;
        Label documentSpace   = ObjectUtil.orDefault(newSelection, getCurrentSelection());
        // orDefault receives getCurrentNode().label() eagerly, so a current node is needed even
        // when newNode is given.
        Label nodePayload     = ObjectUtil.orDefault(newNode, getCurrentNode().label());
        LabeledItem<ModelNode> resolvedNodeToken = resolveDimensionObject(documentSpace);
        if (resolvedNodeToken == null)
            throw new FormException(Messages.messages.translate("045", new Object[]{documentSpace}));
        // While the space is locked, only the current selection may be chosen.
        if (formContext.isSpaceLocked() && !matchesCurrentSelection(resolvedNodeToken.label()))
            throw new FormException(Messages.messages.translate("047", new Object[]{documentSpace}));
        LabeledItem<DimensionEntry> dimensionDef = findMatchingDimension(resolvedNodeToken.getValue());
        // A selection other than the current one needs a model entry whose label matches the
        // default dimension.
        if (!matchesCurrentSelection(documentSpace) && null == dimensionDef)
            throw new FormException(Messages.messages.translate("046",
                    new Object[]{documentSpace, getDefaultDimension().label()}));
        LabeledItem<DimensionValue> resolvedEntryToken = resolveChild(resolvedNodeToken, nodePayload);
        if (resolvedEntryToken == null)
            throw new FormException(Messages.messages.translate("040", new Object[]{documentSpace, nodePayload}));
        // options only apply when the selection stays the same
        Object appliedOptions = isSameSelection(documentSpace, nodePayload).booleanValue() ? options : null;
        // The selection is applied inside a busy dialog. Options survive only for an unchanged
        // selection.
        runWithBusy(new ApplySelectionTask(this, resolvedNodeToken, resolvedEntryToken, newState, appliedOptions));
    }

    /** Finds the entry of the model that matches the default dimension; null if none. */
    private LabeledItem<DimensionEntry> findMatchingDimension(ModelNode node) {
        // Takes the first entry whose label matches the default dimension's label, and gives null
        // when there is none.
        return getService().execute(
                new DimensionEntriesRequest(node, getService().getSession())).getEntries().stream()
                .filter(entry -> ObjectUtil.matches(entry.label(), getDefaultDimension().label()))
                .findFirst().orElse(null);
    }

    /** True if the given selection matches the current selection. */
    private Boolean matchesCurrentSelection(Label dim) {
        return ObjectUtil.matches(dim, getCurrentSelection());
    }

    /** True if both the selection and the node match the current ones. */
    private Boolean isSameSelection(Label newSelection, Label newNode) {
        if (!matchesCurrentSelection(newSelection)) return false;
        return ObjectUtil.matches(newNode, getCurrentNode().label());
    }

    /** Resolves a model item by selection; null or the current selection resolve the current one. */
    private LabeledItem<ModelNode> resolveDimensionObject(Label selectionName) {
        Label selectionWC = selectionName;
        if (selectionWC == null || ObjectUtil.matches(Label.of(getCurrentSelection()), selectionWC))
            selectionWC = getCurrentSelection();
        return getService().execute(
                new ModelNodeRequest(selectionWC)).getResult();
    }

    private ModelRequest resolveSettings(ModelNode selectionObj) {
        return getService().execute(
                new ModelDetailsRequest(selectionObj)).getResult();
    }

    /** Resolves the child node within a model item. */
    private LabeledItem<DimensionValue> resolveChild(LabeledItem<ModelNode> docSelection,
                                                     Label selection) {
        // The same selection reuses the current node without asking the form context.
        if (isSameSelection(docSelection.label(), selection))
            return getCurrentNode();
        return formContext.resolveSelection(docSelection.getValue(), selection);
    }

    final void applyDimension(LabeledItem<ModelNode> cause,
                              LabeledItem<DimensionValue> newValue,
                              PointOfView newState, Object value) {
        runCommand(cause, newValue, newState, true, value);
    }

    /**
     * Executes a load request for the given value and dimension set
     */
    private LoadedDocument createViewerRequest(DimensionValue value,
                                               PointOfView newState) {
        // The request carries the current index and modified flag as they are at call time.
        return (LoadedDocument) getService().execute(
                formContext.createLoadRequest(getCurrentModel(),
                        value, currentIndex, newState,
                        formContext.getDimensionEntry(),
                        formContext.getFirstLabel(),
                        modified,
                        formContext.getSecondLabel(),
                        getStructureSettings()));
    }

    public PointOfView getDimensions() {
        // Without a primary document, dimensions come from the point-of-view holder.
        return currentDocument == null ? pointOfViewHolder.getPointOfView()
                : currentDocument.getDimensions();
    }

    /**
     * Resolves the member of a dimension selected in the given dimension set
     */
    private DimensionMember resolveMember(Label dimName,
                                          PointOfView results) {
        // Gives null when the set has no selection for the dimension or the catalog does not know
        // it.
        Label resolvedSel = results.get(dimName);
        if (resolvedSel == null) return null;
        DimensionDef item = environment.getCatalog().find(dimName);
        if (item == null) return null;
        return item.valueFor(resolvedSel);
    }

    /**
     * Number of table cells of the current table
     */
    public int getCellCount() {
        if (currentTable == null) return 0;
        return currentTable.getCells().size();
    }

    /**
     * Label of the cell at the given index, or its dimension if the label is blank
     */
    public Object getCellLabel(int index) {
        if (currentTable == null) return null;
        // Out-of-range indices give null rather than throwing, and getItem does the same.
        if (index < 0) return null;
        if (index >= currentTable.getCells().size()) return null;
        LocalizedText space = currentTable.getCells().get(index).getLabel();
        // A blank label falls back to the cell's dimension definition.
        if (isBlank(space)) return getItem(index);
        return space;
    }

    /**
     * Checks whether a localized text is blank in the current locale
     */
    private boolean isBlank(LocalizedText space) {
        if (space == null) return true;
        String text = space.getText(getLocalization().getLocale());
        if (text == null) return true;
        // Whitespace-only text counts as blank.
        return text.trim().length() == 0;
    }

    /**
     * Returns the dimension of the cell at the given index
     */
    private DimensionDef getItem(int index) {
        if (currentTable == null) return null;
        if (index < 0) return null;
        if (index >= currentTable.getCells().size()) return null;
        TableCell cell = currentTable.getCells().get(index);
        return environment.getCatalog().find(cell.getSelection());
    }

    public Label getDimensionValue(int index) {
        return getDimensionValueFor(index, getDimensions());
    }

    private Label getDimensionValueFor(int index, PointOfView newState) {
        DimensionDef type = getItem(index);
        if (type == null) return null;
        return Label.of((com.misalia.basis.label.Labeled) resolveMember(type.label(), newState));
    }

    /**
     * Builds a dimension set holding the given value for the dimension of the cell at the given index
     */
    public PointOfView buildDimension(int index,
                                       Label dimValue) {
        DimensionDef spaceDef = getItem(index);
        // A cell without a known dimension contributes an empty set to the merge.
        if (spaceDef == null) return PointOfView.EMPTY;
        return PointOfView.of(
                spaceDef.label(),
                Label.of(dimValue));
    }

    /**
     * Sets the value of the cell's dimension and applies the view once every cell has a value
     */
    public void setDimensionValue(int index,
                                  Label newValue) {
        // The new value is merged into the current dimensions and applied only when the set is
        // complete. An incomplete set is dropped, and nothing is kept for a later call.
        PointOfView referenceState = getDimensions().merge(
                buildDimension(index, newValue));
        if (isComplete(referenceState))
            applyView(getCurrentNode(), referenceState);
    }

    /**
     * Checks whether every cell has a value in the given dimension set
     */
    private boolean isComplete(PointOfView referenceState) {
        // Without a default dimension nothing is complete. A table with zero cells counts as
        // complete, because the loop never runs.
        if (getDefaultDimension() == null) return false;
        int attributes = getCellCount();
        for (int column = 0; column < attributes; column++)
            if (getDimensionValueFor(column, referenceState) == null) return false;
        return true;
    }

    /**
     * Returns the selectable values of the cell at the given index
     */
    public List<Label> getValues(int index) {
        DimensionDef spaceDef = getItem(index);
        if (spaceDef == null) return Collections.emptyList();
        // currentTable is non-null here, since getItem returned a definition.
        DimensionResult result = currentTable.getCells().get(index).query().resolve(
                spaceDef,
                environment.getCatalog(),
                currentTable.getSource(),
                Label.ofItem(getDefaultDimension()),
                getSecondaryDimension(),
                environment.getDimensionDialog().getOptions());
        List activeValues = new ArrayList<>();
        for (DimensionRow pair : (List<DimensionRow>) (List) result.getRows())
            activeValues.add(pair.getValue());
        return activeValues;
    }

    public void applyView(LabeledItem<DimensionValue> node,
                          PointOfView request) {
        runCommand(getModelItem(), node, request, true, null);
    }

    private void runCommand(LabeledItem<ModelNode> node,
                            LabeledItem<DimensionValue> newValue,
                            PointOfView newState, boolean dispatch,
                            Object value) {
        // The modified flag is captured in the state when it is built.
        execute(new FormState(
                node, newValue, newState,
                formContext.getDimensionEntry(),
                formContext.getFirstLabel(),
                Boolean.valueOf(modified),
                formContext.getSecondLabel()), dispatch, value);
    }

    private void execute(FormState command, boolean dispatch, Object value) {
        new ExecuteAction(
                this, this, command, dispatch, value, messageSink).start();
    }

    public SeverityPreferences getSeverityPreferences() {
        return uiState;
    }

    /** The state of the form's views that the user sets: its severity filters (see {@link #getSeverityPreferences()}). */
    public SeverityPreferences getUiState() {
        return uiState;
    }

    /**
     * The import of delimited text into the current document's cells: the reader's text, its
     * values apart by the separator, is copied to the log file that the import is given.
     */
    public Command createFileLoader(Provider<Reader, Object> source,
            com.misalia.framework.swing.functions.ValueFunction<File, com.misalia.app.common.model.ImportJob> logFiles,
            char separator) {
        return new CsvImportAction(this, source, logFiles, separator);
    }

    /**
     * Wraps a stream provider into a reader provider that decodes with the configured encoding
     */
    public Provider<Reader, Object> createReaderProvider(
            Provider<InputStream, Object> source) {
        // The lambda's argument is ignored. The stream always comes from the primary document
        // current at call time, not at creation time.
        return data -> {
            InputStream stream = source.provide(currentDocument);
            // A null stream gives a null reader rather than an exception.
            if (stream == null) return null;
            Encoding setting = encodingSettings.loadEncoding();
            try {
                // The same encoding setting drives both the decoding and the reader's charset.
                InputStream decoded = FileIo.decode(stream, setting);
                return new BufferedReader(new InputStreamReader(
                        decoded, setting.charset()));
            } catch (IOException ex) {
                try { stream.close(); } catch (IOException closeEx) { ex.addSuppressed(closeEx); }
                // The IOException is wrapped because Provider.provide cannot throw checked
                // exceptions here.
                throw new RuntimeException(ex);
            }
        };
    }

    public Command createExportCommand(
            Provider<Reader, Object> source,
            Provider<File, DocumentInfo> target,
            char sep) {
        return new CsvExportAction(this, x -> { File f = target.provide((DocumentInfo) x); try { return f == null ? null : new FileOutputStream(f); } catch (IOException e) { throw new java.io.UncheckedIOException(e); } });
    }

    public Command createCsvExportCommand(
            Provider<FileOutputStream, Object> stream) {
        return new CsvExportAction(this, stream::provide);
    }

    /** The export of the current document to the stream that the provider opens (see {@link #createCsvExportCommand}). */
    public Command createWriter(Provider<FileOutputStream, Object> stream) {
        return createCsvExportCommand(stream);
    }

    public Command createOpenExportCommand() {
        return new OpenExportAction(this);
    }

    /**
     * Clears all state and refreshes
     */
    public void close() {
        resetState();
        refreshState();
    }

    /**
     * Whether the form is open and has a document
     */
    @Override public boolean isReady() {
        return !isBusy() && getDocument() != null;
    }

    final ModelNode getCurrentModel() {
        return selectedItem;
    }

    private PointOfView getSecondaryDimension() {
        return formContext.getSecondaryDimensions();
    }

    final LabeledItem<DimensionEntry> getDefaultDimension() {
        return formContext.getDimensionEntry();
    }

    public LabeledItem<DimensionValue> getCurrentNode() {
        return currentNode;
    }

    public DimensionValue getCurrentItem() {
        LabeledItem<DimensionValue> node = getCurrentNode();
        return node == null ? null : node.getValue();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    final DocumentSpace getCurrentName() {
        LabeledItem<DimensionValue> node = getCurrentNode();
        return node == null ? null : node.getSpace();
    }

    private void notifyError(RuntimeException re) {
        Message notice = Messages.messages.translate(
                "036",
                new Object[]{getCurrentName(), re.getMessage()});
        messageSink.show(notice);
    }

    /**
     * Returns the dimension and its selected member for every cell of the current table
     */
    public List<Pair<Label, Label>> getPairs() {
        // Cells whose dimension is missing from the catalog are skipped, so the list can be
        // shorter than getCellCount(). currentTable must be set.
        List actives = new ArrayList<>();
        PointOfView dimensions = getDimensions();
        DimensionCatalog catalog = environment.getCatalog();
        for (TableCell cell : (List<TableCell>) (List) currentTable.getCells()) {
            Label spaceName = cell.getSelection();
            DimensionDef spaceItem = catalog.find(spaceName);
            if (spaceItem == null) continue;
            DimensionMember member = spaceItem.valueFor(
                    dimensions.resolve(spaceName));
            actives.add(new Pair(spaceItem, member));
        }
        return actives;
    }

    /**
     * Validates the current document and saves its page
     */
    final void saveDocument(boolean strict) {
        validate(strict);
        // Validation runs first. A ValidationException stops the save before anything is loaded.
        loadWithDialog(currentDocument.toPage());
    }

    /**
     * Throws a validation exception if the current document has messages of the checked severity
     */
    final void validate(boolean strict) {
        // Strict mode passes WARNING instead of ERROR, so warnings also block saving.
        List messages = currentDocument
                .getMessages(strict ? ValidationLevel.WARNING : ValidationLevel.ERROR, true);
        if (messages.size() > 0) {
            List retf = new ArrayList<>(messages.size());
            // A single error is wrapped in a translated notice. Several messages, or a single
            // warning, are passed through as they are.
            if (messages.size() == 1 && ((ValidationMessage) messages.get(0)).getLevel() == ValidationLevel.ERROR)
                retf.add(Messages.messages.translate("044",
                        new Object[]{((ValidationMessage) messages.get(0)).getText()}));
            else for (ValidationMessage m : (List<ValidationMessage>) messages)
                retf.add(m.toElement());
            throw new ValidationException(retf);
        }
    }

    private LoadedDocument loadWithDialog(DocumentPage tables) {
        Message notice = Messages.messages.translate(
                "012", new Object[]{getCurrentName()});
        messageSink.show(notice);
        try {
            return loadDocument(tables);
        } catch (RuntimeException e) {
            // The error is reported and the form refreshed, and then the same exception is
            // rethrown to the caller.
            notifyError(e);
            formContext.refresh();
            throw e;
        }
    }

    private LoadedDocument loadDocument(DocumentPage tables) {
        environment.getCatalog();
        getService().execute(formContext.createRequest(getCurrentModel(), getCurrentItem(), tables), messageSink);
        // With no primary document after the request, a load request builds the result, which is
        // returned. Otherwise the existing document is marked clean and null is returned.
        if (currentDocument == null) {
            Message notice = Messages.messages.translate(
                    "013", new Object[]{getCurrentName()});
            messageSink.show(notice);
            LoadedDocument loaded = createViewerRequest(getCurrentItem(), tables.getDimensions());
            Message doneNotice = Messages.messages.translate(
                    "028", new Object[]{getCurrentName()});
            messageSink.show(doneNotice);
            return loaded;
        }
        currentDocument.getLifecycle().setDirty(false);
        Message notice = Messages.messages.translate(
                "013", new Object[]{getCurrentName()});
        messageSink.show(notice);
        return null;
    }

    // ── Selection/comparison ───────────────────────────────────────────────────

    private void runWithBusy(Runnable action) {
        // The busy flag is reset in finally, even if starting the dialog throws.
        environment.setBusy(true);
        try {
            new SelectionDialog(
                    this, parentWindow, action, null, null).start();
        } finally {
            environment.setBusy(false);
        }
    }

    // ── Subscription factories ────────────────────────────────────────────────

    public List<ParticipantEntry> getPovViews(Translator translator) {
        ObjectUtil.require(translator, ((Object) this).getClass(), "povDesc", "translator");
        List<ParticipantEntry> views = new ArrayList<>();
        // Newest entry first. With three history entries, the indices run 2, 1, 0.
        for (int index = history.size() - 1; index > -1; index--)
            views.add(new ParticipantEntry(this, translator, index));
        return views;
    }

    public Command createSubscription(boolean undoBlocked) {
        return new ToggleFlagCommand(
                this, pendingValues, undoBlocked);
    }

    public Command createItemToggleCommand() {
        return new ItemToggleCommand(this, pendingValues);
    }

    public Command createItemCommand() {
        return new ItemCommand(this, pendingValues);
    }

    public void updateStatusText(String prefix) {
        // The text is empty without a table or when bilingual is off.
        if (currentTable == null) { statusText = ""; return; }
        if (!bilingual)           { statusText = ""; return; }
        String spaceText = DocumentSpace.format(
                currentTable.getName(), localization.getDisplayLocale());
        // When modified, both labels are appended, giving prefix + name + " (first ↔ second)".
        if (isModified()) {
            statusText = prefix + spaceText + " ("
                    + formContext.getFirstLabel().getText(localization.getDisplayLocale())
                    + " ↔ "
                    + formContext.getSecondLabel().getText(localization.getDisplayLocale()) + ")";
        } else {
            statusText = prefix + spaceText;
        }
    }

    /**
     * Clears the undo history
     */
    public void clearHistory() {
        // Tolerates a null history.
        if (history != null) history.clear();
    }

    /**
     * Current status text
     */
    public String getStatusText() {
        return statusText;
    }


    /**
     * Shows a state of the form: loads the document of the state's node and point of view and, when
     * the state is dispatched, records it as a new step of the history, holding the value.
     */
    final void runState(FormState state, boolean dispatch, Object value) {
        state.value = value;
        if (dispatch) history.add(state);
        LoadedDocument loaded = createViewerRequest(
                state.secondaryDoc == null ? null : state.secondaryDoc.getValue(), state.dimension);
        if (loaded != null) applyLoadedDocument(loaded);
    }

    /**
     * Marks the primary document changed or saved, and tells the form's views.
     */
    public void refresh(boolean changed) {
        if (currentDocument != null) currentDocument.getLifecycle().setDirty(changed);
        refreshState();
    }

    // ── What the contributor and the browser call ──────────────────────────────

    /** Tells the listener of each change of the form (the window title's modified mark). */
    public void addModifiedListener(com.misalia.framework.ui.model.UiModelListener listener) {
        if (listener != null) addModelListener(listener);
    }

    /** Tells the listener of each change of the form. */
    public void setModifiedListener(com.misalia.framework.ui.model.UiModelListener listener) {
        addModifiedListener(listener);
    }

    /** Whether another selection may be shown without asking: nothing is left unsaved. */
    public boolean canSwitchDirectly() {
        return !hasUnsavedChanges();
    }

    /** Clears the form. */
    public void clear() {
        close();
    }

    /**
     * Shows the form of a workspace's action: the node under the action's label in the model item
     * open, at the form's point of view; clears the form when there is no action.
     */
    public void showAction(com.misalia.basis.core.data.Ref<?> action,
                           com.misalia.app.common.dimension.page.PageLayout layout) {
        if (action == null || getModelItem() == null) {
            close();
            return;
        }
        applyView(resolveChild(getModelItem(), action.label()), getDimensions());
    }

    /** Builds the status text with the prefix. */
    public void updateStatus(String prefix) {
        updateStatusText(prefix);
    }

    /** The status text. */
    public String getText() {
        return getStatusText();
    }

    /** Replaces the status text. */
    public void setText(String text) {
        statusText = text;
    }

    /** The point of view of the form. */
    public com.misalia.app.common.dimension.model.DimensionSelection getCurrentDimension() {
        return getDimensions();
    }

    /** The number of the form's cells. */
    public int getCount() {
        return getCellCount();
    }

    /** Clears the form. */
    public void resetAll() {
        close();
    }

    /** Clears the form's view. */
    public void clearView() {
        close();
    }

    /** Shows the item under the label of the form item at the selection's point of view. */
    public void applyView(com.misalia.basis.label.Labeled item,
                          com.misalia.app.common.dimension.model.DimensionSelection selection) {
        applyView(resolveChild(getModelItem(), item.label()), PointOfView.of(selection));
    }
}
