package com.misalia.app.uimodel.dimension;

import com.misalia.app.common.model.RowSourceAdapter;
import com.misalia.app.data.access.requests.SaveDimensionRequest;
import com.misalia.app.swing.common.TreeDropHandler;
import com.misalia.app.uimodel.patterns.PatternModel;
import com.misalia.app.uimodel.patterns.PatternOwner;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.logging.Logger;
import com.misalia.client.session.TaskFactory;
import com.misalia.framework.ui.command.Command;

import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.tree.TreePath;

/**
 * Model for the dimension editor with tree and table views.
 */
public final class DimensionModel extends com.misalia.app.uimodel.editor.AbstractEditorModel implements PatternOwner {

	/**
	 * Offsets shared by the paired insert and replace actions; each pair is the same action class,
	 * built once with scopeAll and once with scopeSelected.
	 */
	private static final InsertionOffset scopeAll = new InsertionOffset(0);
	private static final InsertionOffset scopeSelected = new InsertionOffset(1);

	private static final Logger log = new Logger(DimensionModel.class);

	/**
	 * Key used in {@link #stateStore}.
	 */
	private final com.misalia.app.common.model.SubModelFactory stateKey = new StateModelFactory(this);

	/**
	 * Key used in {@link #stateStore}.
	 */
	private final com.misalia.app.common.model.SubModelFactory valueKey = new ValueModelFactory(this);

	/**
	 * Key used in {@link #stateStore}.
	 */
	private final com.misalia.app.common.model.SubModelFactory modelKey = new ContextModelFactory(this);

	/**
	 * Key used in {@link #stateStore}.
	 */
	private final com.misalia.app.common.model.SubModelFactory selectionKey = new SelectionModelFactory(this);

	/**
	 * Key used in {@link #stateStore}.
	 */
	private final com.misalia.app.common.model.SubModelFactory listModelKey = new ListModelFactory(this);

	/**
	 * Drop handler for the tree.
	 */
	private final TreeDropHandler dropHandler = new MemberDropHandler(this);

	/**
	 * Owning panel model.
	 */
	final DimensionsPanelModel panelModel;

	/**
	 * Catalog summary and metadata.
	 */
	private final com.misalia.app.uimodel.editor.CatalogState cache;

	/**
	 * Store for re-usable sub-models.
	 */
	private final com.misalia.app.common.ui.LazyHolder stateStore = new com.misalia.app.common.ui.LazyHolder();

	/**
	 * Executes load, save and remove requests.
	 */
	private final TaskFactory taskFactory;

	/**
	 * Denotes whether dimension structure is modifiable.
	 */
	private final boolean editable;

	/**
	 * Denotes whether entries may be created.
	 */
	private final boolean creatable;

	/**
	 * Denotes whether dimension data is read-only.
	 */
	final boolean readOnly;

	/**
	 * Denotes whether labels are case-sensitive.
	 */
	final boolean caseSensitive;

	/**
	 * Model for label and format of the loaded dimension.
	 */
	private final com.misalia.basis.text.format.LabelFormatModel labelModel = new FormatModel(this);

	/**
	 * Model for the selected path.
	 */
	private final com.misalia.basis.text.format.LabelFormatModel pathModel = new PathFormatModel(this);

	/**
	 * Model used for name of dimension loaded.
	 */
	private final com.misalia.app.common.binding.ValueSource<String> nameModel = new TranslatedTitleModel(this);

	/**
	 * Model for the dimension label.
	 */
	private final com.misalia.app.common.binding.ValueSource<String> subtitleModel = new DimensionLabelSource(this);

	/**
	 * Workbook source passed to load and remove requests.
	 */
	private final com.misalia.app.workbook.storage.files.WorkbookSource workbookSource;

	/**
	 * Dimension source passed to load and remove requests.
	 */
	private final com.misalia.app.uimodel.dimension.DimensionSource dimensionSource;

