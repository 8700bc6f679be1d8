/*
 * Form model that edits the dimension layout of a WatermarkDocument against the dimensions, member
 * selections and ledgers of a LedgerRegistry. The constructor builds lazily filled child models:
 * the list of dimension names, a table of the current dimension's sections, the section positions
 * of the selected section, three further lazy lists, a table of the selected section's dimension,
 * and a list of document choices, each wrapped in a row source for the view. loadSection fills the
 * sorted sections list for one dimension, and the section-keyed sources read the selection back
 * through getSelectedSection. Edits go through notifyChanged, while hasChanges compares the
 * document state with a snapshot taken at construction. createDocument validates the document,
 * lets a PointOfViewSelector pick members for the spec's parameters, keeps that pick for the next
 * call and returns a preview model.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.dimension.model.DimensionTree;
import com.misalia.app.common.dimension.expression.DimensionExpression;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.ParameterRangeList;
import com.misalia.basis.label.Label;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.common.document.DocumentChoice;
import com.misalia.app.common.document.DocumentModel;
import com.misalia.app.common.document.DocumentState;
import com.misalia.app.common.document.DocumentTemplate;
import com.misalia.app.common.document.Section;
import com.misalia.app.common.document.SectionPosition;
import com.misalia.app.common.document.WatermarkDocument;
import com.misalia.app.common.binding.ActionContext;
import com.misalia.app.common.model.ChoiceList;
import com.misalia.app.common.model.LazySelection;
import com.misalia.app.common.model.LazyTable;
import com.misalia.app.common.model.LazyTableContent;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.model.ModelGroup;
import com.misalia.app.common.model.RowSource;
import com.misalia.app.common.binding.SelectionList;
import com.misalia.app.common.model.SelectionRowSource;
import com.misalia.app.common.model.SettingsModel;
import com.misalia.app.common.model.TableContent;
import com.misalia.app.common.binding.TableSource;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.settings.MemberSelection;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.remote.requests.document.DimensionListRequest;
import com.misalia.app.swing.common.PointOfViewHolder;
import com.misalia.basis.format.FormatSpec;
import com.misalia.basis.model.dimension.DimensionInfo;
import com.misalia.basis.model.dimension.DimensionName;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collection.ListUtil;
import com.misalia.basis.message.Message;
import com.misalia.client.session.TaskFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements NumberFormat so that the NumberFormatPanel built over this model edits the document's
 * format; setFormat here also marks the form changed.
 */
public final class DimensionFormModel extends SettingsModel implements NumberFormat {
  /**
   * Tab titles; TAB_NAMES below lists them in the same order as the value types in TAB_TYPES.
   */
  public static final String DIMENSION_NAME = "Dimension";
  public static final String POSITION_NAME = "Position";
  public static final String ORDER_NAME = "Order";
  public static final String MEMBER_LIST_NAME = "Member List";
  public static final String MEMBER_NAME = "Member";
  public static final String TRANSLATION_TABLE_NAME = "TranslationTable";
  
