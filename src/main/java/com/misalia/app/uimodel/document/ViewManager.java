package com.misalia.app.uimodel.document;

import com.misalia.client.session.TaskFactory;
import com.misalia.app.api.domain.access.Role;
import com.misalia.app.api.domain.operation.DataScope;
import com.misalia.app.api.domain.operation.Operation;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.model.ModelFactory;
import com.misalia.app.data.request.admin.OperationCommand;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.editor.ApplicationSelector;
import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.app.uimodel.dimension.DimensionPageModel;
import com.misalia.app.uimodel.dimensions.DimensionsModel;
import com.misalia.app.uimodel.permission.PermissionModel;
import com.misalia.app.uimodel.options2.OptionsModel;
import com.misalia.app.uimodel.forms.AccessPermissionModel;
import com.misalia.app.uimodel.forms.FormsUiModel;
import com.misalia.app.uimodel.access.ParticipantModel;
import com.misalia.app.uimodel.participant.ParticipantTableModel;
import com.misalia.app.uimodel.selection.CandidateModel;
import com.misalia.app.uimodel.periodunit.PeriodUnitModel;
import com.misalia.app.uimodel.labels.LabelModel;
import com.misalia.app.uimodel.design.DesignModel;
import com.misalia.app.uimodel.route.RoutePresenter;
import com.misalia.app.uimodel.translation.DesignTablesUiModel;
import com.misalia.app.uimodel.scripting.ScriptSelectionModel;
import com.misalia.app.uimodel.scripting.ScriptRunModel;
import com.misalia.app.uimodel.table.TableModel;
import com.misalia.app.uimodel.process.ProcessAdminUiModel;
import com.misalia.app.uimodel.ledger.LedgerModel;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.app.uimodel.basicadmin.BasicAdminModel;
import com.misalia.app.uimodel.basicadmin.LedgerEditionPanel;
import com.misalia.app.uimodel.basicadmin.ScenarioPanel;
import com.misalia.basis.runtime.ErrorInfo;
import com.misalia.basis.runtime.ServiceContext;
import com.misalia.basis.tasks.TaskService;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.lang.ValueSource;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.command.Command;

import com.misalia.app.core.design.model.Design;
import com.misalia.app.data.model.candidate.CandidateSource;
import com.misalia.app.domain.access.model.AccountSession;
import com.misalia.app.domain.design.model.DesignDocument;
import com.misalia.app.model.core.project.Project;
import com.misalia.app.model.ledger.core.LedgerContext;
import com.misalia.app.common.binding.Handler;
import com.misalia.app.common.metadata.Metadata;
import com.misalia.app.common.ui.LazyHolder;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.uimodel.editor.EntryHolder;
import com.misalia.basis.message.OperationResult;
import com.misalia.app.model.core.state.ManagerState;
import com.misalia.app.server.connection.info.ConnectionKey;
import com.misalia.app.uimodel.editor.MetadataCache;
import com.misalia.app.model.core.state.Selection;
import com.misalia.app.model.core.state.SelectionFlag;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.locale.label.LabelScheme;
import com.misalia.basis.message.MessageHandler;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.message.NullGroupListener;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * Owns the current ViewSelection and hands out the view models. The conditions created here are
 * shared by every model, so all of them read the same live state.
 */
public final class ViewManager extends ApplicationModel {
	public static final int DATA_FLAG = DataScope.DATA.mask;
	public static final int EDITION_FLAG = DataScope.EDITION.mask;
	public static final int WORKSPACE_FLAG = DataScope.WORKSPACE.mask;
	/**
	 * Sum of the three scope masks, used by selections that apply in every scope.
	 */
	static final int ALL_FLAGS = DATA_FLAG + EDITION_FLAG + WORKSPACE_FLAG;
	/**
	 * Group bits are distinct powers of two; noObjectsGroup is their union, 16 + 32 + 64 = 112.
	 */
	static final int designGroup = 16;
	static final int maintenanceGroup = 32;
	static final int executionGroup = 64;
	static final int noObjectsGroup = 112;
	final Condition editEnabled;
	final Condition readOnlyEnabled;
	private final Condition notStartedEnabled;
	private final Condition adminEnabled;
	private final ModelFactory dimensionFactory;
	private final ModelFactory accessFactory;
	private final ModelFactory ledgerFactory;
	private final ModelFactory historyFactory;
	private final ModelFactory transferFactory;
	private final ModelFactory reportFactory;
	private final ModelFactory summaryFactory;
	private final ModelFactory authorityFactory;
	final DesignSelectedSupplier designSelectedSupplier;
	private final StateProperty<ViewSelection> selectionState;
	private final Translator<com.misalia.framework.core.job.Job, com.misalia.framework.core.job.Job> dataCache;
	private final FileActions selectionController;
	private final DialogFactory writerSink;
	
