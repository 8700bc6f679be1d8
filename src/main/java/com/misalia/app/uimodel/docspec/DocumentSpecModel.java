package com.misalia.app.uimodel.docspec;

import static com.misalia.app.uimodel.docspec.SpecSlotKind.ACTIONS;
import static com.misalia.app.uimodel.docspec.SpecSlotKind.AXIS_ELEMENT_SPEC;
import static com.misalia.app.uimodel.docspec.SpecSlotKind.CELL_SPEC_SLOT;
import static com.misalia.app.uimodel.docspec.SpecSlotKind.DEFAULT_SETTING;
import static com.misalia.app.uimodel.docspec.SpecSlotKind.EXPORT_SPEC;
import static com.misalia.app.uimodel.docspec.SpecSlotKind.IMPORT_SPEC;
import static com.misalia.app.uimodel.docspec.SpecSlotKind.PARAMETER_SPECS;
import static com.misalia.app.uimodel.docspec.SpecSlotKind.REPORT_FORMAT;

import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.annotation.ScriptSource;
import com.misalia.app.common.annotation.FormSource;
import com.misalia.app.common.document.ScopeType;
import com.misalia.app.common.spec.AxisElementSpec;
import com.misalia.app.common.document.CellSpec;
import com.misalia.app.common.document.CellSpecKey;
import com.misalia.app.common.document.EditableColumnRowSpec;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.LoopSpec;
import com.misalia.app.common.document.ParameterRangeList;
import com.misalia.app.common.spec.SpecState;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.ChangeSupport;
import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.swing.common.PointOfViewSettings;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.basis.message.Message;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.base.model.descriptor.Descriptor;
import com.misalia.base.model.descriptor.DescriptorKey;
import com.misalia.basis.util.collection.CollectionUtil;
import com.misalia.basis.util.collection.ItemList;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.command.CommandBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Top level UI model of the document spec. This class is responsible for
 * holding model of dimension and range.
 */
public final class DocumentSpecModel extends PropertyOwner {
    /** Owner class for this model. */
    private static final Class ownerClass = DocumentSpecModel.class;
    /** Log for error. */
    private static final Logger logKey = new Logger(ownerClass);
    /** Change support registered to this model. */
    private final ChangeSupport changeSupport = new ChangeSupport();
    /** Document specification which is managed by this class. */
    DocumentSpec specModel;
    /** Host context. */
    private LedgerRegistry context;
    /** Initial state. */
    private final SpecState initialState;
    /** Source descriptors. */
    private final List<Descriptor> sourceDescriptors;
    /**
     * Working copy of the selected descriptors, sorted in the constructor. The loop, column/row
     * and cell editors receive this list, and the preview uses it too.
     */
    private final List<Descriptor> selectedDescriptors;
    /**
     * Extra descriptors, added after the selected ones in the preview choices.
     */
    private final List<Descriptor> extraDescriptors;
    /** Bundle loader. */
    private final BundleLoader expressionFactory;
    /** Document server. */
    private final CommandBus server;
    /** ID of the application. */
    private final RecordRepository applicationId;
    /** Kind of selected element. */
    SpecSlotKind selectedKind;
    /** Axis spec selected for edit. nullable. */
    private AxisElementSpec axisSpec;
    /** Cell spec slot selected for edit. nullable. */
    CellSpecKey cellSpecSlot;

    /**
     * Constructor.
     *
     * @param ctx context.
     * @param sourceDescriptors source descriptors.
     * @param selectedDescriptors selected descriptors.
     * @param extraDescriptors extra descriptors.
     * @param spec document spec.
     * @param loader bundle loader.
     * @param commandBus document server.
     * @param id application ID.
     * @param modelContext model context.
     */
    public DocumentSpecModel(LedgerRegistry ctx,
                             List<Descriptor> sourceDescriptors,
                             List<Descriptor> selectedDescriptors,
                             List<Descriptor> extraDescriptors,
                             DocumentSpec spec,
                             BundleLoader loader,
                             CommandBus commandBus,
                             RecordRepository id,
                             ModelContext modelContext) {
        super(modelContext);
        this.context = ctx;
        this.sourceDescriptors = sourceDescriptors;
        // Copied before sorting, so the caller's list keeps its own order.
        this.selectedDescriptors = new ArrayList<>(selectedDescriptors);
        this.extraDescriptors = extraDescriptors;
        // The sort gives the editors a fixed order whatever order the caller passed in.
        Collections.sort(this.selectedDescriptors, DescriptorKey.COMPARATOR);
        this.specModel = spec;
        // Baseline for isModified, taken once from the spec as passed in.
        this.initialState = specModel.snapshot();
        this.expressionFactory = loader;
        this.server = commandBus;
        this.applicationId = id;
        addChangeSupport(changeSupport);
    }