  public DimensionFormModel(LedgerRegistry settings,
      List<DimensionInfo> dimensions, WatermarkDocument document,
      LocaleContext localeContext, TaskFactory taskFactory,
      ApplicationId applicationId,
      ModelContext parent,
      ExpressionContext expressionContext) {
    super(parent);
    this.settings = settings;
    this.dimensions = dimensions;
    this.document = document;
    // Snapshot of the document state before this form changes anything; hasChanges compares the
    // current state with it.
    originalDocumentState = document.getState();
    this.localeContext = localeContext;
    this.taskFactory = taskFactory;
    this.applicationId = applicationId;
    this.expressionContext = expressionContext;
    editorModel = new NumberFormatPanel(this, parent);
    sectionModel = new PrintSettingsModel(document.getPrintSettings(), parent, true);
    addChild(sectionModel);
    
    // Add selectable list model.
    LazySelection toggle =
    new LazySelection(
        new MemberListSource(this, settings, document));
    // Each lazy model is registered as a child; the four create methods below do the same for the
    // toggles they build.
    addChild(toggle);
    dimensionBinding = new SelectionRowSource(this, toggle);
    // Fills sections for the document's current dimension before the section table, whose
    // SectionSource reads that field, is built. This also runs notifyChanged, so the form is
    // marked modified during construction.
    loadSection(document.getDimensionName());
    
    sectionSelection = new LazyTable(new SectionSource(this));
    addChild(sectionSelection);
    
    // Section positions.
    sectionToggle = createSectionToggle();
    // positionBinding wraps the PositionListSource list; each of the next three bindings wraps the
    // toggle created just above it, whatever its name.
    positionBinding = new SelectionRowSource(this, sectionToggle);
    
    positionToggle = createPositionToggle();
    // memberBinding wraps the DimensionListSource2 list.
    memberBinding = new SelectionRowSource(this, positionToggle);
    
    orderToggle = createOrderToggle();
    // translationBinding wraps the FilteredListSource list.
    translationBinding = new SelectionRowSource(this, orderToggle);
    
    memberToggle = createMemberToggle();
    // orderBinding wraps the UnitListSource2 list.
    orderBinding = new SelectionRowSource(this, memberToggle);
    
    // Table of the selected section's dimension.
    tableModel = new LazyTableContent(new DimensionSource(this, settings));
    addChild(tableModel);
    
    // Offers every DocumentChoice in declaration order, preselecting the document's current
    // choice; selections are written back by DimensionSelectionListener2.
    ChoiceList wrapper =
        new ChoiceList(this, Arrays.asList(DocumentChoice.values()),
            document.getDocumentChoice(), new DimensionSelectionListener2(this));
    // Unlike the lazy lists, this choice list is not added as a child; the cast throws
    // ClassCastException at construction if ChoiceList is not a SelectionList.
    documentChoices = new SelectionRowSource(this, (SelectionList) wrapper);
    
    // group already exists here because field initializers run after the super call and before the
    // rest of the constructor body.
    addChild(group);
  }
  
  /**
   * Builds the lazy position list and registers it as a child; the constructor wraps the result in
   * a row source.
   */
  private LazySelection createSectionToggle() {
    final LazySelection toggle = new LazySelection(
        new PositionListSource(this));
    addChild(toggle);
    return toggle;
  }
  
  private LazySelection createPositionToggle() {
    final LazySelection toggle = new LazySelection(
        new DimensionListSource2(this));
    addChild(toggle);
    return toggle;
  }
  
  private LazySelection createOrderToggle() {
    final LazySelection toggle = new LazySelection(
        new FilteredListSource(this));
    addChild(toggle);
    return toggle;
  }
  
  private LazySelection createMemberToggle() {
    final LazySelection toggle = new LazySelection(
        new UnitListSource2(this));
    addChild(toggle);
    return toggle;
  }
  
  /**
   * Switches the document to the given dimension and rebuilds sections from that dimension's
   * member selection in settings. For example, member names [B, A] are sorted to [A, B], the
   * document's sections for A and B are collected, and that list is then sorted again by Section's
   * own ordering.
   */
  void loadSection(DimensionName section) {
    document.setDimensionName(section);
    List<DimensionName> memberKeys;
    // With no member selection for the dimension, the sections list becomes empty rather than
    // null.
    MemberSelection memberSelection = settings.getMemberSelection(section);
    if (memberSelection == null) {
      memberKeys = Collections.emptyList();
    } else {
      memberKeys = new ArrayList<>(memberSelection.getMemberNames());
      // The names are copied before sorting, so the collection held by the member selection keeps
      // its order.
      Collections.sort(memberKeys);
    }
    List<Section> data = new ArrayList<>(memberKeys.size());
    for (DimensionName key : memberKeys) {
      // One entry per member name, in name order, as returned by the document.
      data.add(document.getSection(key));
    }
    sections = data;
    // The final order comes from Section's natural ordering, not from the member names.
    refreshSections();
    notifyChanged();
  }
  
  /**
   * Replaces the sections with a sorted copy.
   */
  final void refreshSections() {
    // Sorting a new copy leaves unchanged any earlier list already handed to a table by
    // SectionSource.
    sections = new ArrayList<>(sections);
    Collections.sort(sections);
  }
  
  /**
   * Resets the document only; no change notification or view update happens here.
   */
  final void resetDocument() {
    document.reset();
  }
  
  public ActionContext getActionContext() {
    return context;
  }
  
