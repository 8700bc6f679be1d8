/*
 * Holds a document spec while it is edited and tracks one current selection, either an axis
 * element or a cell slot. It builds a sub-editor for the selected part and exposes commands whose
 * enablement comes from its can... checks. It saves the spec through commit. The constructor asks
 * the server for the application list and builds a cached resolver for loop items, which the
 * sub-editors share. Edit state is found by comparing a fresh snapshot with one taken at
 * construction, and every selection change notifies both the gadget listeners and the Swing
 * listeners.
 */
package com.misalia.app.uimodel.spec;

import com.misalia.app.commands.server.apps.ApplicationListRequest;
import com.misalia.app.commands.server.apps.FormQuery;
import com.misalia.app.commands.server.apps.SaveDocumentRequest;
import com.misalia.app.commands.server.loops.LoopItemsRequest;
import com.misalia.app.common.data.pov.Pov;
import com.misalia.app.common.layout.FormLayout;
import com.misalia.app.common.lists.ExtraItemList;
import com.misalia.app.common.lists.SortedItemList;
import com.misalia.app.common.spec.AxisElement;
import com.misalia.app.common.spec.AxisElementKind;
import com.misalia.app.common.spec.CellSlot;
import com.misalia.app.common.spec.CellSpec;
import com.misalia.app.common.spec.DocumentModel;
import com.misalia.app.common.spec.DocumentSpec;
import com.misalia.app.common.spec.FormRecord;
import com.misalia.app.common.document.LoopSpec;
import com.misalia.app.common.spec.RowColumnSpec;
import com.misalia.app.common.spec.SaveDialog;
import com.misalia.app.common.ui.AbstractCommand;
import com.misalia.app.common.ui.FormGadgetBase;
import com.misalia.app.common.ui.GadgetHost;
import com.misalia.app.common.model.ModelCache;
import com.misalia.app.common.ui.SpecSection;
import com.misalia.app.remote.dto.app.AppEntry;
import com.misalia.app.remote.dto.app.AppId;
import com.misalia.app.remote.dto.app.PageRef;
import com.misalia.app.remote.dto.config.ServerConfig;
import com.misalia.app.swing.common.PovSettings;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.base.core.FormMessage;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.model.choice.AppFilter;
import com.misalia.base.meta.item.SelectionItem;
import com.misalia.basis.util.collection.Lists;
import com.misalia.basis.util.lang.ValueUtils;
import com.misalia.framework.ui.command.Command;
import com.misalia.server.api.AppSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Function;

/**
 * Subclass of FormGadgetBase. Its enablement checks rely on isEditable and the parent host given
 * to the constructor.
 */
public final class DocumentSpecEditor extends FormGadgetBase {

    /**
     * Registered as a child gadget in the constructor, so it follows the editor's changes.
     */
    private final ModelCache modelCache
            = new ModelCache();

    private final WeakListeners swingContext = WeakListeners.create();

    private final SpecPanel defaultPanel
            = new SpecPanel(this, SpecKind.DEFAULT_SETTING);

    private final SpecPanel parameterPanel
            = new SpecPanel(this, SpecKind.PARAMETER_SPECS);

    private final SpecPanel importPanel
            = new SpecPanel(this, SpecKind.IMPORT_SPEC);

    private final SpecPanel exportPanel
            = new SpecPanel(this, SpecKind.EXPORT_SPEC);

    private final SpecPanel reportPanel
            = new SpecPanel(this, SpecKind.REPORT_FORMAT);

    private final SpecPanel actionPanel
            = new SpecPanel(this, SpecKind.ACTIONS);

    /**
     * Replaced by the merged layout after each commit, so later saves send the updated id.
     */
    private FormLayout context;

    /**
     * Baseline snapshot taken once in the constructor; isModified compares against it.
     */
    private final FormRecord initialSettings;

    /**
     * Imported descriptors; their names make up the set of known names used by validation.
     */
    private final List<SelectionItem> descriptors;

    /**
     * The entry of the application list whose id equals the editor's application id. It stays null
     * if none match, and the last match wins if several do.
     */
    private SelectionItem selectedDescriptor;