    /**
     * Check if the spec has been changed.
     *
     * @return true if the spec has been changed.
     */
    @Override
    public boolean isModified() {
        // Compares snapshots and does not use the dirty flag. A spec counts as modified when its
        // current snapshot differs from the one taken at construction.
        return !specModel.snapshot().equals(initialState);
    }

    /** Whether the spec has been changed, read each time it is asked (the design action). */
    public java.util.function.Supplier<Boolean> getModifiedState() {
        return this::isModified;
    }

    public DocumentSpec getSpec() {
        return getSpecModel();
    }

    /** Event dispatch center.  */
    private final VetoChain swingBridge = VetoChain.create();

    /**
     * Return the VetoChain.
     *
     * @return VetoChain.
     */
    public VetoChain getSwingBridge() {
        return swingBridge;
    }

    /**
     * Return document spec model.
     *
     * @return document spec.
     */
    public DocumentSpec getSpecModel() {
        return specModel;
    }

    /**
     * Clear axis selection.
     */
    public void clearAxisSelection() {
        // Clearing the kind is enough. The getters return null unless the kind matches, so the old
        // axisSpec and cellSpecSlot references stay hidden.
        selectedKind = null;
    }

    /**
     * Return axis spec selected for edit.
     *
     * @return spec.
     */
    public AxisElementSpec getAxisSpec() {
        // Selecting a tab or a cell slot makes this return null, even though axisSpec still holds
        // the earlier element.
        if (selectedKind != AXIS_ELEMENT_SPEC) {
            return null;
        }
        return axisSpec;
    }

    /**
     * Set axis spec which is selected for edit.
     *
     * @param spec to be edited.
     */
    public void selectAxisSpec(AxisElementSpec spec) {
        // The kind and element are set before refreshView, so listeners see the new selection.
        selectedKind = AXIS_ELEMENT_SPEC;
        axisSpec = spec;
        refreshView();
    }

    /**
     * Return cell spec slot selected for edit.
     *
     * @return spec.
     */
    public CellSpecKey getCellSpecSlot() {
        // Returns null unless a cell slot is the selected kind, even if cellSpecSlot still holds
        // an earlier slot.
        if (selectedKind != CELL_SPEC_SLOT) {
            return null;
        }
        return cellSpecSlot;
    }

    /**
     * Set cell spec slot which is selected for edit.
     *
     * @param slot to be edited.
     */
    public void selectCellSpecSlot(CellSpecKey slot) {
        selectedKind = CELL_SPEC_SLOT;
        cellSpecSlot = slot;
        refreshView();
    }

    /**
     * Check if axis start spec is selected.
     *
     * @return true if start spec is selected.
     */
    public boolean isAxisSpecSelected() {
        if (selectedKind != AXIS_ELEMENT_SPEC) {
            return false;
        }
        return axisSpec.getType() == ScopeType.AXIS;
    }
    /**
     * Check if loop spec is selected.
     *
     * @return true if loop spec is selected.
     */
    public boolean isLoopSpecSelected() {
        // Tests for the LOOP kind. createLoopEditor relies on this check before its cast.
        if (selectedKind != AXIS_ELEMENT_SPEC) {
            return false;
        }
        return axisSpec.getType() == ScopeType.LOOP;
    }
    /**
     * Check if column/row spec is selected.
     *
     * @return true if column/row spec is selected.
     */
    public boolean isAxisCenterSpec() {
        // Tests for the COLUMN_ROW kind. createColumnRowEditor relies on this check before its
        // cast.
        if (selectedKind != AXIS_ELEMENT_SPEC) {
            return false;
        }
        return axisSpec.getType() == ScopeType.COLUMN_ROW;
    }

    /**
     * True only when a cell slot is selected and the spec holds a cell spec for it. Both this and
     * isCellSpecEmpty return false when no cell slot is selected, so they are not plain opposites.
     */
    public boolean isCellSpecBound() {
        if (selectedKind != CELL_SPEC_SLOT) {
            return false;
        }
        return specModel.getCellSpec(cellSpecSlot) != null;
    }

    /**
     * Check if the selected cell spec slot has no spec.
     *
     * @return true if spec is missing.
     */
    public boolean isEmptySlotSelected() {
        if (selectedKind != CELL_SPEC_SLOT) {
            return false;
        }
        return specModel.getCellSpec(cellSpecSlot) == null;
    }
    /**
     * The cell spec of the selected slot; null when no slot with a cell spec is selected. The cell
     * page is built again when it changes.
     *
     * @return the selected cell spec.
     */
    public CellSpec getCurrentValue() {
        return isCellSpecBound() ? specModel.getCellSpec(cellSpecSlot) : null;
    }