	public ViewManager(final TaskFactory factory, final LocaleContext locale, final Translator<com.misalia.framework.core.job.Job, com.misalia.framework.core.job.Job> cache, final ServiceContext service, final TaskService taskService) {
		super(factory, "MANAGER", locale, "manager", taskService, service, false);
		// editEnabled and readOnlyEnabled must be assigned before FileActions below, which
		// receives editEnabled directly.
		editEnabled = new EditableCondition(this);
		readOnlyEnabled = new ReadOnlyCondition(this);
		notStartedEnabled = new StateCondition(this);
		adminEnabled = new SaveEnabledCondition(this);
		dimensionFactory = new DimensionTaskFactory(this);
		accessFactory = new DimensionListTaskFactory(this);
		ledgerFactory = new PermissionTaskFactory(this);
		historyFactory = new HistogramTaskFactory(this);
		transferFactory = new TextTaskFactory(this);
		reportFactory = new ReportViewFactory(this);
		summaryFactory = new SummaryViewFactory(this);
		authorityFactory = new AuthorityViewFactory(this);
		designSelectedSupplier = new DesignSelectedSupplier(this);
		this.writerSink = new DialogFactory(this);
		dataCache = cache;
		this.selectionState = new StateProperty<>(this, getModelId(), ViewSelection.NO_OBJECTS_SELECTED, ViewSelection.DESIGN_BASIC_INFO_SELECTED);
		this.selectionController = new FileActions(this, editEnabled, getActionContext());
	}
	
	@Override
	protected void onLoad() {}
	
	public StateProperty<ViewSelection> getSessionData() {
		return selectionState;
	}
	
	/** The dimension whose page is shown: the view stack's object while that is a dimension; else null. */
	public com.misalia.app.domain.model.entity.DimensionDialog getCurrentDimension() {
		final Object selected = getSessionData().getSelected();
		return selected instanceof com.misalia.app.domain.model.entity.DimensionDialog
				? (com.misalia.app.domain.model.entity.DimensionDialog) selected : null;
	}

	public void select(final ViewSelection selection, final Object data) {
		// prepareSelection runs before the value changes, so it still sees the old selection.
		prepareSelection();
		getSessionData().setValue(selection, data);
	}
	
	DocumentModel createTransferView() {
		final DocumentModel m = new DocumentModel(this, dataCache);
		m.refresh();
		return m;
	}
	
	public FileActions getSelectionController() {
		return selectionController;
	}
	
	@Override
	public void setEditable(final boolean editable) {
		getSessionData().setChoice(editable, true);
	}
	
	@Override
	protected Pair<Boolean, ErrorInfo> runOperation(final Operation operation) {
		OperationCommand reply;
		// The role is taken when the command is built. The reply must be an OperationCommand,
		// otherwise the cast throws.
		final OperationCommand cmd = new OperationCommand(operation, getRole());
		reply = getCommandService().execute(cmd);
		return new Pair<Boolean, ErrorInfo>(reply.isSucceeded(), reply.getErrorInfo());
	}
	
	@Override
	public void setRole(final Role role) {
		super.setRole(role);
		// Re-apply the current selection so the views are rebuilt for the new role.
		if (getSessionData().getValue() != null && !getSessionData().getValue().equals(ViewSelection.NO_OBJECTS_SELECTED)) {
			try {
				// Value and extra are read before the reset below, which replaces the extra with
				// null.
				final ViewSelection select = getSessionData().getValue();
				final Object data = getSessionData().getExtra();
				// Passing through NO_OBJECTS_SELECTED turns the restore into a real change of
				// value, even when the same selection is applied again.
				select(ViewSelection.NO_OBJECTS_SELECTED, null);
				// Blocks the calling thread for 500 ms between the two selections. An interrupt
				// lands in the catch and skips the restore.
				Thread.currentThread().sleep(500L);
				select(select, data);
			} catch (final Exception ex) {
				// A failure is only printed, and the selection may then stay at
				// NO_OBJECTS_SELECTED.
				ex.printStackTrace();
			}
		}
	}
	