	/**
	 * Commands are built once with this model as owner, and each getter always returns the same
	 * instance.
	 */
	private final ValidateDeleteAction validateDeleteAction = new ValidateDeleteAction(this);

	private final AddRootChildAction newRootMemberModel = new AddRootChildAction(this);

	private final AppendChildAction newChildMemberModel = new AppendChildAction(this);

	/**
	 * newPrecedingSiblingModel and newSucceedingSiblingModel differ only in offset, as do
	 * pasteAsPrecedingSiblingModel and pasteAsSucceedingSiblingModel, and
	 * duplicateAsPrecedingSiblingModel and duplicateAsSucceedingSiblingModel.
	 */
	private final InsertRelativeAction newPrecedingSiblingModel = new InsertRelativeAction(this, scopeAll);

	private final InsertRelativeAction newSucceedingSiblingModel = new InsertRelativeAction(this, scopeSelected);

	private final CutNodeAction cutMemberModel = new CutNodeAction(this);

	private final SyncSelectionAction copyMemberModel = new SyncSelectionAction(this);

	private final RemoveFromRootAction pasteAsRootModel = new RemoveFromRootAction(this);

	private final PasteIntoAction pasteAsChildModel = new PasteIntoAction(this);

	private final ReplaceSiblingAction pasteAsPrecedingSiblingModel = new ReplaceSiblingAction(this, scopeAll);

	private final ReplaceSiblingAction pasteAsSucceedingSiblingModel = new ReplaceSiblingAction(this, scopeSelected);

	private final AddRootDimensionAction duplicateAsRootModel = new AddRootDimensionAction(this);

	private final AddChildDimensionAction duplicateAsChildModel = new AddChildDimensionAction(this);

	private final InsertAfterAction duplicateAsPrecedingSiblingModel = new InsertAfterAction(this, scopeAll);

	private final InsertAfterAction duplicateAsSucceedingSiblingModel = new InsertAfterAction(this, scopeSelected);

	/**
	 * These two need the task service, so they are assigned in the constructor instead of inline.
	 */
	private final CopyDimensionAction summaryModel;

	private final Command detailModel;

	/**
	 * Model for list preview.
	 */
	private final com.misalia.app.common.model.RowSource<com.misalia.app.common.dimension.struct.Member> memberListModel;

	/**
	 * Model for member selection and export format.
	 */
	final MemberExportingFormatSelectionModel memberSelectionModel;

	/**
	 * Currently loaded catalog; {@code null} if nothing is loaded.
	 */
	com.misalia.app.workbook.storage.files.CatalogHandle current;

	/**
	 * Selected node path in dimension tree.
	 */
	private TreePath selectedPath;

	/**
	 * Selected member.
	 */
	com.misalia.app.common.dimension.struct.Member selectedMember;

	com.misalia.app.common.dimension.struct.Member pendingMember;

	/**
	 * Token that is replaced whenever the state is reset or the item catalog reports a change.
	 */
	Object stateToken = new Object();

	/**
	 * Translator used for the title.
	 */
	Translator sink;

	/**
	 * Field initializers run before this body, so stateStore and the factory keys already exist
	 * when the list cache is fetched below.
	 */
	DimensionModel(final DimensionsPanelModel panelModel, TaskService taskService, TaskFactory taskFactory,
			com.misalia.app.workbook.storage.files.WorkbookSource workbookSource,
			com.misalia.app.uimodel.editor.CatalogState cache,
			com.misalia.app.uimodel.dimension.DimensionSource dimensionSource, boolean editable, boolean creatable,
			boolean readOnly) {
		super(panelModel);
		this.panelModel = panelModel;
		this.taskFactory = taskFactory;
		// Case sensitivity is read from the task factory's case mode once; later changes to the
		// mode are not seen by this model.
		this.caseSensitive = com.misalia.app.workbook.storage.options.CaseMode.SENSITIVE == taskFactory.getCaseMode();
		this.workbookSource = workbookSource;
		this.cache = cache;
		this.dimensionSource = dimensionSource;
		this.editable = editable;
		this.creatable = creatable;
		this.readOnly = readOnly;
		// Clears the selection and issues a fresh stateToken before any sub-model is registered.
		resetState();
		addSubModel(stateStore);
		// Wraps the list cache held in stateStore under listModelKey, so the row source and the
		// cache share one list.
		memberListModel = new RowSourceAdapter(this, getListCacheModel());
		summaryModel = new CopyDimensionAction(this, taskService);
		detailModel = new PasteDimensionAction(this, taskService);

		memberSelectionModel = new MemberExportingFormatSelectionModel(this);
		addSubModel(memberSelectionModel);
	}