    /**
     * Check if the slot has cell spec.
     *
     * @param slot slot to be checked.
     * @return true if the cell has spec.
     */
    public boolean hasCellSpec(CellSpecKey slot) {
        // Unlike the checks above, this ignores the current selection and asks about any slot.
        return specModel.getCellSpec(slot) != null;
    }
    /**
     * Tab selection changeble support.
     */
    private final SpecTabSelector defaultSettingTab = new SpecTabSelector(this, DEFAULT_SETTING);
    /**
     * Return default setting tab binding.
     *
     * @return binding to select default setting tab.
     */
    public SpecTabSelector getContainerState() {
        return defaultSettingTab;
    }
    /**
     * Tab selection changeble support.
     */
    private final SpecTabSelector parameterSpecsTab = new SpecTabSelector(this, PARAMETER_SPECS);
    /**
     * Return parameter specs tab binding.
     *
     * @return binding to select parameter specs tab.
     */
    public SpecTabSelector getParameterState() {
        return parameterSpecsTab;
    }
    /**
     * Tab selection changeble support.
     */
    private final SpecTabSelector importSpecTab = new SpecTabSelector(this, IMPORT_SPEC);
    /**
     * Return import spec tab binding.
     *
     * @return binding to select import spec tab.
     */
    public SpecTabSelector getLedgerState() {
        return importSpecTab;
    }
    /**
     * Tab selection changeble support.
     */
    private final BooleanBinding exportSpecTab = new SpecTabSelector(this, EXPORT_SPEC);
    /**
     * Return export spec tab binding.
     *
     * @return binding to select export spec tab.
     */
    public BooleanBinding getExportSpecNode() {
        return exportSpecTab;
    }
    /**
     * Tab selection changeble support.
     */
    private final SpecTabSelector reportFormatTab = new SpecTabSelector(this, REPORT_FORMAT);
    /**
     * Return report format tab binding.
     *
     * @return binding to select report format tab.
     */
    public SpecTabSelector getWatermarkState() {
        return reportFormatTab;
    }

    /**
     * Tab selection changeble support.
     */
    private final BooleanBinding actionsTab = new SpecTabSelector(this, ACTIONS);
    /**
     * Return actions tab binding.
     *
     * @return binding to select actions tab.
     */
    public BooleanBinding getTriggerNode() {
        return actionsTab;
    }

    // =====================================================================================================================
    // The names that the column-format and member-property pages read
    //

    /** The grid's selection last handed out; a new one is made when the selection has moved. */
    private com.misalia.app.common.cells.CellSelection selectedCell;

    /**
     * Whether a column/row spec is selected.
     *
     * @return true if the axis center spec is selected.
     */
    public boolean isColumnSpec() {
        return isAxisCenterSpec();
    }

    /**
     * The formats of the selected column/row spec: the editor of its settings.
     *
     * @return formats model.
     */
    public com.misalia.app.uimodel.docdesign.ColumnFormatsModel getColumnFormats() {
        return new com.misalia.app.uimodel.docdesign.ColumnFormatsModel(createColumnRowEditor());
    }

    /**
     * The selection of the grid: the same object for as long as the selection stays.
     *
     * @return the selected axis spec or cell slot.
     */
    public com.misalia.app.common.cells.CellSelection getSelectedCell() {
        final AxisElementSpec spec = selectedKind == AXIS_ELEMENT_SPEC ? axisSpec : null;
        final CellSpecKey slot = selectedKind == CELL_SPEC_SLOT ? cellSpecSlot : null;
        if (selectedCell == null || !selectedCell.isOf(spec, slot)) {
            selectedCell = new com.misalia.app.common.cells.CellSelection(spec, slot);
        }
        return selectedCell;
    }

    /**
     * The properties of the members that the document takes as its parameters: the editor of its
     * parameter specs.
     *
     * @return editor model.
     */
    public ParameterSpecPresenter getMemberProperties() {
        return getParameterPresenter();
    }

    /**
     * The tab of the member properties: the parameter specs tab.
     *
     * @return binding to select the tab.
     */
    public SpecTabSelector getMemberPropertiesState() {
        return getParameterState();
    }

    // =====================================================================================================================
    // Editors for dimension and range
    //

    /**
     * Return editor model for axis.
     *
     * @return editor model.
     */
    public ContainerModel getContainerModel() {
        // Every call builds a new editor model, and none is kept by this class.
        return new ContainerModel(specModel.getDefaultSettings(), context, getModelContext());
    }