	@Override
	public boolean isFinished() {
		return isClosed();
	}
	
	@Override
	public String getTitle() {
		return "manager";
	}
	
	public void setOutput(final Writer output) {
		this.writerSink.output = output;
	}
	
	public Command getWriterSink() {
		return writerSink;
	}
	
	final boolean isDesignSelected() {
		// No selection yet counts as not design.
		if (getSessionData().getValue() == null) {
			return false;
		}
		return getSessionData().getValue().isDesign();
	}
	
	public final boolean isEditable() {
		// True when enabled, or when a non-DEFAULT role has a design selection, which includes
		// NO_OBJECTS_SELECTED.
		return isEnabled() || (getRole() != Role.DEFAULT && isDesignSelected());
	}
	
	@Override
	public List<Role> getAllowedStatuses() {
		// A new list on each call, always DEFAULT then EXTENDED.
		final List<Role> r = new ArrayList<>();
		r.add(Role.DEFAULT);
		r.add(Role.EXTENDED);
		return r;
	}
	
	/**
	 * The create methods build a fresh model on every call and refresh it before returning it.
	 */
	public final ApplicationSelector createEditView() {
		final ApplicationSelector m = new ApplicationSelector(this, applicationSupplier, editEnabled, adminEnabled, notStartedEnabled);
		m.refreshState();
		return m;
	}
	
	public CandidateModel createDefinitionView() {
		final CandidateModel m = new CandidateModel(getCommandService(), (CandidateSource) getCurrentAppModel(), getStateStore(), editEnabled, getTaskService());
		m.refreshState();
		return m;
	}
	
	public PeriodUnitModel createProcessView() {
		final PeriodUnitModel m = new PeriodUnitModel(getCommandService(), getCurrentAppModel(), editEnabled);
		m.refreshState();
		return m;
	}
	
	public LabelModel createDetailView() {
		final LabelModel m = new LabelModel(getCommandService(), (DesignDocument) getCurrentAppModel(), readOnlyEnabled);
		m.refreshState();
		return m;
	}
	
	public DimensionPageModel getDimensionView() {
		// The get methods go through the model cache keyed by factory, so repeated calls can
		// return the same instance. Each cast must match the type that factory creates.
		return (DimensionPageModel) getModelCache().get(dimensionFactory);
	}
	
	public DimensionsModel getAccessView() {
		return (DimensionsModel) getModelCache().get(accessFactory);
	}
	
	public PermissionModel getLedgerView() {
		return (PermissionModel) getModelCache().get(ledgerFactory);
	}
	
	public OptionsModel createMaskView() {
		final OptionsModel m = new OptionsModel(getCommandService(), getProject(), editEnabled);
		m.refreshState();
		return m;
	}
	
	public AccessPermissionModel createRouteView() {
		final AccessPermissionModel m = new AccessPermissionModel(getCommandService(), getProject(), editEnabled, getTaskService());
		m.refreshState();
		return m;
	}
	
	public ParticipantTableModel createPartView() {
		final ParticipantTableModel m = new ParticipantTableModel(getCommandService(), (AccountSession) getCurrentAppModel(), getAccountStore(), readOnlyEnabled, getTaskService());
		m.refreshState();
		return m;
	}
	
	public ParticipantModel createProcessSpecView() {
		final ParticipantModel m = new ParticipantModel(getCommandService(), (AccountSession) getCurrentAppModel(), readOnlyEnabled, getTaskService());
		m.refreshState();
		return m;
	}
	
	public FormsUiModel getHistoryView() {
		return (FormsUiModel) getModelCache().get(historyFactory);
	}
	
	public RoutePresenter getTransferView() {
		return (RoutePresenter) getModelCache().get(transferFactory);
	}
	
	public DesignModel getReportView() {
		return (DesignModel) getModelCache().get(reportFactory);
	}
	
	public DesignTablesUiModel getSummaryView() {
		return (DesignTablesUiModel) getModelCache().get(summaryFactory);
	}
	