	/**
	 * Retrieves the metrics format of the owning panel.
	 *
	 * @return DimensionFormat used
	 */
	com.misalia.app.common.dimension.definition.DimensionFormat getMetrics() {
		return panelModel.getFormat();
	}

	/**
	 * Retrieves member selection and export format model.
	 */
	public MemberExportingFormatSelectionModel getMemberSelectionModel() {
		return memberSelectionModel;
	}

	/**
	 * Denotes whether model contains read-only data.
	 *
	 * @return {@code true} if dimension contains read-only data; {@code false} otherwise
	 */
	public boolean isReadOnly() {
		return readOnly;
	}

	/**
	 * Denotes whether model allows for editing dimension contents.
	 *
	 * @return {@code true} if editing dimension contents is possible; {@code false} otherwise
	 */
	public final boolean isEditable() {
		return editable;
	}

	@Override
	public PatternModel getPatternModel() {
		// A new PatternModel is built on every call. It is READ_ONLY whenever the model is not
		// editable. Needs a loaded dimension, since getDimensionData() returns null while current
		// is null.
		PatternModel model = new PatternModel(this, resolveViewMode());
		model.setPattern(getDimensionData().getPattern());
		return model;
	}

	/**
	 * Resolves current view mode.
	 */
	private com.misalia.app.common.model.ViewMode resolveViewMode() {
		if (editable) {
			return getViewMode();
		} else {
			return com.misalia.app.common.model.ViewMode.READ_ONLY;
		}
	}

	/**
	 * Denotes whether model allows for creating dimension contents.
	 *
	 * @return {@code true} if creating dimension contents is allowed; {@code false} otherwise
	 */
	final boolean isCreatable() {
		return creatable;
	}

	/**
	 * Sets the translator used for the title.
	 *
	 * @param sink translator
	 */
	public void setSink(Translator sink) {
		this.sink = sink;
	}

	/**
	 * Denotes whether current dimension data is locked.
	 *
	 * @return {@code true} if dimension data is locked; {@code false} otherwise
	 */
	@Override
	public boolean isLocked() {
		// Needs a loaded dimension; with none loaded getDimensionData() returns null.
		return getDimensionData().isLocked();
	}

	/**
	 * Denotes whether the dimension is closed to changes.
	 *
	 * @return {@code true} if no dimension is open or it is write-protected; {@code false} otherwise
	 */
	public final boolean isDisabled() {
		// Closed to changes while no dimension is open, even before any data is consulted.
		if (!isOpen()) {
			return true;
		}
		return getDimensionData().isWriteProtected();
	}

	/**
	 * Denotes whether the item catalog state is locked.
	 *
	 * @return {@code true} if no dimension is open, the model is not editable or the state is locked
	 */
	final boolean canSaveTo() {
		// A true result means locked: StateModelCallbacks hands it to the item catalog as
		// isLocked.
		if (!isOpen()) {
			return true;
		}
		if (!isEditable()) {
			return true;
		}
		return getDimensionData().isStateLocked();
	}