    private List<SelectionItem> selectableDescriptors;

    /**
     * A sorted copy of the available items, so sorting never reorders the caller's list.
     */
    private final List<SelectionItem> sortedDescriptors;

    private final List<SelectionItem> extraDescriptors;

    DocumentSpec document;

    private final AppContext lookup;

    private final AppSettings server;

    private final AppId applicationId;

    /**
     * Says which selection field is current. The other field may still hold an old value, but its
     * getter then returns null.
     */
    SpecKind currentSpecKind;

    private AxisElement axisSpec;

    CellSlot cellSpec;

    private final Function<SelectionItem, List<SelectionItem>> loopResolver;

    /**
     * Resolved item lists keyed by item. WeakHashMap lets an entry drop once its key is no longer
     * referenced elsewhere, which forces a new request on the next lookup.
     */
    private final Map<SelectionItem, List<SelectionItem>> loopCache
            = new WeakHashMap<>();

    public DocumentSpecEditor(
            FormLayout context,
            List<SelectionItem> imported,
            List<SelectionItem> available,
            List<SelectionItem> extra,
            DocumentSpec document,
            AppContext lookup,
            AppSettings server, AppId applicationId,
            GadgetHost parent) {
        super(parent);

        this.context = context;
        this.descriptors = imported;
        this.sortedDescriptors = new ArrayList<>(available);

        this.extraDescriptors = extra;
        Collections.sort(sortedDescriptors, AppFilter.COMPARATOR);

        this.document = document;
        this.initialSettings = document.snapshot();
        this.lookup = lookup;
        this.server = server;

        this.applicationId = applicationId;

        // The resolver reads selectedDescriptor when it is called, so it can be built before
        // loadDescriptors fills that field.
        this.loopResolver = createLoopResolver();
        loadDescriptors();

        attach(modelCache);
    }

    /**
     * Blocking server call that rebuilds the selectable list in server order, one item per
     * application entry with id, name and label.
     */
    private void loadDescriptors() {
        ServerConfig config = (ServerConfig) this.server.getConfig();

        ApplicationListRequest query = server.execute(
                new ApplicationListRequest(config));

        this.selectableDescriptors = new ArrayList<>();
        // The result is cast to List<AppEntry> through a raw list, so any other element type fails
        // only when it is read in the loop.
        for (AppEntry e : (List<AppEntry>) (List<?>) query.getResult()) {
            SelectionItem d
                    = new SelectionItem(
                            e.id, e.getName(), e.getLabel()
                    );
            selectableDescriptors.add(d);
            if (this.applicationId.equals(e.id)) {
                this.selectedDescriptor = d;
            }
        }
    }

    // Items of another application are fetched once and cached; the current application uses the sorted list.
    private Function<SelectionItem, List<SelectionItem>> createLoopResolver() {
        // The cache is checked first, so a repeated lookup, including one with a null key (which
        // WeakHashMap allows), skips the server.
        return (d) -> {
            if (this.loopCache.containsKey(d)) {
                return this.loopCache.get(d);
            }
            AppFilter ds = AppFilter.of(d);
            // A null item, an item with no id, or one whose name matches the current application
            // gets the shared sorted list, and that list is not cached.
            if (d == null || d.getId() == null
                    || (selectedDescriptor != null
                            && ValueUtils.matches(ds, selectedDescriptor.getName()))) {
                return sortedDescriptors;
            }

            // For example, resolving the same foreign application twice makes one LoopItemsRequest
            // and then returns the cached list.
            LoopItemsRequest q = server.execute(
                    new LoopItemsRequest((AppId) d.getId()));

            List list = q.getResult();
            this.loopCache.put(d, list);
            return list;
        };
    }

    @Override
    public boolean isModified() {
        // True as soon as a fresh snapshot differs from the baseline under FormRecord.equals, even
        // if nothing was committed.
        return !document.snapshot().equals(initialSettings);
    }

    public WeakListeners getSwingContext() {
        return swingContext;
    }