	public ScriptSelectionModel getAuthorityView() {
		return (ScriptSelectionModel) getModelCache().get(authorityFactory);
	}
	
	public TableModel createTableView() {
		final TableModel m = new TableModel(getCommandService(), this, getCurrentAppModel(), getStateStore(), readOnlyEnabled, applicationState, getLicenseStore());
		m.refreshState();
		return m;
	}
	
	public ProcessAdminUiModel createTranslationView() {
		final ProcessAdminUiModel m = new ProcessAdminUiModel(this, readOnlyEnabled, getCommandService(), getCurrentAppModel());
		m.load();
		return m;
	}
	
	public BasicAdminModel createBasicAdminView() {
		final BasicAdminModel m = new BasicAdminModel(getCommandService(), getTaskService(), (LedgerContext) getCurrentAppModel(), readOnlyEnabled);
		m.reset();
		return m;
	}
	
	public LedgerEditionPanel createBasicAdminDialog() {
		final LedgerEditionPanel p = new LedgerEditionPanel(getCommandService(), getTaskService(), (LedgerContext) getCurrentAppModel(), readOnlyEnabled);
		p.reload();
		return p;
	}
	
	public ScenarioPanel createBasicAdminPanel() {
		final ScenarioPanel p = new ScenarioPanel(getCommandService(), (LedgerContext) getCurrentAppModel(), readOnlyEnabled);
		p.refreshState();
		return p;
	}
	
	public LedgerModel createLedgerView() {
		final LedgerModel v = new LedgerModel(this, getCurrentAppModel(), getLedgerSource());
		v.refresh();
		return v;
	}
	
	public ScriptRunModel createScriptRunView() {
		final ScriptRunModel m = new ScriptRunModel(this, readOnlyEnabled, applicationSupplier, (Design) getCurrentAppModel(), getTaskService());
		m.refreshState();
		return m;
	}

	/** A new model of the open application's ledger change history, which the ledger history dialog shows. */
	public LedgerHistoryModel createScriptView() {
		final ApplicationEntry application = (ApplicationEntry) getCurrentAppDescriptor();
		return new LedgerHistoryModel(getCommandBus(), application == null ? null : application.applicationId);
	}

	/** Whether the ledger history may be opened: an application is open. */
	public boolean isHistoryEnabled() {
		return hasApplication();
	}

	/**
	 * The application open now, which the page models follow (the scope that they are made in); it
	 * stands for the model's application supplier, whose metadata the page models do not read.
	 */
	final ApplicationScope applicationSupplier = new ApplicationScope(this);

	/** The listeners that may veto a change of the selection: those of the model's dialogs. */
	WeakListenerSet getModelId() {
		return getDialogs();
	}

	/** The scope of the file actions: the application that the page models follow. */
	Handler<Object> getActionContext() {
		return applicationSupplier::get;
	}

	/** The application open now, as the file tasks take it; null while none is open. */
	Project getProject() {
		return (Project) getCurrentAppModel();
	}

	/** Whether an application is open. */
	boolean hasProject() {
		return hasApplication();
	}

	/** The label that the open application goes by; null while none is open. */
	LabelScheme getScheme() {
		final Label label = getCurrentSelection();
		return label == null ? null : () -> label;
	}

	/** Where the file tasks show their messages: the model's licence store, else nowhere. */
	MessageListener getMessageListener() {
		return NullGroupListener.orNoOp(getLicenseStore());
	}

	/**
	 * Opens the application that a file task created or restored (its entry among the applications
	 * of the user); null closes the open one.
	 */
	void setCreatedProject(final Project project) {
		ApplicationEntry created = null;
		if (project != null) {
			for (final ApplicationEntry entry : createAppListState().getApplications()) {
				if (project.equals(entry.application)) {
					created = entry;
				}
			}
		}
		setCurrentApplication(created);
	}

	/** Closed while not signed in, busy while a task works, else idle. */
	ManagerState getState() {
		if (!isLoggedIn()) {
			return ManagerState.CLOSED;
		}
		return isBusy() ? ManagerState.BUSY : ManagerState.IDLE;
	}

	/** The selection of the view: empty while no object is selected. */
	Selection getSelection() {
		final ViewSelection selection = getSessionData().getValue();
		if (selection == null || selection == ViewSelection.NO_OBJECTS_SELECTED) {
			return Selection.of(SelectionFlag.EMPTY);
		}
		return Selection.of();
	}

