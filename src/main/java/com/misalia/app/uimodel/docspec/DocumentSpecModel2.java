/*
 * Editing model for a document specification held in a DocumentSpecStore. It shows the axes of a
 * ledger registry, the member specs of the chosen axis in a table, and lists for the selected
 * row's position, member list, member and translation table. The constructor builds every binding
 * and adds it as a child, and the providers read this model's members, document, dimensions and
 * table selection directly. Cell edits pass through MemberTableModel into the member specs and end
 * in updateViews. isModified compares the store state with a snapshot taken at construction.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.ledger.LedgerMetadata;
import com.misalia.app.common.model.ChangeHandler;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.common.ui.ListBinding;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.OwnedValueView;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.model.SelectableListModel;
import com.misalia.app.common.model.SelectionSource;
import com.misalia.app.common.ui.SourceBinding;
import com.misalia.app.common.binding.TreeBinding;
import com.misalia.app.common.ui.TreeModelProvider;
import com.misalia.app.common.model.ValueView;
import com.misalia.app.common.olap.meta.AxisDefinition;
import com.misalia.app.common.olap.meta.AxisMember;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.spec.DocumentSpecStore;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.spec.LayoutPosition;
import com.misalia.app.common.spec.MemberPosition;
import com.misalia.app.common.spec.MemberSpec;
import com.misalia.app.common.spec.SpecSnapshot;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.ParameterRangeList;
import com.misalia.client.command.CommandBus;
import com.misalia.basis.format.NumberFormatSpec;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.app.model.design.translation.TranslationTable;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.OperationResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DocumentSpecModel2 extends PropertyOwner implements FormatHolder {

    public static final String DIMENSION = "Dimension";
    public static final String POSITION = "Position";
    public static final String ORDER = "Order";
    public static final String MEMBER_LIST = "Member List";
    public static final String MEMBER = "Member";
    public static final String TRANSLATION_TABLE = "TranslationTable";
    /**
     * Headers of the member table. Their order must match the column indices below and the switch
     * cases in MemberTableModel.
     */
    static final String[] COLUMN_NAMES = {DIMENSION, POSITION, ORDER, MEMBER_LIST, MEMBER, TRANSLATION_TABLE};

    /**
     * There is one type for each entry of COLUMN_NAMES, and both arrays are passed together to the
     * member table.
     */
    static final Class[] COLUMN_TYPES = {AxisDefinition.class, MemberPosition.class, Integer.class, TranslationTable.class,
        AxisMember.class, TranslationTable.class};

    /**
     * Indices of the six columns. MemberTableModel uses literal numbers that match these values.
     */
    private static final int DIMENSION_COLUMN = 0;
    private static final int POSITION_COLUMN = 1;
    private static final int ORDER_COLUMN = 2;
    private static final int MEMBER_LIST_COLUMN = 3;
    private static final int MEMBER_COLUMN = 4;
    private static final int TRANSLATION_COLUMN = 5;

    private final UnitFormatModel specActions;

    private final WatermarkOptionsPresenter memberTree;

    private final ValueView positionList;

    private final ValueView dimensionList;

    private final SourceBinding memberTableModel;

    final ListBinding orderList;

    private final LazyHolder observers = new LazyHolder();

    private final ValueView memberListView;

    final ListBinding memberList;

    private final TreeBinding currentMember;

    final ListBinding filteredMembers;

    private final ValueView filteredMembersView;

    final ListBinding translationList;

    private final ValueView translationListView;

    /**
     * Handed out through getSpecListener and given this model when it is built.
     */
    private final ChangeHandler specListener = new SpecChangeHandler(this);

    /**
     * Member specs of the current axis, in sorted order. loadMembers and sortMembers replace the
     * list rather than change it in place, and MemberListProvider reads it both as its source and
     * as the table rows.
     */
    List<MemberSpec> members;

    private final ValueView<LayoutPosition> positionSelection;

    /**
     * Left package-visible, like dimensions and store, because the providers and the table model
     * read these fields directly.
     */
    LedgerRegistry document;

    /**
     * Translation tables offered in the translation list. Their labels also make up the name set
     * that getAvailableMembers checks.
     */
    List<TranslationTable> dimensions;

    DocumentSpecStore store;

    private final BundleLoader serverConnection;

    private final CommandBus server;

    private final RecordRepository applicationId;

    /**
     * Store state taken once in the constructor, and the baseline for isModified.
     */
    private final SpecSnapshot initialState;

    public DocumentSpecModel2(
        final LedgerRegistry aDocument,
        final List<TranslationTable> aDimensions,
        final DocumentSpecStore aStore,
        final BundleLoader aServerConnection, final CommandBus aServer,
        final RecordRepository aApplicationId, ModelContext aContext) {
        super(aContext);
        document = aDocument;
        dimensions = aDimensions;
        store = aStore;
        // Captured before loadMembers below writes the axis back into the store.
        initialState = store.getState();
        serverConnection = aServerConnection;
        server = aServer;
        applicationId = aApplicationId;
        specActions = new UnitFormatModel(this, aContext);
        memberTree = new WatermarkOptionsPresenter(aStore.getOptions(), aContext, true);
        addChild(memberTree);
        ListBinding list = new ListBinding(new DimensionListProvider(this, aDocument, aStore));
        addChild(list);
        dimensionList = new OwnedValueView(this, list);
        // Fills members before the member table binding below is created over MemberListProvider,
        // which reads that field. It also marks the model dirty and fires a data change while the
        // constructor is still running.
        loadMembers(aStore.getAxis());
        memberTableModel = new SourceBinding(new MemberListProvider(this));
        addChild(memberTableModel);
        orderList = createOrderList();
        positionList = new OwnedValueView(this, orderList);
        memberList = createMemberList();
        memberListView = new OwnedValueView(this, memberList);
        filteredMembers = createFilteredMemberList();
        filteredMembersView = new OwnedValueView(this, filteredMembers);
        translationList = createTranslationList();
        translationListView = new OwnedValueView(this, translationList);
        currentMember = new TreeBinding(new CurrentMemberProvider(this, aDocument));
        addChild(currentMember);
        // Offers every LayoutPosition value and preselects the store's position. Choices go to
        // PositionSelectionListener, which writes the position to the store.
        SelectableListModel lModel =
            new SelectableListModel(this, Arrays.asList(LayoutPosition.values()), aStore.getPosition(),
                new PositionSelectionListener(
                    this));
        positionSelection = new OwnedValueView(this, (SelectionSource)lModel);
        addChild(observers);
    }

    /**
     * Each create method builds a list binding over its provider and adds it as a child before
     * returning it.
     */
    private ListBinding createOrderList() {
        ListBinding olm = new ListBinding(new PositionListProvider(this));
        addChild(olm);
        return olm;
    }

    private ListBinding createMemberList() {
        ListBinding mlm = new ListBinding(new DimensionMemberListProvider(this));
        addChild(mlm);
        return mlm;
    }

    private ListBinding createFilteredMemberList() {
        ListBinding fml = new ListBinding(new FilteredMemberListProvider(this));
        addChild(fml);
        return fml;
    }

    private ListBinding createTranslationList() {
        ListBinding tl = new ListBinding(new TranslationListProvider(this));
        addChild(tl);
        return tl;
    }

    /**
     * Selects the given axis in the store and loads the member specs of its members.
     * 
     * @param aSpec the axis to load the members from
     */
    void loadMembers(final Label aSpec) {
        // The store's axis is set first, even when the registry has no such axis, and members is
        // then rebuilt.
        store.setAxis(aSpec);
        final LedgerMetadata theAxis = document.getAxis(aSpec);
        final List<Label> theMembers;
        // An unknown axis gives an empty member table rather than an error.
        if (theAxis == null) {
            theMembers = Collections.emptyList();
        } else {
            // The labels are copied before sorting, so the axis's own member collection keeps its
            // order; they are sorted in natural order.
            theMembers = new ArrayList<Label>(theAxis.getMembers());
            Collections.sort(theMembers);
        }
        // Builds one member spec per label, taken from the store in label order; for example,
        // labels B and A give the specs for A then B. sortMembers then orders them by the specs'
        // own ordering.
        final List<MemberSpec> lMembers = new ArrayList<MemberSpec>(theMembers.size());
        for (final Label theMember : theMembers) {
            lMembers.add(store.getMemberSpec(theMember));
        }
        members = lMembers;
        sortMembers();
        updateViews();
    }

    final void sortMembers() {
        // Sorting a fresh copy leaves any list obtained earlier from members exactly as it was.
        members = new ArrayList<MemberSpec>(members);
        Collections.sort(members);
    }

    final void flush() {
        store.flush();
    }

    /**
     * @return the spec change handler
     */
    public ChangeHandler getSpecListener() {
        return specListener;
    }

    /**
     * @return the specActions
     */
    public final UnitFormatModel getSpecActions() {
        return specActions;
    }

    /**
     * @return the memberTree
     */
    public final WatermarkOptionsPresenter getMemberTree() {
        return memberTree;
    }

    /**
     * @return the positionList
     */
    public final ValueView getPositionList() {
        return positionList;
    }

    /**
     * @return the dimensionList
     */
    public final ValueView getDimensionList() {
        return dimensionList;
    }

    /**
     * @return the memberTableModel
     */
    public final DataSource getMemberTableModel() {
        return memberTableModel;
    }

    /**
     * @return the translationListView
     */
    public final ValueView getTranslationListView() {
        return translationListView;
    }

    /**
     * @return the memberList
     */
    public final ValueView getMemberListView() {
        return memberListView;
    }

    /**
     * @return the filteredMemberList
     */
    public final ValueView getFilteredMembersView() {
        return filteredMembersView;
    }

    /**
     * @return the currentMember
     */
    public final TreeModelProvider getCurrentMember() {
        return currentMember;
    }

    /**
     * @return the positionSelection
     */
    public ValueView<LayoutPosition> getPositionSelection() {
        return positionSelection;
    }

    final MemberSpec getSelectedMember() {
        return (MemberSpec)memberTableModel.getSelectedValue();
    }

    /**
     * Dimension names go into a set, so duplicates collapse. An empty result means every member is
     * defined; createPreviewDocument refuses to run otherwise.
     */
    public List<OperationResult> getAvailableMembers() {
        // Only the label of each translation table is collected, and the store checks the member
        // specs against the registry and these names.
        final Set<Label> theNames = new HashSet<>();
        for (final TranslationTable theDimension : dimensions) {
            theNames.add(theDimension.label());
        }
        return store.findUndefinedMembers(document, theNames);
    }

    /**
     * @return the store
     */
    public DocumentSpecStore getDocumentStore() {
        return store;
    }

    /**
     * @return the point of view
     */
    private PointOfView getSettings() {
        // Reads the point of view kept in settingsHolder, which createPreviewDocument passes to
        // the selector as the starting choice.
        return settingsHolder.getPointOfView();
    }

    /**
     * @param aSettings The point of view to set.
     */
    private void setSettings(final PointOfView aSettings) {
        settingsHolder.setPointOfView(aSettings);
    }

    private void notifyDataChanged() {
        fireDataChanged();
    }

    /**
     * Called after loading members, after a format change and after cell edits: it marks the model
     * dirty and tells listeners that the data changed.
     */
    final void updateViews() {
        setDirty(true);
        notifyDataChanged();
    }

    /**
     * @see FormatHolder#isModified()
     */
    @Override
    public boolean isModified() {
        // Whole store states are compared, so an edit that brings the state back to one equal to
        // the initial state counts as not modified.
        return !store.getState().equals(initialState);
    }

    /** Whether the spec has been changed, read each time it is asked (the design action). */
    public java.util.function.Supplier<Boolean> getModifiedState() {
        return this::isModified;
    }

    public DocumentSpecStore getSpec() {
        return getDocumentStore();
    }

    /**
     * @see FormatHolder#getValue()
     */
    @Override
    public Object getValue() {
        return store;
    }

    /**
     * @see FormatHolder#getFormat()
     */
    @Override
    public NumberFormatSpec getFormat() {
        return store.getFormat();
    }

    /**
     * @see FormatHolder#setFormat(Format)
     */
    @Override
    public void setFormat(final NumberFormatSpec aFormat) {
        // Writes the format to the store, then marks the model dirty and notifies listeners
        // through updateViews.
        store.setFormat(aFormat);
        updateViews();
    }

    public DocumentModel createPreviewDocument(final PointOfViewSelector aView) {
        // Both the command bus and the record repository must be set, and a missing one fails
        // before the spec is validated.
        if (server == null) {
            throw new IllegalStateException("Server is not set!!");
        }
        if (applicationId == null) {
            throw new IllegalStateException("Application Id is not set!!");
        }
        // A single undefined member is enough to abort with an IllegalArgumentException, so the
        // view is never asked and no preview is built.
        final List<OperationResult> theNotDefinedMembers = getAvailableMembers();
        if (theNotDefinedMembers.size() != 0) {
            throw new IllegalArgumentException("This document specification is not valid!!");
        }
        // The document is laid out from a separate store created from the current state, not from
        // the store being edited, as the full spec that the simple one stands for.
        final DocumentSpecStore lStore = store.getState().createStore();
        // The copied store is built, converted with toMasterSpec and built again. The resulting
        // definition feeds both the parameter ranges and the preview.
        final DocumentDefinition theSpec = lStore.build().toMasterSpec().build();
        // The view offers the members of the spec's parameters over the ledgers this model holds.
        final List theGroupsToLoad = new ParameterRangeList(Collections.singletonList(theSpec))
            .list(document, null, ResponsibilityKeys.EMPTY, new DimensionExpression(null));
        // The selector gets the parameter groups, the last point of view and true. If it returns
        // false, nothing is stored and null is returned, so callers must handle a null result.
        if (aView.select(theGroupsToLoad, getSettings(), true)) {
            final PointOfView theSettings = aView.getSelection();
            // The choice is kept for the next call before the document is built.
            setSettings(theSettings);
            // No server command calculates a spec that is not saved: the form is laid out over the
            // ledgers this model holds, with no values.
            final DocumentModel theDocument = DocumentModel.preview(theSpec, theSettings, document);
            // The preview takes its locale from the bundle loader.
            theDocument.setLocale(serverConnection.getLocale());
            return theDocument;
        } else {
            return null;
        }
    }

    /**
     * Holds the last chosen point of view between createPreviewDocument calls.
     */
    private com.misalia.app.swing.common.PointOfViewSettings settingsHolder =
        new com.misalia.app.swing.common.PointOfViewSettings();

}