  public final NumberFormatPanel getEditorModel() {
    return editorModel;
  }
  
  public final PrintSettingsModel getSectionModel() {
    return sectionModel;
  }
  
  public final RowSource getPositionBinding() {
    return positionBinding;
  }
  
  public final RowSource getDimensionBinding() {
    return dimensionBinding;
  }
  
  public final TableSource getSectionSelection() {
    return sectionSelection;
  }
  
  public final RowSource getOrderBinding() {
    return orderBinding;
  }
  
  public final RowSource getMemberBinding() {
    return memberBinding;
  }
  
  
  public final RowSource getTranslationBinding() {
    return translationBinding;
  }
  
  public final LazyTableContent getTableModel() {
    return tableModel;
  }
  
  public RowSource<DocumentChoice> getDocumentChoices() {
    return documentChoices;
  }
  
  /**
   * DimensionSource and PositionListSource treat a null result as no selection; a selected value
   * that is not a Section throws ClassCastException.
   */
  final Section getSelectedSection()
  {
    return (Section)sectionSelection.getSelectedValue();
  }
  
  /**
   * Validates the current document against the labels of the known
   * dimensions.
   *
   * @return List of validation issues, empty if the document is valid.
   */
  public List<Message> getMemberLabels() {
    // Labels go into a set, so dimensions sharing a label count once.
    final Set<Label> labels = new HashSet<>();
    for (final DimensionInfo dimension : dimensions)
      labels.add(dimension.label());
    // An empty result means the document is valid; createDocument rejects any non-empty result.
    return document.validate(settings, labels);
  }
  
  /**
   * Returns the document being modified.
   *
   * @return Document object.
   */
  public WatermarkDocument getDocument() {
    return document;
  }
  
  /**
   * Requests the creation of the watermark specified in the form.
   *
   * @param resolver Dimension resolver.
   * @return {@code null} if the resolver did not resolve the dimensions;
   * otherwise, the created instance.
   */
  public DocumentModel createDocument(PointOfViewSelector resolver)
  {
    // Preconditions are checked in order: task factory, application id, then document validity,
    // all before the resolver is consulted.
    if (taskFactory == null)
      throw new IllegalStateException("Server is not set!!");
    if (applicationId == null)
      throw new IllegalStateException("Application Id is not set!!");
    // Any validation message aborts here with IllegalArgumentException.
    if (getMemberLabels().size() != 0)
      throw new IllegalArgumentException("This document specification is not valid!!");  
  
    // Build a fresh document from the original state.
    final DocumentDefinition spec = document.getState().createStore().build().toMasterSpec().build();
    // The resolver offers the members of the spec's parameters over the ledgers of the settings.
    final List parameters = new ParameterRangeList(Collections.singletonList(spec))
        .list(settings, null, ResponsibilityKeys.EMPTY, new DimensionExpression(null));
    // A false result returns null.
    if (!resolver.select(parameters, getDimensionTree(), true))
      return null;
    // Reached only when select returned true; the pick is stored so the next call passes it back
    // to the resolver as its starting tree.
    final PointOfView tree = resolver.getSelection();
    setSelectedTree(tree);
    // No server command calculates a spec that is not saved: the document is laid out over the
    // ledgers of the settings, with no values.
    final DocumentModel newDocumentInfo = DocumentModel.preview(spec, tree, settings);
    // The locale is applied before the document is shown.
    newDocumentInfo.setLocale(localeContext.getLocale());

    return newDocumentInfo;
  }
  
  /**
   * Returns the dimension tree that has the current selection.
   *
   * @return Selection tree.
   */
  private PointOfView getDimensionTree()
  {
    return selectedTreeHolder.getPov();
  }
  
  /**
   * Sets the dimension tree that has the current selection.
   *
   * @param dimensionTree Selection tree.
   */
  private void setSelectedTree(PointOfView dimensionTree)
  {
    selectedTreeHolder.setPov(dimensionTree);
  }
  
  /**
   * Requests the list of dimensions from the server.
   *
   * @return List of dimensions.
   */
  private List<DimensionInfo> getDimensionList()
  {
    return ListUtil.toList(
        taskFactory.execute(new DimensionListRequest(
        applicationId, taskFactory.getSession())).getDimensions());
  }
  