	/** Whether the design pages may load their lists: while an application is open. */
	public boolean isLoadable() {
		return hasApplication();
	}

	/** Where the route page's copy and paste show their messages: the file tasks' listener. */
	public MessageHandler getMessageHandler() {
		final MessageListener listener = getMessageListener();
		return listener::show;
	}

	/** Whether the route page may load its routes: while a design node is selected. */
	public boolean isRouteDesignEnabled() {
		return isDesignSelected();
	}

	/** Selects the view for the data. */
	public void publish(final ViewSelection selection, final Object data) {
		select(selection, data);
	}

	/** Whether an application is open. */
	boolean isDocumentOpen() {
		return hasApplication();
	}

	/** Whether the model is not locked (see {@link #isEditable()}). */
	boolean isUnlocked() {
		return !isEditable();
	}

	/** The session's command bus, which the page models send their requests on. */
	TaskFactory getCommandService() {
		return (TaskFactory) getCommandBus();
	}

	/** The page models that the factories made, one for each factory. */
	LazyHolder getModelCache() {
		return getChangeTracker();
	}

	/** The account rows of the open application, which the participant table edits. */
	com.misalia.app.uimodel.editor.MetadataStore getAccountStore() {
		return new ApplicationMetadataStore(getApplicationCache());
	}

	/** The structure of the open application, which the ledger page shows. */
	Metadata getLedgerSource() {
		return getApplicationState();
	}

	/** Refreshes the state before another selection is made. */
	void prepareSelection() {
		refresh();
	}

	/** Whether the model is done with opening an application: one is open. */
	boolean isClosed() {
		return hasApplication();
	}

	/** The metadata of the open application, cached in a file per application. */
	private final MetadataCache metadataCache = new MetadataCache();

	/** The metadata of the open application, as the design pages read it. */
	public MetadataCache getMetadataCache() {
		return metadataCache;
	}

	/** Whether a design node is selected (the design pages load their lists only then). */
	public boolean hasSelection() {
		return isDesignSelected();
	}

	@Override
	protected void onApplicationChanged() {
		metadataCache.setKey((ConnectionKey) getCurrentAppModel());
		onLoad();
	}

	@Override
	protected void applyEnabled(final boolean enabled) {
		setEditable(enabled);
	}

	@Override
	protected Pair<Boolean, OperationResult> computeLicenseState(final RecordRepository application) {
		final Pair<Boolean, ErrorInfo> state = runOperation(new Operation(application));
		return new Pair<Boolean, OperationResult>(state.first, state.second);
	}

	@Override
	public List<Role> listRoles() {
		return getAllowedStatuses();
	}


	/** What the form pages read the open application's metadata from: the metadata this model holds. */
	public com.misalia.app.uimodel.editor.EditorContext getProjectContext() {
		return new com.misalia.app.uimodel.editor.EditorContext(getApplicationCache());
	}

	/** The session's task service, which the dimension editors' tasks report to. */
	public TaskService getSession() {
		return getTaskService();
	}

	/** The workspace's settings of the user's files: the encoding that is set. */
	public com.misalia.app.uimodel.encoding.EncodingSetting getWorkspace() {
		return getSelectionModel();
	}

	/** The format that the dimensions' members are written in: a name for each locale that names are edited in. */
	public com.misalia.app.common.dimension.definition.DimensionFormat getDimensionFormat() {
		return new com.misalia.app.common.dimension.definition.DimensionFormat(java.util.Arrays.asList(getLocales()));
	}

	/** The context in which the form pages' spec editors evaluate a form's expressions. */
	public ExpressionService getExpressionService() {
		return expressionService;
	}

	private final ExpressionService expressionService = () -> FORM_SPEC_EXPRESSIONS;

	/** The context of the expressions of a form's spec, as its editors check them. */
	static final com.misalia.app.common.textexp.ExpressionContext FORM_SPEC_EXPRESSIONS =
			new com.misalia.app.common.textexp.ExpressionContext2("ja;フォーム仕様;en;Form spec");

	/** Gives the context in which a form's spec expressions are evaluated. */
	public interface ExpressionService {
		com.misalia.app.common.textexp.ExpressionContext getContext();
	}
}