    public DocumentSpec getDocument() {
        return this.document;
    }

    public void clearSelectedSpec() {
        this.currentSpecKind = null;
    }

    /**
     * Null unless an axis element is the current selection, even when an earlier element is still
     * stored.
     */
    public AxisElement getAxisElementSpec() {
        if (currentSpecKind != SpecKind.AXIS_ELEMENT_SPEC) {
            return null;
        } else {
            return axisSpec;
        }
    }

    public void setAxisElementSpec(AxisElement spec) {
        this.currentSpecKind = SpecKind.AXIS_ELEMENT_SPEC;
        this.axisSpec = spec;
        refreshViews();
    }

    public CellSlot getCellSpecSlot() {
        if (currentSpecKind != SpecKind.CELL_SPEC_SLOT) {
            return null;
        } else {
            return cellSpec;
        }
    }

    public void setCellSpecSlot(CellSlot specSlot) {
        this.currentSpecKind = SpecKind.CELL_SPEC_SLOT;
        this.cellSpec = specSlot;
        refreshViews();
    }

    /**
     * Kind AXIS, the root level. All three kind checks return false when no axis element is
     * selected.
     */
    public boolean isAxisKindFirst() {
        if (currentSpecKind != SpecKind.AXIS_ELEMENT_SPEC) {
            return false;
        } else {
            return axisSpec.getKind() == AxisElementKind.AXIS;
        }
    }

    /**
     * Kind LOOP. A true result here is what createLoopSpecEditor requires before it casts to
     * LoopSpec.
     */
    public boolean isAxisKindLast() {
        if (currentSpecKind != SpecKind.AXIS_ELEMENT_SPEC) {
            return false;
        } else {
            return axisSpec.getKind() == AxisElementKind.LOOP;
        }
    }

    /**
     * Kind ROW_COLUMN. A true result here guards the cast in createAxisElementEditor.
     */
    public boolean isAxisKindMiddle() {
        if (currentSpecKind != SpecKind.AXIS_ELEMENT_SPEC) {
            return false;
        } else {
            return axisSpec.getKind() == AxisElementKind.ROW_COLUMN;
        }
    }

    /**
     * Bound and unbound are both false when no cell slot is selected, so one is not the negation
     * of the other.
     */
    public boolean isCellSpecBound() {
        if (currentSpecKind != SpecKind.CELL_SPEC_SLOT) {
            return false;
        } else {
            return document.getCellSpec(cellSpec) != null;
        }
    }

    public boolean isCellSpecUnbound() {
        if (currentSpecKind != SpecKind.CELL_SPEC_SLOT) {
            return false;
        } else {
            return document.getCellSpec(cellSpec) == null;
        }
    }

    public boolean hasCellSpec(CellSlot specSlot) {
        return document.getCellSpec(specSlot) != null;
    }

    public SpecSection getDefaultPanel() {
        return this.defaultPanel;
    }

    public SpecSection getParameterPanel() {
        return this.parameterPanel;
    }

    public SpecSection getImportPanel() {
        return importPanel;
    }

    public SpecSection getExportPanel() {
        return exportPanel;
    }

    public SpecSection getReportPanel() {
        return reportPanel;
    }

    public SpecSection getActionPanel() {
        return actionPanel;
    }

    public AxisEditor createAxisEditor() {
        return new AxisEditor(document, this.context, this.getHost());
    }

    public OptionsEditor createOptionsEditor() {
        return new OptionsEditor(
                this.document.getOptions(), this.context, this.getHost()
        );
    }

    public DescriptorEditor createDescriptorEditor() {
        return new DescriptorEditor(
                this.document.getDescriptors(), this.context, this.descriptors,
                this.getHost()
        );
    }

    public SpecEditor createSpecEditor() {
        return new SpecEditor(
                document.getSpecs(), context,
                this.getHost());
    }

    public SummaryEditor createSummaryEditor() {
        return new SummaryEditor(
                document.getSummary(), this.getHost(), false);
    }