  /**
   * Updates the view.
   */
  private void refreshView()
  {
    updateView();
  }
  
  /**
   * Marks model as changed and updates view.
   */
  public final void notifyChanged()
  {
    // The modified flag is set before the view update, so the refreshed view already sees it.
    setModified(true);
    refreshView();
  }
  
  @Override
  public boolean hasChanges() {
    // Derived from state equality, independently of the modified flag that notifyChanged sets.
    return !document.getState().equals(originalDocumentState);
  }
  
  @Override
  public Object getRawValue() {
    return document;
  }
  
  @Override
  public FormatSpec getFormat() {
    return document.getFormat();
  }
  
  @Override
  public void setFormat(FormatSpec format) {
    // The format is written first and notifyChanged follows, unlike DocumentSource.setFormat,
    // which only writes.
    document.setFormat(format);
    notifyChanged();
  }
  
  // Settings.
  WatermarkDocument document;
  /**
   * Source of dimension names, member selections and dimension definitions for this form and its
   * sources.
   */
  LedgerRegistry settings;
  List<DimensionInfo> dimensions;
  
  /**
   * Sections of the current dimension, sorted; loadSection and refreshSections replace this list
   * rather than editing it, and SectionSource reads it.
   */
  List<Section> sections;
  
  /**
   * original document state to determine if the user has edited
   * document or not.
   */
  private final DocumentState originalDocumentState;

  /**
   * Applied to each preview model that createDocument returns.
   */
  private final LocaleContext localeContext;
  // Server.
  private final TaskFactory taskFactory;
  
  // Active application id.
  private final ApplicationId applicationId;
  
  // View context.
  private final ActionContext context = new DimensionActionContext(this);
  
  // UI models.
  private final NumberFormatPanel editorModel;
  private final PrintSettingsModel sectionModel;
  private final LazyTable sectionSelection;
  final LazySelection sectionToggle;
  private final RowSource positionBinding;
  final LazySelection positionToggle;
  private final RowSource dimensionBinding;
  final LazySelection memberToggle;
  final LazySelection orderToggle;
  private final RowSource orderBinding;
  private final RowSource memberBinding;
  private final RowSource translationBinding;
  private final LazyTableContent tableModel;
  private final RowSource<DocumentChoice> documentChoices;
  
  // Expression context
  private final ExpressionContext expressionContext;
  
  // Dimension selection.
  private final PointOfViewHolder selectedTreeHolder =
      new PointOfViewHolder();
  
  // Child model group.
  private final ModelGroup group = new ModelGroup();
  
  // Dimension name/type data.
  static final String[] TAB_NAMES = {DIMENSION_NAME, POSITION_NAME, ORDER_NAME,
      MEMBER_LIST_NAME, MEMBER_NAME, TRANSLATION_TABLE_NAME};
  /**
   * Six value types, one per name in TAB_NAMES at the same position.
   */
  static final Class[] TAB_TYPES = {DimensionDefinition.class, SectionPosition.class,
      Integer.class, DimensionInfo.class, Member.class,
      DimensionInfo.class};
  
  // Indices of the entries above.
  private static final int DIMENSION_INDEX = 0;
  /**
   * These constants give positions 0 to 5 in both arrays; for example ORDER_INDEX 2 pairs
   * ORDER_NAME with Integer.class.
   */
  private static final int POSITION_INDEX = 1;
  private static final int ORDER_INDEX = 2;
  private static final int MEMBER_LIST_INDEX = 3;
  private static final int MEMBER_INDEX = 4;
  private static final int TRANSLATION_INDEX = 5;


  /** The editor as the form properties page makes it: the project is the application. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public DimensionFormModel(LedgerRegistry settings, List dimensions,
      com.misalia.app.common.document.LayoutBinding document, LocaleContext localeContext,
      TaskFactory taskFactory, com.misalia.app.data.model.project.Project project,
      ModelContext parent, ExpressionContext expressionContext) {
    // The document and project must be a WatermarkDocument and an ApplicationId at run time, or
    // these casts throw ClassCastException; the list cast is unchecked, so its elements are not
    // verified here.
    this(settings, (List<DimensionInfo>) dimensions, (WatermarkDocument) document, localeContext,
        taskFactory, (ApplicationId) project, parent, expressionContext);
  }
}