    /**
     * Return editor model for dimension.
     *
     * @return editor model.
     */
    public ParameterSpecPresenter getParameterPresenter() {
        return new ParameterSpecPresenter((ItemList) specModel.getParameterSpecs(), context, getModelContext());
    }

    /**
     * Return editor model for range.
     *
     * @return editor model.
     */
    public LedgerColumnModel getLedgerColumnModel() {
        // The range editor gets the full source descriptors, while the axis element and cell
        // editors get the sorted selected descriptors.
        return new LedgerColumnModel(specModel.getRangeSpec(), context, (List) sourceDescriptors, getModelContext());
    }

    /**
     * Return editor model for labels.
     *
     * @return editor model.
     */
    public OptionsModel getExportSpecModel() {
        return new OptionsModel(specModel.getOptionList(), context, getModelContext());
    }

    // =====================================================================================================================
    // Editors for the grid, the preview, the selected specs and the loop condition.
    //

    /**
     * Create editing model for the grid.
     *
     * @return editing model.
     */
    public WatermarkOptionsPresenter getWatermarkPresenter() {
        return new WatermarkOptionsPresenter(specModel.getGridSpec(), getModelContext(), false);
    }

    /**
     * Return model for the line to be preview.
     *
     * @return model of preview line.
     */
    public ActionSpecModel getTriggerModel() {
        // The action choices, in order: the selected forms but this spec's own (form annotations),
        // then the extra descriptors (script annotations).
        List all = CollectionUtil.concatenate(new List[]{
                new FormSource((List) selectedDescriptors, specModel.getLabel()).getAnnotations(),
                new ScriptSource((List) extraDescriptors).getAnnotations()});
        return new ActionSpecModel(specModel, all, getModelContext());
    }

    /**
     * Return editor for loop condition spec.
     *
     * @return editor model.
     */
    public LedgerFieldModel getLoopSpecModel() {
        // Only a LOOP element passes, so a wrong selection throws IllegalStateException before the
        // LoopSpec cast is reached.
        if (!isLoopSpecSelected()) {
            throw new IllegalStateException("Loop spec not selected!!");
        }
        return new LedgerFieldModel((LoopSpec) axisSpec, context, selectedDescriptors, getModelContext());
    }

    /**
     * Return editor for column/row spec.
     *
     * @return editor model.
     */
    public SettingsModel createColumnRowEditor() {
        if (!isAxisCenterSpec()) {
            throw new IllegalStateException("Column/row spec not selected!!");
        }
        return new SettingsModel((EditableColumnRowSpec) axisSpec, context, selectedDescriptors, getModelContext());
    }

    /**
     * Return editor for cell spec.
     *
     * @return editor model.
     */
    public DimensionsPanelModel getDimensionsModel() {
        // Requires a selected cell slot that already has a cell spec. The spec is then looked up
        // afresh from the document spec.
        if (!isCellSpecBound()) {
            throw new IllegalStateException("Cell spec spec not selected!!");
        }
        CellSpec spec = specModel.getCellSpec(cellSpecSlot);
        return new DimensionsPanelModel(spec, context, selectedDescriptors, getModelContext());
    }

    // =====================================================================================================================
    // Docspec update operations.
    //

    /**
     * Check if the axis spec is editable.
     *
     * @return true if the axis spec is editable.
     */
    final boolean isAxisEditable() {
        // Adding a child needs a writable model, a selected axis element, and that element's
        // canAddChild. Both the add and loop-add actions use this.
        if (!isWritable()) {
            return false;
        }
        if (getAxisSpec() == null) {
            return false;
        }
        return getAxisSpec().canAddChild();
    }

    /**
     * Click action.
     */
    private final Command
            axisAddAction =
            new AxisAddAction(this);

    /**
     * Return the action to add new children.
     *
     * @see Command#isExecutable()
     */
    public Command getAxisAddAction() {
        return axisAddAction;
    }

    /**
     * Validate the spec against the codes of the source descriptors.
     *
     * @return list of problems found.
     */
    public List<Message> collectUniqueItems() {
        // Codes of the source descriptors collected as a set, so duplicates collapse. An empty
        // problem list means the spec passed validation.
        Set codeSet = new HashSet<>();
        for (Descriptor descriptor : sourceDescriptors) {
            codeSet.add(descriptor.getCode());
        }
        return specModel.validate(context, codeSet);
    }

    /**
     * Click action.
     */
    private final Command loopAddAction = new LoopAddAction(this);

    /**
     * Return the action to add a loop spec.
     *
     * @see Command#isExecutable()
     */
    public Command getLoopAddAction() {
        return loopAddAction;
    }