	/**
	 * Denotes whether the dimension content is locked.
	 *
	 * @return {@code true} if no dimension is open, the model is not editable or the content is locked
	 */
	final boolean canLoadFrom() {
		// A true result means locked: ContextProvider hands it to the table model as isLocked.
		if (!isOpen()) {
			return true;
		}
		if (!isEditable()) {
			return true;
		}
		return getDimensionData().isContentLocked();
	}

	/**
	 * Checks the given label against the selected member.
	 *
	 * @param label label value
	 */
	boolean canChangeLabel(com.misalia.basis.text.format.LabelSetting label) {
		if (!isOpen()) {
			return true;
		}
		if (current == null) {
			return true;
		}
		if (selectedMember == null) {
			return true;
		}

		if (getDimensionData().hasLabel(selectedMember, label, caseSensitive)) {
			return true;
		}

		if (isReadOnly() && !isEditable()) {
			return true;
		}

		if (!isReadOnly() && !isCreatable()) {
			return true;
		}

		com.misalia.app.common.dimension.meta.MemberType memberType = selectedMember.getKind();
		if (memberType == null) {
			return false;
		}

		boolean result;
		if (!com.misalia.app.common.dimension.labels.LabelRules.isDefault(label) && !memberType.isStructural()) {
			result = !isReadOnly();
		} else {
			result = isReadOnly() && caseSensitive;
		}
		return result == false;
	}

	/**
	 * Retrieves label format model.
	 *
	 * @return label format model
	 */
	public com.misalia.basis.text.format.LabelFormatModel getLabelModel() {
		return labelModel;
	}

	/**
	 * Retrieves title model.
	 *
	 * @return title model
	 */
	public com.misalia.app.common.binding.ValueSource<String> getTitleModel() {
		return nameModel;
	}

	/**
	 * Retrieves subtitle model.
	 *
	 * @return subtitle model
	 */
	public com.misalia.app.common.binding.ValueSource<String> getSubtitleModel() {
		return subtitleModel;
	}

	/**
	 * Retrieves item catalog model.
	 *
	 * @return item catalog model
	 */
	public com.misalia.app.uimodel.labels2.ItemCatalog getDialogModel() {
		// The cast relies on stateKey's factory creating an ItemCatalog.
		return (com.misalia.app.uimodel.labels2.ItemCatalog) stateStore.get(stateKey);
	}

	/**
	 * Retrieves table model.
	 *
	 * @return table model
	 */
	public DimensionTableModel getTableModel() {
		// The cast relies on modelKey's factory creating a DimensionTableModel.
		return ((DimensionListModel) stateStore.get(modelKey)).getTableModel();
	}

	/**
	 * Retrieves tree model of the loaded dimension.
	 *
	 * @return tree model of the loaded dimension
	 */
	public com.misalia.app.common.list.ObservableTreeModel getFieldModel() {
		// The cast relies on the sub-model created for valueKey being an ObservableTreeModel.
		return (com.misalia.app.common.list.ObservableTreeModel) stateStore.get(valueKey);
	}

	/**
	 * Retrieves drop handler for the tree.
	 *
	 * @return drop handler for the tree
	 */
	public TreeDropHandler getSwingModel() {
		return dropHandler;
	}

	/**
	 * Retrieves cached list model of members.
	 *
	 * @return cached list model of members
	 */
	private com.misalia.app.common.model.ListCache<com.misalia.app.common.dimension.struct.Member> getListCacheModel() {
		return (com.misalia.app.common.model.ListCache) stateStore.get(listModelKey);
	}

	/**
	 * Retrieves model used for dimension list table.
	 *
	 * @return model used for dimension list table
	 */
	public com.misalia.app.common.model.RowSource<com.misalia.app.common.dimension.struct.Member> getMemberListModel() {
		return memberListModel;
	}

