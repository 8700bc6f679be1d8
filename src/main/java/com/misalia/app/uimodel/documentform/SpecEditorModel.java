/*
 * Editor model for a document spec. It holds the spec, a snapshot taken at construction for change
 * detection, and one current selection: specKind plus either an axis element spec or a cell slot.
 * Selectors and command objects in this package read that selection, change the spec and call back
 * refreshView or refreshAfterChange, so views re-read the model. Factory methods build sub-models
 * or panels for the selected part and throw when the wrong part is selected. buildDocument
 * validates the spec, lets a DocumentBuilder pick the target and point of view, asks the server to
 * create the document and wraps the reply in an OpenDocument.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.document.ScopeType;
import com.misalia.app.common.spec.AxisElementSpec;
import com.misalia.app.common.document.CellSpecKey;
import com.misalia.app.common.document.CellSpec;
import com.misalia.app.common.document.EditableColumnRowSpec;
import com.misalia.app.common.document.DocumentBuilder;
import com.misalia.app.common.spec.SpecState;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.LoopSpec;
import com.misalia.app.common.document.OpenDocument;
import com.misalia.app.common.items.ExtraItemsBuilder;
import com.misalia.app.common.items.SortedItemsBuilder;
import com.misalia.app.common.model.Binder;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.request.server.application.CreateDocumentRequest;
import com.misalia.app.request.server.application.ListApplicationsRequest;
import com.misalia.app.request.server.application.ListDimensionsRequest;
import com.misalia.app.request.server.dimension.ListDependentItemsRequest;
import com.misalia.app.service.api.session.UserSession;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.service.api.types.ApplicationInfo;
import com.misalia.app.service.api.types.TargetId;
import com.misalia.app.swing.common.PointOfViewHolder;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.formgadgets.ListCache;
import com.misalia.basis.text.item.ItemKey;
import com.misalia.basis.data.item.LabeledItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.prefs.UserPreferences;
import com.misalia.basis.util.collection.ListUtil;
import com.misalia.basis.util.lang.Compare;
import com.misalia.basis.message.Message;
import com.misalia.client.remote.ServerConnection;
import com.misalia.framework.ui.command.Command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

public final class SpecEditorModel extends SettingsModel {

    /**
     * The server is contacted before the constructor returns, through loadDimensions.
     */
    public SpecEditorModel(LedgerRegistry context,

            List<LabeledItem> selectedDimensions,
            List<LabeledItem> sortedDimensions,
            List<LabeledItem> unsortedDimensions,
            DocumentSpec document,
            UserPreferences localePrefs,
            ServerConnection server,
            ApplicationId applicationId,
            ModelContext environment,
            ExpressionContext expressionContext
    ) {
        super(environment);
        this.binder = new Binder();
        this.dialogHelper = WeakListenerSet.create();
        this.defaultSettingSelector = new SpecSelector(this, SpecKind.DEFAULT_SETTING);
        this.parameterSpecSelector = new SpecSelector(this, SpecKind.PARAMETER_SPECS);
        this.importSpecSelector = new SpecSelector(this, SpecKind.IMPORT_SPEC);
        this.exportSpecSelector = new SpecSelector(this, SpecKind.EXPORT_SPEC);
        this.reportFormatSelector = new SpecSelector(this, SpecKind.REPORT_FORMAT);
        this.actionsSelector = new SpecSelector(this, SpecKind.ACTIONS);

        this.dependencyCache = new WeakHashMap<>();
        this.context = context;
        this.selectedDimensions = selectedDimensions;
        // The sorted list is a copy, so sorting it by ItemKey.ORDER leaves the caller's list in
        // its order. The selected and unsorted lists are kept as given.
        this.sortedDimensions = new ArrayList<>(sortedDimensions);
        this.unsortedDimensions = unsortedDimensions;
        Collections.sort(this.sortedDimensions, ItemKey.ORDER);
        this.document = document;
        // This snapshot is the baseline that hasChanges compares against, and it is taken before
        // any editing.
        this.initialState = document.snapshot();
        this.preferences = localePrefs;
        this.server = server;
        this.applicationId = applicationId;
        this.expressionContext = expressionContext;
        // The resolver reads currentDimension only when it is called, so it can be built before
        // loadDimensions sets that field.
        this.dimensionResolver = this.createDimensionResolver();
        this.loadDimensions();
        this.registerBinder(this.binder);
    }

    /**
     * Fills dimensionItems with one labeled item per application the server lists, in the server's
     * order. currentDimension becomes the item whose id equals applicationId; if none matches,
     * currentDimension stays null.
     */
    private void loadDimensions() {
        UserSession session = (UserSession) this.server.getSession();
        ListApplicationsRequest request = this.server.execute(new ListApplicationsRequest(session));
        this.dimensionItems = new ArrayList<>();

        for (ApplicationInfo info : (List<ApplicationInfo>) (List) request.getResult()) {
            LabeledItem item = LabeledItem.of(info.id, info.label(), info.getDescription());
            this.dimensionItems.add(item);
            if (this.applicationId.equals(info.id)) {
                this.currentDimension = item;
            }
        }

    }

    // Items of other applications are fetched from the server and cached; otherwise the sorted list is used.
    private Function<LabeledItem, List<LabeledItem>> createDimensionResolver() {
        // A cached list is returned before any other check. Only server results are cached: the
        // sortedDimensions fallback is returned without being stored, so for those items the check
        // runs again on each call.
        return (item) -> {
            if (this.dependencyCache.containsKey(item)) {
                return this.dependencyCache.get(item);
            } else {
                ItemKey key = ItemKey.of(item);
                List<LabeledItem> items;
                // A null item, an item with a null value, or one whose key matches the current
                // application's label takes the fallback. Example: with the current application
                // labeled A, an item keyed B sends a ListDependentItemsRequest for B's application
                // id and caches the result under that item.
                if (item != null && item.getValue() != null && !Compare.matches(key, this.currentDimension.label())) {
                    ListDependentItemsRequest request = this.server.execute(
                            new ListDependentItemsRequest((ApplicationId) item.getValue()));
                    items = request.getResult();
                    this.dependencyCache.put(item, items);
                    return items;
                } else {
                    items = this.sortedDimensions;
                    return items;
                }
            }

        };
    }

    /**
     * Not final, because buildDocument replaces it with the registry merged with the server's
     * reply; sub-models created afterwards get the merged one.
     */
    private LedgerRegistry context;
    private final List<LabeledItem> selectedDimensions;
    private final List<LabeledItem> sortedDimensions;
    private final List<LabeledItem> unsortedDimensions;
    /**
     * Package-visible so the commands in this package can read and change the spec directly.
     */
    DocumentSpec document;
    private final SpecState initialState;
    final private Binder binder;
    final private UserPreferences preferences;
    final private ServerConnection server;
    final private ApplicationId applicationId;
    final private ExpressionContext expressionContext;
    private LabeledItem currentDimension;
    private List<LabeledItem> dimensionItems;
    final private WeakListenerSet dialogHelper;
    /**
     * Null means nothing is selected. SpecSelector writes this field directly, and the getters
     * below return their value only while the matching kind is set.
     */
    SpecKind specKind;
    /**
     * Keeps its last value when another kind is selected. Read it through getAxisElementSpec,
     * which hides it in that case.
     */
    private AxisElementSpec axisElementSpec;
    /**
     * Follows the same rule as axisElementSpec. RemoveCellAction reads the field directly; its
     * enabled check holds only while a slot is selected.
     */
    CellSpecKey cellSpecSlot;
    final private SpecSelector defaultSettingSelector;
    final private SpecSelector parameterSpecSelector;
    final private SpecSelector importSpecSelector;
    final private SpecSelector exportSpecSelector;
    final private SpecSelector reportFormatSelector;
    final private SpecSelector actionsSelector;
    final private Function<LabeledItem, List<LabeledItem>> dimensionResolver;
    /**
     * Keys are weak: an entry can disappear once its LabeledItem is no longer referenced
     * elsewhere, and the resolver then fetches that list again.
     */
    final private Map<LabeledItem, List<LabeledItem>> dependencyCache;

    @Override
    public boolean hasChanges() {
        // Compares a fresh snapshot with the one taken at construction. An edit that is later
        // undone by hand therefore counts as no change if the snapshots compare equal.
        return !this.document.snapshot().equals(this.initialState);
    }

    public WeakListenerSet getDialogHelper() {
        return this.dialogHelper;
    }

    public DocumentSpec getDocument() {
        return this.document;
    }

    public void clearSpecSelection() {
        this.specKind = null;
    }

    public AxisElementSpec getAxisElementSpec() {
        return this.specKind != SpecKind.AXIS_ELEMENT_SPEC ? null : this.axisElementSpec;
    }

    /**
     * Selects the spec as the current part, replacing any cell-slot selection, and refreshes the
     * view.
     */
    public void setAxisElementSpec(AxisElementSpec value) {
        this.specKind = SpecKind.AXIS_ELEMENT_SPEC;
        this.axisElementSpec = value;
        this.refreshView();
    }

    public CellSpecKey getCellSpecSlot() {
        return this.specKind != SpecKind.CELL_SPEC_SLOT ? null : this.cellSpecSlot;
    }

    /**
     * Selects the slot, replacing any axis element selection, and refreshes the view. The slot
     * need not have a cell yet.
     */
    public void setCellSpecSlot(CellSpecKey slot) {
        this.specKind = SpecKind.CELL_SPEC_SLOT;
        this.cellSpecSlot = slot;
        this.refreshView();
    }

    public boolean isSliceSpec() {
        // Each of these type tests checks specKind first, so a stale axisElementSpec is never
        // read.
        return this.specKind != SpecKind.AXIS_ELEMENT_SPEC ? false : this.axisElementSpec.getType() == ScopeType.AXIS;
    }

    public boolean isLoopSpec() {
        return this.specKind != SpecKind.AXIS_ELEMENT_SPEC ? false : this.axisElementSpec.getType() == ScopeType.LOOP;
    }

    public boolean isColumnRowSpec() {
        return this.specKind != SpecKind.AXIS_ELEMENT_SPEC ? false : this.axisElementSpec.getType() == ScopeType.COLUMN_ROW;
    }

    public boolean hasCellSpec() {
        // hasCellSpec and isCellSpecEmpty are both false when no slot is selected, so neither is
        // the negation of the other.
        return this.specKind != SpecKind.CELL_SPEC_SLOT ? false : this.document.findCellSpec(this.cellSpecSlot) != null;
    }

    public boolean isCellSpecEmpty() {
        return this.specKind != SpecKind.CELL_SPEC_SLOT ? false : this.document.findCellSpec(this.cellSpecSlot) == null;
    }

    /**
     * Unlike hasCellSpec, this ignores the current selection and checks whatever slot it is given.
     */
    public boolean hasCellFor(CellSpecKey slot) {
        return this.document.findCellSpec(slot) != null;
    }

    public SelectableValue getDefaultSettingSelector() {
        return this.defaultSettingSelector;
    }

    public SelectableValue getParameterSpecSelector() {
        return this.parameterSpecSelector;
    }

    public SelectableValue getImportSpecSelector() {
        return this.importSpecSelector;
    }

    public SelectableValue getExportSpecSelector() {
        return this.exportSpecSelector;
    }

    public SelectableValue getReportFormatSelector() {
        return this.reportFormatSelector;
    }

    public SelectableValue getActionsSelector() {
        return this.actionsSelector;
    }

    public FormViewModel createDefaultSpecModel() {
        return new FormViewModel(this.document, this.context, this.getEnvironment());
    }

    public ParameterPanelModel createAxisListModel() {
        return new ParameterPanelModel(this.document.getParameterSpecs(), this.context, this.getEnvironment());
    }

    public FieldMappingModel createDimensionSpecModel() {
        return new FieldMappingModel(this.document.getImportSpec(), this.context, (List) this.selectedDimensions, this.getEnvironment());
    }

    public OptionsModel createCellSpecModel() {
        return new OptionsModel(this.document.getExportSpec(), this.context, this.getEnvironment());
    }

    public PrintSettingsModel createReportSpecModel() {
        return new PrintSettingsModel(this.document.getReportFormat(), this.getEnvironment(), false);
    }

    public ActionPanel createSortedSpecModel() {
        // The sorted items, built from sortedDimensions and the document's action specs, come
        // first; the extra items built from unsortedDimensions follow.
        return new ActionPanel(this.document, ListUtil.concat(new List[]{
                (new SortedItemsBuilder(this.sortedDimensions, this.document.getActionSpecs())).build(),
                (new ExtraItemsBuilder(this.unsortedDimensions)).build()
        }), this.getEnvironment());
    }

    public OptionsPanel createLoopSpecEditor() {
        // Each editor factory checks the selection and throws IllegalStateException when it does
        // not match. The panel gets the shared resolver, so the dependent lists it asks for go
        // through dependencyCache.
        if (!this.isLoopSpec()) {
            throw new IllegalStateException("Loop spec not selected!!");
        } else {
            return new OptionsPanel((LoopSpec) this.axisElementSpec, this.context,
                    this.dimensionItems, this.currentDimension, this.dimensionResolver, this.getEnvironment());

        }
    }

    public DocumentSettingsPanel createAxisSpecEditor() {
        if (!this.isColumnRowSpec()) {
            throw new IllegalStateException("Column/row spec not selected!!");
        } else {
            return new DocumentSettingsPanel((EditableColumnRowSpec) this.axisElementSpec, this.context,
                    this.dimensionItems, this.currentDimension, this.dimensionResolver, this.getEnvironment());

        }
    }

    public DimensionSettingsPanel createCellSpecEditor() {
        if (!this.hasCellSpec()) {
            throw new IllegalStateException("Cell spec spec not selected!!");
        } else {
            // hasCellSpec has just confirmed that a slot is selected and has a cell, so this
            // lookup is non-null.
            CellSpec cellSpec = this.document.findCellSpec(this.cellSpecSlot);
            return new DimensionSettingsPanel(cellSpec, this.context, this.dimensionItems,
                    this.currentDimension, this.dimensionResolver, this.getEnvironment());

        }
    }

    /**
     * Shared enabled test of CreateAxisAction and CreateLoopAction: the form is editable, an axis
     * element is selected, and that element accepts children.
     */
    final boolean isAxisElementReady() {
        if (!this.isEditable()) {
            return false;
        } else if (this.getAxisElementSpec() == null) {
            return false;
        } else {
            return this.getAxisElementSpec().canAddChild();
        }
    }

    /**
     * Command fields are initialised in textual order right after the superclass constructor and
     * before the constructor body; at that point the commands only store this model.
     */
    private final Command createAxisAction = new CreateAxisAction(this);

    public Command getCreateAxisAction() {
        return this.createAxisAction;
    }

    /**
     * Collects the labels of the selected dimensions into a set, so duplicates count once, and
     * returns the spec's validation messages. An empty list means the spec is valid.
     */
    public List<Message> getMatchingElements() {
        HashSet<Label> labels = new HashSet<>();

        for (LabeledItem item : this.selectedDimensions) {
            labels.add(item.label());
        }

        return this.document.validate(this.context, labels);
    }

    private final Command createLoopAction = new CreateLoopAction(this);

    public Command getCreateLoopAction() {
        return this.createLoopAction;
    }

    /**
     * True only when the form is editable, a cell slot is selected and the slot has no cell yet.
     * This keeps LinkCellsAction from creating a second cell for the same slot.
     */
    final boolean canLinkCells() {
        if (!this.isEditable()) {
            return false;
        } else {
            return this.isCellSpecEmpty();
        }
    }

    private final Command linkCellsAction = new LinkCellsAction(this);

    public Command getLinkCellsAction() {
        return this.linkCellsAction;
    }

    /**
     * False whenever the selection is not an axis element; otherwise the spec itself decides
     * through canClear.
     */
    final boolean canClearSpec() {
        if (!this.isEditable()) {
            return false;
        } else if (this.getAxisElementSpec() == null) {
            return false;
        } else {
            return this.getAxisElementSpec().canClear();
        }
    }

    /**
     * Package-visible, like removeCellAction, because SpinnerApplyAction checks and runs both.
     */
    final Command clearSpecAction = new ClearSpecAction(this);

    final boolean canRemoveCell() {
        if (!this.isEditable()) {
            return false;
        } else {
            return this.hasCellSpec();
        }
    }

    final Command removeCellAction = new RemoveCellAction(this);

    private final Command spinnerApplyAction = new SpinnerApplyAction(this);

    public Command getSpinnerApplyAction() {
        return this.spinnerApplyAction;
    }

    private final Command insertAxisAction = new InsertAxisAction(this);

    public Command getInsertAxisAction() {
        return this.insertAxisAction;
    }

    private final Command deleteAxisAction = new DeleteAxisAction(this);

    public Command getDeleteAxisAction() {
        return this.deleteAxisAction;
    }

    /**
     * The checks run in order, all before the server is contacted: a missing server, then a
     * missing application id, throws IllegalStateException, and any validation message throws
     * IllegalArgumentException. Returns null when the builder's prepare declines, so callers must
     * handle null.
     */
    public OpenDocument buildDocument(DocumentBuilder builder) {
        if (this.server == null) {
            throw new IllegalStateException("Server is not set!!");
        } else if (this.applicationId == null) {
            throw new IllegalStateException("Application Id is not set!!");
        } else if (this.getMatchingElements().size() != 0) {
            throw new IllegalArgumentException("This document specification is not valid!!");
        } else {
            // The parameter list and a freshly queried dimension list are handed to the builder,
            // together with the previous point of view.
            List parameters = this.document.buildParameters(this.context, this.expressionContext);
            List<LabeledItem> dimensions = this.loadDimensionList();
            if (!builder.prepare(parameters, this.getDimensionSelection(), dimensions, true)) {
                return null;
            }

            PointOfView selection = builder.getPointOfView();
            // The chosen point of view is stored so the next call offers it to prepare as the
            // starting selection.
            this.setDimensionSelection(selection);
            TargetId target = (TargetId) builder.getTarget().getValue();
            // The same snapshot goes into the request and into the OpenDocument, so both see one
            // state of the spec.
            SpecState snapshot = this.document.snapshot();
            CreateDocumentRequest request = new CreateDocumentRequest(this.applicationId, target, snapshot, selection, this.context.getScope());
            // execute returns the request object carrying the result and the document id. The
            // reply's registry is merged into context before the OpenDocument is built with it.
            request = this.server.execute(request);
            this.context = LedgerRegistry.merge(this.context, request.getResult());
            ListCache listCache = new ListCache(this.server, this.applicationId, target);
            OpenDocument openDocument = new OpenDocument(snapshot, request.getDocumentId(), this.context, listCache, this.expressionContext);
            openDocument.setLocale(this.preferences.getLocale());
            // Reset after setup so the new document starts with no recorded changes.
            openDocument.getChangeTracker().reset();
            return openDocument;
        }
    }

    /** Whether no element matches: the spec is valid. */
    public boolean isSpecValid() {
        return this.getMatchingElements().isEmpty();
    }

    /** Whether an axis spec, which has no properties, is selected. */
    public boolean isNoticeVisible() {
        return this.isSliceSpec();
    }

    /**
     * True exactly while a loop spec is selected.
     */
    public boolean isChangeTrackingEnabled() {
        return this.isLoopSpec();
    }

    /**
     * These getters build a new object on each call rather than caching one. getOptionsPanel
     * throws, as createLoopSpecEditor does, when no loop spec is selected.
     */
    public OptionsPanel getOptionsPanel() {
        return this.createLoopSpecEditor();
    }

    /** The import spec's model. */
    public FieldMappingModel getFieldMappingModel() {
        return this.createDimensionSpecModel();
    }

    public SelectableValue getHeaderToggle() {
        return this.getImportSpecSelector();
    }

    /** The export spec's model. */
    public OptionsModel getOptionsModel() {
        return this.createCellSpecModel();
    }

    public SelectableValue getExportToggle() {
        return this.getExportSpecSelector();
    }

    /** The actions' model. */
    public ActionPanel getColumnOptions() {
        return this.createSortedSpecModel();
    }

    public SelectableValue getColumnToggle() {
        return this.getActionsSelector();
    }

    /**
     * Holds the point of view chosen in the last buildDocument; before any build it holds whatever
     * a new PointOfViewHolder starts with.
     */
    private PointOfViewHolder pointOfView = new PointOfViewHolder();

    private PointOfView getDimensionSelection() {
        return pointOfView.getPov();
    }

    private void setDimensionSelection(PointOfView selection) {
        this.pointOfView.setPov(selection);
    }

    /**
     * Queried from the server on every buildDocument call; the result is not cached.
     */
    private List<LabeledItem> loadDimensionList() {
        ListDimensionsRequest request = new ListDimensionsRequest(this.applicationId, this.server.getUserContext());
        ListDimensionsRequest response = this.server.execute(request);
        return ListUtil.concat(response.getDimensions());
    }

    /**
     * Every selection change and edit ends here: state listeners are fired first, then the dialog
     * helper's runOnEdt is called.
     */
    final void refreshView() {
        this.fireStateChanged();
        this.dialogHelper.runOnEdt();
    }

    /**
     * The model is marked changed before the state change is fired, so listeners see the changed
     * flag when they react.
     */
    final void refreshAfterChange() {
        this.setChanged(true);
        this.refreshView();
    }


    /**
     * The editor as the form properties page makes it: the spec content is the document spec, the
     * task factory is the connection to the server, the project is the application, and the locale
     * that the created document opens in is the page's.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SpecEditorModel(LedgerRegistry context, List selectedDimensions, List sortedDimensions,
            List unsortedDimensions, com.misalia.app.common.document.SpecContent document,
            final com.misalia.basis.i18n.locale.LocaleContext locale, com.misalia.client.session.TaskFactory server,
            com.misalia.app.data.model.project.Project project, ModelContext environment,
            ExpressionContext expressionContext) {
        // Delegates to the main constructor. The spec content, task factory and project are cast,
        // which throws ClassCastException if they are not a DocumentSpec, ServerConnection and
        // ApplicationId. The preferences object asks the locale context for its locale on each
        // getLocale call, so later locale changes are seen.
        this(context, selectedDimensions, sortedDimensions, unsortedDimensions, (DocumentSpec) document,
                new UserPreferences("com/misalia/app") {
                    @Override
                    public java.util.Locale getLocale() {
                        return locale.getLocale();
                    }
                }, (ServerConnection) server, (ApplicationId) project, environment, expressionContext);
    }
}