    /**
     * Check if new cell spec is addable.
     *
     * @return true if the cell spec is addable.
     */
    final boolean isCellAddable() {
        // Pairing needs a writable model and a selected cell slot that has no cell spec yet.
        if (!isWritable()) {
            return false;
        }
        return isEmptySlotSelected();
    }

    /**
     * Pair table axis action.
     */
    private final Command pairAction = new PairAxisAction(this);

    /**
     * Return the action to add cell spec.
     *
     * @see Command#isExecutable()
     */
    public Command getPairAction() {
        return pairAction;
    }

    /**
     * Check if the axis is removable.
     *
     * @return true if the axis is removable.
     */
    final boolean isAxisRemovable() {
        // Removal needs a writable model, a selected axis element, and that element's isRemovable.
        if (!isWritable()) {
            return false;
        }
        if (getAxisSpec() == null) {
            return false;
        }
        return getAxisSpec().isRemovable();
    }

    /**
     * Click action.
     */
    final Command clearAxisAction = new ClearAxisAction(this);

    /**
     * Check if the cell is removable.
     *
     * @return true if the cell is removable.
     */
    final boolean isCellRemovable() {
        // Removal needs a writable model and a selected cell slot that holds a cell spec.
        if (!isWritable()) {
            return false;
        }
        return isCellSpecBound();
    }

    /**
     * Click action to remove the cell spec.
     */
    final Command removeCellAction = new RemoveCellAction(this);

    /**
     * Click action to clear axis or remove the cell spec.
     */
    private final Command compositeAction = new CompositeEditAction(this);

    /**
     * Return action to clear axis or remove the cell spec.
     *
     * @return the composite action
     */
    public Command getCompositeAction() {
        return compositeAction;
    }

    /**
     * Click action to shift the selected axis spec.
     */
    private final Command shiftAction = new ShiftElementAction(this);

    /**
     * @return the shift action
     */
    public Command getShiftAction() {
        return shiftAction;
    }

    /**
     * Click action to reverse the selected axis spec.
     */
    private final Command reverseAction = new ReverseElementAction(this);

    /**
     * @return the reverse action
     */
    public Command getReverseAction() {
        return reverseAction;
    }

    /**
     * Lay out a document of this spec for a point of view, for its print preview.
     *
     * @param exporter chooser of the point of view.
     * @return the document, or null if the chooser declined.
     */
    public DocumentModel createReport(PointOfViewSelector exporter) {
        // The preconditions are checked in order: server, application ID, then a validation with
        // no problems. Each failure throws before the point of view is asked for.
        if (server == null) {
            throw new IllegalStateException("Server is not set!!");
        }
        if (applicationId == null) {
            throw new IllegalStateException("Application Id is not set!!");
        }
        if (collectUniqueItems().size() != 0) {
            throw new IllegalArgumentException("This document specification is not valid!!");
        }
        DocumentDefinition definition = specModel.build();
        // The chooser offers the members of the spec's parameters over this model's context.
        List codeList = new ParameterRangeList(Collections.singletonList(definition))
                .list(context, null, ResponsibilityKeys.EMPTY, new DimensionExpression(null));
        // If the chooser declines, this returns null and the stored point of view is left
        // unchanged.
        if (!exporter.select(codeList, currentStyle(), true)) {
            return null;
        }
        PointOfView sentStyle = exporter.getSelection();
        applyStyle(sentStyle);
        // No server command calculates a spec that is not saved: the document is laid out over
        // this model's context, with no values.
        DocumentModel exportedDoc = DocumentModel.preview(definition, sentStyle, context);
        exportedDoc.setLocale(expressionFactory.getLocale());
        return exportedDoc;
    }

    /**
     * Point of view holder.
     */
    private PointOfViewSettings styleHolder = new PointOfViewSettings();

    /**
     * Return current point of view setting.
     *
     * @return point of view settings.
     */
    private PointOfView currentStyle() {
        return styleHolder.getPointOfView();
    }

    /**
     * Apply the styles to the holding POV style.
     *
     * @param styles style to be applied.
     */
    private void applyStyle(final PointOfView styles) {
        styleHolder.setPointOfView(styles);
    }

    /**
     * Refresh the view of the docspec.
     */
    final void refreshView() {
        // This model's listeners are notified first, then the VetoChain fires.
        fireRefresh();
        swingBridge.fire();
    }

    /**
     * Mark the spec as changed and refresh the view.
     */
    final void resetAndRefresh() {
        // The dirty flag is set before refreshing, so refreshed views already see the spec as
        // changed.
        setDirty(true);
        refreshView();
    }
}