	/**
	 * Retrieves model used for property panel.
	 *
	 * @return model used for property panel
	 */
	public com.misalia.app.uimodel.labels2.PropertyPanelModel getTreeModel() {
		// The cast relies on selectionKey's factory creating a PropertyPanelModel.
		return (com.misalia.app.uimodel.labels2.PropertyPanelModel) stateStore.get(selectionKey);
	}

	/**
	 * Denotes whether the passed value is an acceptable member.
	 *
	 * @param newValue list value to be checked
	 * @return {@code true} if the argument is accepted; {@code false} otherwise
	 */
	public boolean isAcceptable(Object newValue) {
		// Null fails the instanceof test too, so null and non-members are both rejected here.
		if (!(newValue instanceof com.misalia.app.common.dimension.struct.Member)) {
			return false;
		}
		com.misalia.app.common.dimension.struct.Member member = (com.misalia.app.common.dimension.struct.Member) newValue;
		if (member == null) {
			return true;
		}
		com.misalia.app.common.dimension.meta.MemberType memberType = member.getKind();
		// Read-only data accepts every member that is not ENTRY, including members with no type.
		// Otherwise only ENTRY members are accepted.
		if (isReadOnly()) {
			return memberType != com.misalia.app.common.dimension.meta.MemberType.ENTRY;
		} else {
			return memberType == com.misalia.app.common.dimension.meta.MemberType.ENTRY;
		}
	}

	/**
	 * Denotes whether the member of the passed tree node is acceptable; the tree shows other
	 * nodes as inactive.
	 *
	 * @param node tree node to be checked
	 * @return {@code true} if the node's member is accepted; {@code false} otherwise
	 */
	public boolean isActiveNode(Object node) {
		return node instanceof com.misalia.app.common.dimension.struct.MemberNode
				&& isAcceptable(((com.misalia.app.common.dimension.struct.MemberNode) node).getMember());
	}

	/**
	 * Retrieves selected member.
	 *
	 * @return selected member; {@code null} if no member is selected
	 */
	public com.misalia.app.common.dimension.struct.Member getSelectedMember() {
		return selectedMember;
	}

	/**
	 * Denotes whether the selected member is allowed.
	 *
	 * @return {@code true} if no member is selected or the selected member is allowed; {@code false} otherwise
	 */
	public boolean hasSelectedMember() {
		// True with no selection, so an empty selection never counts as disallowed.
		if (selectedMember == null) {
			return true;
		}
		return isMemberAllowed(selectedMember);
	}

	/**
	 * Denotes whether member is allowed to be selected in member list.
	 */
	private boolean isMemberAllowed(com.misalia.app.common.dimension.struct.Member member) {
		if (member == null) {
			return true;
		}
		com.misalia.app.common.dimension.meta.MemberType memberType = member.getKind();
		if (memberType == null) {
			return false;
		}
		// GROUP and ITEM are allowed only when the model is not editable, and ENTRY only when it
		// is not creatable. A null type gives false, and any other type throws.
		switch (memberType) {
			case GROUP:
				return !isEditable();
			case ITEM:
				return !isEditable();
			case ENTRY:
				return !isCreatable();
			default:
				throw new IllegalArgumentException("Unexpected member type [" + memberType + "]");
		}
	}

	/**
	 * Sets selected value.
	 *
	 * @param member new selected member; {@code null} denotes empty selection
	 */
	void selectMember(com.misalia.app.common.dimension.struct.Member member) {
		selectedMember = member;
		selectedPath = null;
		fireChanged();
	}

	/**
	 * Retrieves path model.
	 *
	 * @return path model
	 */
	public com.misalia.basis.text.format.LabelFormatModel getPathModel() {
		return pathModel;
	}

	/**
	 * Retrieves path model.
	 */
	public com.misalia.basis.text.format.LabelFormatModel getPathSource() {
		return pathModel;
	}

	/**
	 * Retrieves selected path.
	 *
	 * @return selected path; {@code null} denotes empty selection
	 */
	public TreePath getSelectedPath() {
		return selectedPath;
	}