    /**
     * Offers the sorted items, arranged by the document's current selection, followed by the extra
     * items.
     */
    public ReferenceEditor createReferenceEditor() {
        return new ReferenceEditor(
                document,
                Lists.concat(new List[]{
                        new SortedItemList(sortedDescriptors, document.getSelection()).getItems(),
                        new ExtraItemList(extraDescriptors).getItems()}),
                this.getHost());
    }

    /**
     * Throws IllegalStateException unless a loop is selected. Callers should check isAxisKindLast
     * first.
     */
    public LoopSpecEditor createLoopSpecEditor() {
        if (!this.isAxisKindLast()) {
            throw new IllegalStateException("Loop spec not selected!!");
        } else {
            return new LoopSpecEditor(
                    (LoopSpec) this.axisSpec,
                    this.context,
                    this.selectableDescriptors,
                    this.selectedDescriptor,
                    this.loopResolver,
                    this.getHost());
        }
    }

    public AxisElementEditor createAxisElementEditor() {
        if (!this.isAxisKindMiddle()) {
            throw new IllegalStateException("Column/row spec not selected!!");
        } else {
            return new AxisElementEditor(
                    (RowColumnSpec) this.axisSpec,
                    this.context,
                    this.selectableDescriptors,
                    this.selectedDescriptor,
                    this.loopResolver,
                    this.getHost());
        }
    }

    /**
     * Requires a selected slot that already has a cell spec. The spec is looked up again here, not
     * taken from cached state.
     */
    public CellEditor createCellEditor() {
        if (!this.isCellSpecBound()) {
            throw new IllegalStateException("Cell spec spec not selected!!");
        } else {
            CellSpec spec = document.getCellSpec(this.cellSpec);
            return new CellEditor(
                    spec, this.context,
                    this.selectableDescriptors,
                    this.selectedDescriptor,
                    this.loopResolver,
                    this.getHost());
        }
    }

    /**
     * Shared by the add-axis and add-loop commands. It needs an editable editor, a selected axis
     * element and an element that accepts children.
     */
    final boolean canAddAxis() {
        if (!this.isActive()) {
            return false;
        } else if (this.getAxisElementSpec() == null) {
            return false;
        } else {
            return this.getAxisElementSpec().canAddChild();
        }
    }

    private final Command addAxisAction
            = new AddAxisAction(this);

    public Command getAddAxisAction() {
        return this.addAxisAction;
    }

    /**
     * Duplicate imported names collapse in the set. The document reports every element it cannot
     * resolve against those names in this layout.
     */
    public List<FormMessage> getUnresolvedElements() {
        Set<String> set = new HashSet<>();
        for (SelectionItem d : descriptors) {
            set.add(d.getName());
        }
        return document.validate(context, set);
    }

    private final Command addLoopAction
            = new AddLoopAction(this);

    public Command getAddLoopAction() {
        return this.addLoopAction;
    }

    /**
     * Enables linking cells: the editor is editable and the selected slot has no cell spec yet.
     */
    final boolean canAddLoop() {
        if (!this.isActive()) {
            return false;
        } else {
            return this.isCellSpecUnbound();
        }
    }

    private final Command linkCellsAction
            = new LinkCellsAction(this);

    public Command getLinkCellsAction() {
        return this.linkCellsAction;
    }

    /**
     * Enables the clear command: an axis element is selected and reports itself removable.
     */
    final boolean canLinkCells() {
        if (!this.isActive()) {
            return false;
        } else if (this.getAxisElementSpec() == null) {
            return false;
        } else {
            return this.getAxisElementSpec().isRemovable();
        }
    }

    final Command clearSpecAction
            = new ClearSpecAction(this);

    /**
     * True only for an editable editor whose selected slot already holds a cell spec.
     */
    final boolean canClearSpec() {
        if (!this.isActive()) {
            return false;
        } else {
            return this.isCellSpecBound();
        }
    }

    final Command removeSpecAction
            = new RemoveSpecAction(this);