	/**
	 * Retrieves last node from selected path.
	 */
	public com.misalia.app.common.dimension.struct.MemberNode getSelectedNode() {
		if (getSelectedPath() == null) {
			return null;
		}
		// Every node in the dimension tree is expected to be a MemberNode.
		return (com.misalia.app.common.dimension.struct.MemberNode) getSelectedPath().getLastPathComponent();
	}

	/**
	 * Sets selected value.
	 *
	 * @param newValue new selected object; {@code null} denotes empty selection
	 */
	public void setSelectedPath(TreePath newValue) {
		// The selected member is always derived from the path's last node, so path and member
		// never disagree after this call.
		this.selectedPath = newValue;
		if (newValue == null) {
			selectedMember = null;
		} else {
			selectedMember = getSelectedNode().getMember();
		}
		// Index -1 clears the list selection, so the member list does not keep showing a different
		// selection from the tree.
		getListCacheModel().select(-1);
		fireChanged();
	}

	/**
	 * Retrieves validate-delete command.
	 */
	public Command getStructure() {
		return validateDeleteAction;
	}

	/**
	 * Retrieves new-root-member command.
	 */
	public com.misalia.app.common.model.InsertCommand getNewRootMemberModel() {
		return newRootMemberModel;
	}

	/**
	 * Retrieves new-child-member command.
	 */
	public com.misalia.app.common.model.InsertCommand getNewChildMemberModel() {
		return newChildMemberModel;
	}

	/**
	 * Denotes whether member data may be edited.
	 *
	 * @return {@code true} if member data may be edited; {@code false} otherwise
	 */
	final boolean canEditMember() {
		// Editing needs an open, unprotected dimension and a selected member. The member's type
		// and the model flags then decide.
		if (isDisabled()) {
			return false;
		}
		if (getDimensionData().isWriteProtected()) {
			if (getSelectedPath() == null) {
				return false;
			}
		}
		if (getSelectedMember() == null) {
			return false;
		}
		return isMemberEditable(getSelectedMember());
	}

	/**
	 * Denotes whether member data may be edited.
	 *
	 * @return {@code true} if member data may be edited; {@code false} otherwise
	 */
	private boolean isMemberEditable(com.misalia.app.common.dimension.struct.Member member) {
		// For read-only data, ENTRY members and untyped members are never editable, and the rest
		// follow isEditable. Otherwise isCreatable alone decides.
		if (member == null) {
			return false;
		}

		if (isReadOnly()) {
			com.misalia.app.common.dimension.meta.MemberType memberType = member.getKind();
			if (memberType == null) {
				return false;
			} else if (memberType == com.misalia.app.common.dimension.meta.MemberType.ENTRY) {
				return false;
			} else {
				return isEditable();
			}
		} else {
			return isCreatable();
		}
	}

	/**
	 * Denotes whether editing is allowed.
	 *
	 * @return {@code true} if editing is allowed; {@code false} otherwise
	 */
	final boolean isEditAllowed() {
		return canEditMember();
	}

	/**
	 * Retrieves the new-preceding-sibling command.
	 */
	public com.misalia.app.common.model.InsertCommand getOpenModel() {
		return newPrecedingSiblingModel;
	}

	/**
	 * Retrieves the new-succeeding-sibling command.
	 */
	public com.misalia.app.common.model.InsertCommand getSaveModel() {
		return newSucceedingSiblingModel;
	}

	/**
	 * Retrieves the new-preceding-sibling command.
	 */
	public com.misalia.app.common.model.InsertCommand getPrecedingSiblingModel() {
		return newPrecedingSiblingModel;
	}

	/**
	 * Retrieves the new-succeeding-sibling command.
	 */
	public com.misalia.app.common.model.InsertCommand getSucceedingSiblingModel() {
		return newSucceedingSiblingModel;
	}

	/**
	 * Retrieves cut-member command.
	 */
	public Command getCutMemberModel() {
		return cutMemberModel;
	}

	/**
	 * Retrieves copy-member command.
	 */
	public Command getCopyMemberModel() {
		return copyMemberModel;
	}

	/**
	 * Retrieves paste-as-root command.
	 */
	public Command getPasteAsRootModel() {
		return pasteAsRootModel;
	}

	/**
	 * Retrieves paste-as-child-member command.
	 */
	public Command getPasteAsChildModel() {
		return pasteAsChildModel;
	}

	/**
	 * Retrieves paste-as-preceding-sibling command.
	 */
	public Command getPasteAsPrecedingSiblingModel() {
		return pasteAsPrecedingSiblingModel;
	}

	/**
	 * Retrieves paste-as-succeeding-sibling command.
	 */
	public Command getPasteAsSucceedingSiblingModel() {
		return pasteAsSucceedingSiblingModel;
	}

	/**
	 * Retrieves duplicate-as-root command.
	 */
	public Command getDuplicateAsRootModel() {
		return duplicateAsRootModel;
	}

	/**
	 * Retrieves duplicate-as-child-member command.
	 */
	public Command getDuplicateAsChildModel() {
		return duplicateAsChildModel;
	}

	/**
	 * Retrieves duplicate-as-preceding-sibling command.
	 */
	public Command getDuplicateAsPrecedingSiblingModel() {
		return duplicateAsPrecedingSiblingModel;
	}

	/**
	 * Retrieves duplicate-as-succeeding-sibling command.
	 */
	public Command getDuplicateAsSucceedingSiblingModel() {
		return duplicateAsSucceedingSiblingModel;
	}

	/**
	 * Retrieves summary command.
	 */
	public CopyDimensionAction getSummaryModel() {
		return summaryModel;
	}

	/**
	 * Retrieves detail command.
	 */
	public Command getDetailModel() {
		return detailModel;
	}

	/**
	 * Builds tree model.
	 *
	 * @return built tree model
	 */
	final com.misalia.app.common.list.ObservableTreeModel buildTreeView() {
		// Each built tree gets its own TreeChangeListener, so any edit to the tree reaches
		// structureChanged.
		com.misalia.app.common.list.ObservableTreeModel result = getDimensionData().createTreeModel();
		result.addTreeModelListener(new TreeChangeListener(this));
		return result;
	}

	/**
	 * Creates import task.
	 *
	 * @param sourceProvider source provider
	 * @param taskService task service used
	 * @return import command
	 */
	public Command createImportTask(com.misalia.basis.util.misc.ValueProvider<InputStream, Object> sourceProvider,
			TaskService taskService) {
		return new ImportTask(this, this, taskService, sourceProvider);
	}

	/**
	 * Creates export task.
	 *
	 * @param targetProvider target provider
	 * @param taskService task service used
	 * @return export command
	 */
	public Command createExportTask(
			com.misalia.basis.util.misc.ValueProvider<? extends OutputStream, Object> targetProvider,
			TaskService taskService) {
		return new ExportTask(this, this, taskService, targetProvider);
	}

	@Override
	public void load() {
		// The cached metadata is merged with the reply's, not replaced by it. The catalog is
		// attached before state is reset and listeners are notified.
		com.misalia.app.data.access.requests.LoadDimensionRequest reply = taskFactory
				.execute(new com.misalia.app.data.access.requests.LoadDimensionRequest(workbookSource, dimensionSource,
						cache.getSummary()));
		com.misalia.app.common.metadata.Metadata metadata = com.misalia.app.common.metadata.Metadata
				.merge(cache.getMetadata(), reply.getMetadata());
		cache.setMetadata(metadata);
		current = reply.getCatalog();
		current.attach();
		resetState();
		setModified(false);
		fireChanged();
		log.info("Loading ended.");
	}