    /**
     * Removes the selected axis element or the selected slot's cell spec; at most one of the two
     * is enabled, as one needs an axis element selected and the other a cell slot.
     */
    private final Command deleteAction = new AbstractCommand() {
        @Override
        public boolean isEnabled() {
            return clearSpecAction.isEnabled() || removeSpecAction.isEnabled();
        }

        // Enablement is checked again at run time, so the branch follows the current selection.
        @Override
        public void execute() {
            (clearSpecAction.isEnabled() ? clearSpecAction : removeSpecAction).execute();
        }
    };

    public Command getDeleteAction() {
        return this.deleteAction;
    }

    private final Command moveUpAction
            = new MoveUpAction(this);

    public Command getMoveUpAction() {
        return this.moveUpAction;
    }

    private final Command moveDownAction
            = new MoveDownAction(this);

    public Command getMoveDownAction() {
        return this.moveDownAction;
    }

    private final Command refreshAction
            = new RefreshAction(this);

    public Command getRefreshAction() {
        return this.refreshAction;
    }

    /**
     * Checks the server and application id, then validates, shows the save dialog and sends the
     * save request. It returns null, with nothing sent, if the user cancels the dialog.
     */
    public DocumentModel commit(SaveDialog validator) {
        if (this.server == null) {
            throw new IllegalStateException("Server is not set!!");
        } else if (this.applicationId == null) {
            throw new IllegalStateException("Application Id is not set!!");
        }

        // Throws IllegalArgumentException when validation finds any unresolved element, before the
        // dialog is shown.
        if (getUnresolvedElements().size() != 0) {
            throw new IllegalArgumentException("This document specification is not valid!!");
        }

        List specs = document.getReferences(context);

        // Makes one more server round trip to list the forms the user can pick in the dialog.
        List<SelectionItem> list = getAvailableDescriptors();

        if (!validator.show(specs, getTransientState(), list, true)) {
            return null;
        }

        Pov pov = validator.getPov();
        // Keeps the chosen point of view so the next commit's dialog opens with it.
        this.setTransientState(pov);

        PageRef pageRef = (PageRef) validator.getPageSelection().getValue();

        // The same record is both sent and wrapped in the returned model, so the two match.
        FormRecord record = document.snapshot();

        SaveDocumentRequest result = server.execute(
                new SaveDocumentRequest(
                        applicationId,
                        pageRef,
                        record,
                        pov,
                        this.context.getId()
                )
        );
        // Merges the server's layout result into the current layout; the request above was built
        // with the layout id from before the merge.
        this.context = FormLayout.merge(this.context, result.getResult());

        DocumentModel model = new DocumentModel(
                record,
                result.getPayload(),
                this.context
        );

        model.setPrincipal(this.lookup.getPrincipal());
        // Clears the change tracker so the returned model starts with no pending changes.
        model.getChangeTracker().clear();

        return model;
    }

    /**
     * Holds the last chosen point of view for as long as this editor lives.
     */
    private PovSettings transientState
            = new PovSettings();

    private Pov getTransientState() {
        return transientState.getPov();
    }

    private void setTransientState(Pov pov) {
        transientState.setPov(pov);
    }

    private List<SelectionItem> getAvailableDescriptors() {
        FormQuery query = new FormQuery(
                applicationId,
                server.getUserContext()
        );
        FormQuery result = server.execute(query);
        // Flattens the query payload into one list of items.
        return Lists.concat(result.getPayload());
    }

    /**
     * Notifies the gadget listeners first, then the weakly held Swing listeners.
     */
    final void refreshViews() {
        this.fireChanged();
        this.swingContext.notifyListeners();
    }

    /**
     * Sets the dirty flag before notifying, so listeners already see the editor as dirty.
     */
    final void markChangedAndRefresh() {
        this.setDirty(true);
        this.refreshViews();
    }

    /** The model that the editor and its sub-models work under. */
    public GadgetHost getHost() {
        return (GadgetHost) getParent();
    }

    /** Whether the spec may be edited now. */
    public boolean isActive() {
        return isEditable();
    }

    /** Makes the model follow the editor's changes. */
    private void attach(com.misalia.framework.ui.binding.BindingNode model) {
        addChild(model);
    }

}