	@Override
	public void save(boolean create) {
		// The catalog is detached for the save request. The saved workbook and dimension source
		// are then loaded again, so current afterwards is a fresh catalog.
		current.detach();
		com.misalia.app.workbook.storage.files.CatalogHandle previous = current;
		try {
			taskFactory.execute(new SaveDimensionRequest(current, create));
			com.misalia.app.workbook.storage.files.WorkbookSource newWrapper = current.getWorkbook();
			com.misalia.app.uimodel.dimension.DimensionSource newData = current.getDimensionSource();
			current = null;
			com.misalia.app.data.access.requests.LoadDimensionRequest reply = taskFactory
					.execute(new com.misalia.app.data.access.requests.LoadDimensionRequest(newWrapper, newData,
							cache.getSummary()));
			current = reply.getCatalog();
			com.misalia.app.common.metadata.Metadata metadata = com.misalia.app.common.metadata.Metadata
					.merge(cache.getMetadata(), reply.getMetadata());
			cache.setMetadata(metadata);
		} catch (RuntimeException ex) {
			if (current == null) {
				current = previous;
			}
			current.attach();
			resetState();
			fireChanged();
			throw ex;
		}
		// Only on success is the modified flag cleared and the panel's dimension list updated.
		current.attach();
		resetState();
		setModified(false);
		panelModel.updateDimensions();
		fireChanged();
	}

	@Override
	public boolean isLoadable() {
		return true;
	}

	@Override
	public boolean isSavable() {
		// Saving is offered only for editable models, while loading is always offered.
		return isEditable();
	}

	@Override
	public void remove(boolean forceRemove) {
		// Removal uses the sources given at construction, not those of the currently loaded
		// catalog.
		taskFactory.execute(new com.misalia.app.data.access.requests.RemoveDimensionRequest(workbookSource, dimensionSource,
				forceRemove));
	}

	@Override
	public void refresh() {
		panelModel.updateDimensions();
		fireChanged();
	}

	/**
	 * Retrieves dimension data currently loaded.
	 */
	public com.misalia.app.common.dimension.DimensionData getDimensionData() {
		// Null while nothing is loaded, and most callers check for that before use.
		if (current == null) {
			return null;
		}
		return current.getDimension();
	}

	/**
	 * The member tree changed (a member inserted, removed, moved or renamed): the dimension is
	 * modified and the views are told.
	 */
	final void structureChanged() {
		setModified(true);
		fireChanged();
	}

	/**
	 * Retrieves the member tree of the dimension currently loaded: its dimension data.
	 */
	com.misalia.app.common.dimension.DimensionData getMemberTree() {
		return getDimensionData();
	}

	/**
	 * Resets model state.
	 */
	private void resetState() {
		selectedPath = null;
		selectedMember = null;
		pendingMember = null;
		// A new token makes anything keyed on the old one see a change.
		stateToken = new Object();
	}

	/**
	 * Denotes whether saving dimension is allowed.
	 */
	final boolean canSave() {
		// The same split as isMemberEditable: read-only data needs isEditable, other data needs
		// isCreatable.
		if (isDisabled()) {
			return false;
		}
		if (isReadOnly()) {
			return isEditable();
		} else {
			return isCreatable();
		}
	}

	/**
	 * Reads the dimension that the editor was made for (its factory calls it before the editor is
	 * handed out).
	 */
	public void initialize() {
		load();
	}

	/**
	 * Retrieves the dimension currently loaded, with its data.
	 *
	 * @return the loaded dimension; {@code null} if nothing is loaded
	 */
	com.misalia.app.workbook.storage.files.CatalogHandle getDimension() {
		return current;
	}

	/**
	 * Retrieves how member files name the members: a name column for each locale that names are
	 * edited in.
	 */
	com.misalia.basis.util.locale.LocaleFormatter getFormatSettings() {
		return new com.misalia.basis.util.locale.LocaleFormatter(getSettings());
	}

}
