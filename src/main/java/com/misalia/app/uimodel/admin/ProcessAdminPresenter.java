package com.misalia.app.uimodel.admin;

import com.misalia.app.api.core.model.LedgerDefinitionData;
import com.misalia.app.api.domain.core.AccessPermissionTypeItem;
import com.misalia.app.command.model.general.LicenseStateQuery;
import com.misalia.app.common.binding.Condition;
import com.misalia.app.common.binding.ModelHost;
import com.misalia.app.common.binding.ModelAction;
import com.misalia.app.common.ui.ModelContext;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.list.SelectableValue;
import com.misalia.app.common.mlgadgets.NewItem;
import com.misalia.app.common.model.Editability;
import com.misalia.app.core.design.model.Design;
import com.misalia.app.common.nav.NavTreeModel;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.app.domain.design.structure.AccessPermissionDefinition;
import com.misalia.app.domain.entity.core.ScriptDef;
import com.misalia.app.domain.entity.design.TranslationTableDef;
import com.misalia.app.domain.entity.design.ProcessDef;
import com.misalia.app.domain.design.workflow.SubmissionRouteDefinition;
import com.misalia.app.creation.ExtractApplicationDefinition;
import com.misalia.app.csvexport.CreateAccessPermissionTypeCommand;
import com.misalia.app.csvexport.CreateLedgerDefinitionCommand;
import com.misalia.app.csvexport.RetrieveAccessPermissionTypesCommand;
import com.misalia.app.csvexport.RetrieveLedgerDefinitionList;
import com.misalia.app.domain.entity.core.DetailState;
import com.misalia.app.domain.entity.core.ListState;
import com.misalia.app.domain.admin.state.DocumentFlag;
import com.misalia.app.domain.admin.state.EditMode;
import com.misalia.app.domain.model.role.Role;
import com.misalia.app.form.task.CreateFormList;
import com.misalia.app.form.task.CreateProcessDefinition;
import com.misalia.app.form.task.CreateSubmissionRouteDefinition;
import com.misalia.app.form.task.CreateTranslationTableDefinition;
import com.misalia.app.form.task.FormListIndex;
import com.misalia.app.form.task.ProcessDefinitionList;
import com.misalia.app.form.task.RetrieveTranslationTableListTask;
import com.misalia.app.form.task.RouteDefinitionListTask;
import com.misalia.app.ledger.model.RoleSet;
import com.misalia.app.model.design.access.RecordRepository;
import com.misalia.app.model.store.entity.ApplicationEntry;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.uimodel.editor.ApplicationModel;
import com.misalia.app.uimodel.files.DesignPresenter;
import com.misalia.app.uimodel.files.ViewEvent;
import com.misalia.app.uimodel.selection.SelectionBus;
import com.misalia.app.uimodel.access.DesignAccessModel;
import com.misalia.app.uimodel.appinfo.AppBasicInfoModel;
import com.misalia.app.uimodel.main.MainModel;
import com.misalia.app.uimodel.ledgerhistory.LedgerHistoryModel;
import com.misalia.app.uimodel.processadmin.ProcessAdminContext;
import com.misalia.app.uimodel.state.SessionModel;
import com.misalia.app.uimodel.candidate.CandidateModel;
import com.misalia.app.uimodel.designform.FormAccessPanel;
import com.misalia.app.uimodel.editors.AccessEditor;
import com.misalia.app.uimodel.editors.ParticipantEditor;
import com.misalia.app.uimodel.ledgerinfo.LedgerInfoModel;
import com.misalia.app.uimodel.periodunit.PeriodUnitModel;
import com.misalia.app.uimodel.scenario.ScenarioEditor;
import com.misalia.app.uimodel.scenario.ScenarioTreeModel;
import com.misalia.app.uimodel.script.ScriptPanelModel;
import com.misalia.app.uimodel.text.TextEditModel;
import com.misalia.app.uimodel.translation.TranslationTableModel;
import com.misalia.app.uimodel.actions.ProcessDefinitionsModel;
import com.misalia.app.uimodel.routeselection.RouteModel;
import com.misalia.app.uimodel.view.ViewContext;
import com.misalia.app.uimodel.script.ScriptRunPanel;
import com.misalia.basis.label.Label;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.message.Message;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.message.OperationResult;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.text.i18n.LocalizedName;
import com.misalia.basis.text.i18n.MultilingualText;
import com.misalia.basis.util.codec.Pair;
import com.misalia.client.link.ServerLink;
import com.misalia.core.progress.ProgressMessage;
import com.misalia.core.progress.ProgressMonitor;
import com.misalia.core.task.TaskRunner;
import com.misalia.scripting.command.CreateScriptCommand;
import com.misalia.scripting.command.RetrieveScriptListCommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The manager's main model: the root of its screen models. It holds the link to the server that
 * every child model sends its requests on, the signed-in user's rights that decide which
 * navigator items are shown, and the selection bus on which the navigator trees select the page
 * to show. Pages with unsaved edits join its action group and may block a change of page. As the
 * other programs' main models, it is an application model: the application opened in it is
 * checked against its licence ({@link LicenseStateQuery}), whose result the messenger shows.
 */
public class ProcessAdminPresenter extends ViewContext implements NavTreeModel, PropertyChangeListener, SessionModel,
		MainModel {

	private final ServerLink link;
	private final Localizer resources;
	private final Object help;
	private final MessageListener messages;

	private final ActionGroup actionGroup = ActionGroup.create();
	private final SelectionBus<PermissionEvent> selectionBus = new SelectionBus<PermissionEvent>(actionGroup);

	/** The navigator's lists of the open application's items, each with its "new" command. */
	private final DesignList ledgerTree = new DesignList(this, PermissionEvent.DESIGN_LEDGER_BASIC_INFO_SELECTED,
			app -> getExecutor().execute(new RetrieveLedgerDefinitionList(app)).getLedgerDefinitions().stream()
					.map(com.misalia.app.domain.design.structure.LedgerDefinition::new).collect(Collectors.toList()),
			(app, item) -> getExecutor().execute(new CreateLedgerDefinitionCommand(app, item.getLabel(), item.getNames(),
					(LedgerDefinitionData) item.getBase())));
	private final DesignList accessPermissionTree = new DesignList(this, PermissionEvent.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED,
			app -> getExecutor().execute(new RetrieveAccessPermissionTypesCommand(app)).getPermissionTypes().stream()
					.map(AccessPermissionTypeItem::getReference).map(AccessPermissionDefinition::new)
					.collect(Collectors.toList()),
			(app, item) -> getExecutor().execute(new CreateAccessPermissionTypeCommand(app, item.getLabel(), item.getNames())));
	private final DesignList formListTree = new DesignList(this, PermissionEvent.DESIGN_FORM_LIST_SELECTED,
			app -> getExecutor().execute(new FormListIndex(app)).getFormLists().stream()
					.map(com.misalia.app.domain.entity.design.FormListDef::new).collect(Collectors.toList()),
			(app, item) -> getExecutor().execute(new CreateFormList(app, item.getLabel(), item.getNames())));
	private final DesignList translationTree = new DesignList(this, PermissionEvent.DESIGN_TRANSLATION_TABLE_SELECTED,
			app -> getExecutor().execute(new RetrieveTranslationTableListTask(app)).getTranslationTables().stream()
					.map(TranslationTableDef::new).collect(Collectors.toList()),
			(app, item) -> getExecutor().execute(new CreateTranslationTableDefinition(app, item.getLabel(), item.getNames())));
	private final DesignList scriptTree = new DesignList(this, PermissionEvent.DESIGN_SCRIPT_SELECTED,
			app -> getExecutor().execute(new RetrieveScriptListCommand(app)).getScriptIds().stream()
					.map(ScriptDef::new).collect(Collectors.toList()),
			// A script's label is the text of its name in no language.
			(app, item) -> getExecutor().execute(new CreateScriptCommand(app, new LocalizedName(item.getNames()
					.withLocale(Locale.ROOT, String.valueOf(item.getLabel())).toPairs()),
					new MultilingualText(new String[0][]))));
	private final DesignList submissionRouteTree = new DesignList(this, PermissionEvent.DESIGN_SUBMISSION_ROUTE_DEF_SELECTED,
			app -> getExecutor().execute(new RouteDefinitionListTask(app)).getRoutes().stream()
					.map(SubmissionRouteDefinition::new).collect(Collectors.toList()),
			(app, item) -> getExecutor().execute(new CreateSubmissionRouteDefinition(app, item.getLabel(), item.getNames())));
	private final DesignList processDefTree = new DesignList(this, PermissionEvent.DESIGN_PROCESS_DEF_SELECTED,
			app -> getExecutor().execute(new ProcessDefinitionList(app)).getProcessDefinitions().stream()
					.map(ProcessDef::new).collect(Collectors.toList()),
			(app, item) -> getExecutor().execute(new CreateProcessDefinition(app, item.getLabel(), item.getNames())));

	/** The signed-in user's roles; null while nobody is signed in. */
	private RoleSet rights;

	/**
	 * @param link_ the server link that the models' requests go to
	 * @param resources_ the captions and messages of the screens
	 * @param help_ the help topics
	 * @param messages_ shows the messages of the models' requests
	 * @param settings_ the client's settings, which show the progress of the requests
	 */
	public ProcessAdminPresenter(final ServerLink link_, final Localizer resources_, final Object help_,
			final MessageListener messages_, final Configuration settings_) {
		super(link_, "MANAGER", resources_.getLocaleContext(), "manager", settings_, result -> {
			if (result instanceof Message) {
				messages_.show((Message) result);
			}
		});
		link = link_;
		resources = resources_;
		help = help_;
		messages = messages_;
		setExecutor(link_);
		// The navigator trees and menus bound to this model follow each change of page.
		selectionBus.add(event -> fireChanged());
	}

	/** The tree's model is told of each change, so the tree selects the node of the page shown. */
	public void bindTreeModel(final NavTreeModel treeModel) {
		addDependent(treeModel);
	}

	public SelectionBus<PermissionEvent> getSelectionBus() {
		return selectionBus;
	}

	public ActionGroup getActionGroup() {
		return actionGroup;
	}

	/** The captions' loader: the locale context of the localizer given (see {@link #getBundleLoader}). */
	public BundleLoader getResources() {
		return getBundleLoader();
	}

	public Localizer getLocalizer() {
		return resources;
	}

	public Object getHelp() {
		return help;
	}

	public Configuration getSettings() {
		return getLicenseStore();
	}

	/** The signed-in session (the link), which the system screens check and send their requests on. */
	public ServerLink getLicense() {
		return link;
	}

	/** The link signed in (it is bound to this model): the user's rights are read again. */
	@Override
	public void propertyChange(final PropertyChangeEvent event) {
		refreshLayout();
	}

	/**
	 * Reads the signed-in user's rights from the link again (after a sign-in or sign-out) and tells
	 * the views.
	 */
	public void refreshLayout() {
		rights = link.isLoggedIn() ? toRoles(link.getPrivileges()) : null;
		fireChanged();
	}

	/** The server's data changed: the rights, the navigator's lists and the views are read again. */
	public void reload() {
		for (final DesignList list : Arrays.asList(ledgerTree, accessPermissionTree, formListTree, translationTree,
				scriptTree, submissionRouteTree, processDefTree)) {
			list.invalidate();
		}
		refreshLayout();
	}

	public DesignList getLedgerTree() {
		return ledgerTree;
	}

	public DesignList getAccessPermissionTree() {
		return accessPermissionTree;
	}

	public DesignList getFormListTree() {
		return formListTree;
	}

	public DesignList getTranslationTree() {
		return translationTree;
	}

	public DesignList getScriptTree() {
		return scriptTree;
	}

	public DesignList getSubmissionRouteTree() {
		return submissionRouteTree;
	}

	public DesignList getProcessDefTree() {
		return processDefTree;
	}

	/** The lists that the pages show. */
	public DesignList formLists() {
		return formListTree;
	}

	public DesignList translationTables() {
		return translationTree;
	}

	public DesignList scripts() {
		return scriptTree;
	}

	public DesignList processDefs() {
		return processDefTree;
	}

	public DesignList getLedgerDesign() {
		return ledgerTree;
	}

	public DesignList getAccessPermissionDesign() {
		return accessPermissionTree;
	}

	public DesignList getSubmissionRouteDesign() {
		return submissionRouteTree;
	}

	private static RoleSet toRoles(final Object privileges) {
		if (privileges instanceof RoleSet) {
			return (RoleSet) privileges;
		}
		return null == privileges ? null : RoleSet.parse(privileges.toString());
	}

	/** What the navigator trees are built for: the signed-in user's roles. */
	public ListState getListState() {
		return new ListState(rights);
	}

	/** What the pages are built for: the open application. */
	public DetailState getDetailState() {
		return new DetailState(getApplication());
	}

	/** The list side of the split page, which a page compares with the one it was built for. */
	public ListState getLeftTable() {
		return getListState();
	}

	/** The detail side of the split page, which a page compares with the one it was built for. */
	public DetailState getRightTable() {
		return getDetailState();
	}

	/** Whether the signed-in user may see the navigator item that selects the event. */
	public boolean isAllowed(final PermissionEvent event) {
		return event.isAllowedFor(rights);
	}

	public boolean isDesignAccessEnabled() {
		return isAllowed(PermissionEvent.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED);
	}

	/** The open application's lists can be read: signed in, with an application open. */
	@Override
	public boolean isAvailable() {
		return isReady() && hasDocument();
	}

	@Override
	public Configuration getConfiguration() {
		return getSettings();
	}

	/** An editor of the pages tells of an event: the page of the event is shown. */
	@Override
	public void fireEvent(final ViewEvent event, final Object object) {
		publish(PermissionEvent.valueOf(event.name()), object);
	}

	@Override
	public void publish(final ViewEvent event, final Object object) {
		fireEvent(event, object);
	}

	/** Whether the page shown is one of the design tree's: the process definitions are read only then. */
	@Override
	public boolean isDesignEnabled() {
		final PermissionEvent selected = selectionBus.getSelection();
		return selected != null && selected.getArea() == PermissionEvent.Area.DESIGN;
	}

	/**
	 * The contexts of the pages' models: a design page's model is edited while a design page is
	 * shown, another page's while it is shown, and neither while a job runs on this model.
	 */
	private final ModelContext designContext = ModelContext.of(() -> !isLocked() && isDesignEnabled());
	private final ModelContext operationContext = ModelContext.of(() -> !isLocked() && !isDesignEnabled());

	/**
	 * The open application's translation tables, whose editors the translation pages show: a
	 * table's rules are edited on the maintenance page, and a table is saved from either page while
	 * no job runs on this model.
	 */
	private TranslationTableModel translationTableModel;

	public TranslationTableModel getTranslationTableModel() {
		if (translationTableModel == null) {
			translationTableModel = new TranslationTableModel(this, applicationState, ModelContext.of(() -> !isLocked()),
					operationContext, this::isDesignEnabled);
		}
		translationTableModel.synchronize();
		return translationTableModel;
	}

	/** The same model, as the factory of a selected table's editor for the translation pages. */
	public TranslationTableModel getTranslationFactory() {
		return getTranslationTableModel();
	}

	/** The design pages' edit context (see {@link #designContext}), under which the dimension editors edit. */
	public ModelContext getDesignContext() {
		return designContext;
	}

	/** The workspace whose settings the design tree's panels read: this model. */
	public ProcessAdminPresenter getWorkspace() {
		return this;
	}

	/** The open application's scripts, whose editors the script pages show; made once. */
	private ScriptPanelModel scriptPanel;

	public ScriptPanelModel getScriptPanel() {
		if (scriptPanel == null) {
			scriptPanel = new ScriptPanelModel(this, designContext, applicationState, getBundleLoader()::getLocale);
		}
		scriptPanel.synchronize();
		return scriptPanel;
	}

	/** The script run page's model: the open application's scripts, run for a chosen participant. */
	public ScriptRunPanel getScriptVariablesModel() {
		final ScriptRunPanel model = new ScriptRunPanel(this, operationContext, applicationState, getCurrentAppModel(),
				getLicenseStore());
		model.update();
		return model;
	}

	/** The open application's process definitions, whose editors the process definition pages show; made once. */
	private ProcessDefinitionsModel processDefinitions;

	public ProcessDefinitionsModel getProcessDefinitions() {
		if (processDefinitions == null) {
			processDefinitions = new ProcessDefinitionsModel(this, designContext, applicationState);
		}
		processDefinitions.synchronize();
		return processDefinitions;
	}

	/** The open application's form lists, whose forms the form list pages open; made once, read for each application. */
	private com.misalia.app.uimodel.designform.FormListModel formListModel;

	public com.misalia.app.uimodel.designform.FormListModel getFormListModel() {
		if (formListModel == null) {
			formListModel = new com.misalia.app.uimodel.designform.FormListModel(this, designContext, applicationState,
					getApplicationCache());
		}
		formListModel.synchronize();
		return formListModel;
	}

	/** The open application's ledger definitions, whose editors the ledger pages show; made once, read for each application. */
	private com.misalia.app.uimodel.dimension2.DimensionListModel dimensionListModel;

	public com.misalia.app.uimodel.dimension2.DimensionListModel getDimensionListModel() {
		if (dimensionListModel == null) {
			dimensionListModel = new com.misalia.app.uimodel.dimension2.DimensionListModel(this, designContext,
					applicationState);
		}
		dimensionListModel.synchronize();
		return dimensionListModel;
	}

	/**
	 * The open application's submission routes, whose editors the route pages show: a route's
	 * participant table is edited while a design page is shown, its submittees while another page
	 * is, and its page is titled for the tree it is shown from. Made once.
	 */
	private RouteModel routeModel;

	public RouteModel getRouteModel() {
		if (routeModel == null) {
			routeModel = new RouteModel(this, designContext, operationContext, applicationState, this::isDesignEnabled);
			routeModel.initialize();
		}
		routeModel.synchronize();
		return routeModel;
	}

	/**
	 * The new-application dialog's model, with the server's templates read; the creation job that
	 * its OK button makes is started as it is (see {@link DocumentModel#runExport}).
	 */
	public DocumentModel getDocumentModel() {
		final DocumentModel document = new DocumentModel(this, job -> job);
		document.loadTemplates();
		return document;
	}

	/**
	 * The file actions on the open application (its backup, and the restore of a backup as a new
	 * application); they run while the user is signed in with rights read. Made once.
	 */
	private FileActionHandler fileActions;

	public FileActionHandler getFileActions() {
		if (fileActions == null) {
			fileActions = new FileActionHandler(this, Condition.from(this::isReady), (ModelHost<ApplicationEntry>) this::getApplication);
		}
		return fileActions;
	}

	/** The file menu's backup: the file actions, whose backup task takes the menu's chooser. */
	public FileActionHandler getBackupOperation() {
		return getFileActions();
	}

	/** What the file tasks run under: the client's settings show their progress and messages. */
	public TaskRunner getTaskRunner() {
		return new TaskRunner(getLicenseStore());
	}

	/** The open application's period table, which the period page edits. */
	public CandidateModel getPeriodModel() {
		final CandidateModel model = new CandidateModel(getCommandBus(), getCurrentAppModel(), getBundleLoader(),
				designContext, getLicenseStore());
		model.update();
		return model;
	}

	/** The open application's fiscal years (its ledger information), which the maintenance page edits. */
	public LedgerInfoModel getFiscalYearModel() {
		final LedgerInfoModel model = new LedgerInfoModel(getCommandBus(), getCurrentAppModel(), operationContext);
		model.update();
		return model;
	}

	/** The open application's scenarios (its period units), which the scenario page edits. */
	public PeriodUnitModel getScenarioModel() {
		final PeriodUnitModel model = new PeriodUnitModel(getCommandBus(), getCurrentAppModel(), designContext);
		model.update();
		return model;
	}

	/** The form lists' permission table of the open application, which its page edits. */
	public FormAccessPanel getPermissionModel() {
		final FormAccessPanel model = new FormAccessPanel(getCommandBus(), getCurrentAppModel(), designContext,
				getLicenseStore());
		model.update();
		return model;
	}

	/** The open application's participants, which the maintenance page edits. */
	public AccessEditor getParticipantModel() {
		final AccessEditor model = new AccessEditor(getCommandBus(), getCurrentAppModel(), getApplicationCache(),
				operationContext, getLicenseStore());
		model.update();
		return model;
	}

	/**
	 * The design tree of the open application: its dimensions and item tables, which the
	 * navigator lists and whose editors the dimension pages show, with the "new" commands of the
	 * menus; an editor edits the dimension's design while a design page is shown. Its document is
	 * the open application; made once.
	 */
	private com.misalia.app.uimodel.design.TreePanelContext designTree;

	public com.misalia.app.uimodel.design.TreePanelContext getDesignTree() {
		if (designTree == null) {
			final com.misalia.app.common.binding.ContextFactory<Object> rootOnly = new com.misalia.app.common.binding.ContextFactory<Object>() {
				/**
				 * Nothing, as the editors need none: a tree editor keeps no path, and one handed no
				 * selection takes the state that it loads, so the editors start on the root.
				 */
				@Override
				public Object create() {
					return null;
				}

				@Override
				public boolean isAvailable() {
					return hasDocument();
				}
			};
			designTree = new com.misalia.app.uimodel.design.TreePanelContext(this,
					(com.misalia.app.common.binding.BindingContext<com.misalia.app.data.tree.model.TreeDocument>) this::getApplication,
					rootOnly, rootOnly, (com.misalia.core.util.observable.Observable<Boolean>) this::isDesignEnabled);
		}
		return designTree;
	}

	/** The open application's notices, which the notice setting page lists, sends and deletes. */
	public com.misalia.app.uimodel.display.RecordsViewModel getNoticeModel() {
		final com.misalia.app.uimodel.display.RecordsViewModel model = new com.misalia.app.uimodel.display.RecordsViewModel(
				getCommandBus(), this, getCurrentAppModel(), getBundleLoader(), operationContext, applicationState,
				getLicenseStore());
		model.initialize();
		return model;
	}

	/** The open application's participant authority table, which the maintenance page edits. */
	public ParticipantEditor getParticipantListModel() {
		final ParticipantEditor model = new ParticipantEditor(getCommandBus(), getCurrentAppModel(), operationContext,
				getLicenseStore());
		model.update();
		return model;
	}

	/** The open application's shared workspace data, which the execution page administers. */
	public com.misalia.app.uimodel.scenario.MainModel getBasicAdminContext() {
		final com.misalia.app.uimodel.scenario.MainModel model = new com.misalia.app.uimodel.scenario.MainModel(getCommandBus(), getCurrentAppModel(), operationContext);
		model.refresh();
		return model;
	}

	/** The open application's ledger editions, which the execution page administers. */
	public ScenarioTreeModel getBasicAdminConfigModel() {
		final ScenarioTreeModel model = new ScenarioTreeModel(getCommandBus(), getCurrentAppModel(),
				operationContext);
		model.reload();
		return model;
	}

	/** The open status of the open application's ledgers, which the execution page shows and sets. */
	public ScenarioEditor getBasicAdminData() {
		final ScenarioEditor model = new ScenarioEditor(getCommandBus(), getCurrentAppModel(), operationContext);
		model.update();
		return model;
	}

	public boolean isSelected(final PermissionEvent event) {
		return selectionBus.getSelection() == event;
	}

	/** Shows the page of the event for the object (a new or saved item), as the navigator does. */
	public void publish(final PermissionEvent event, final Object object) {
		selectionBus.select(event, object);
	}

	public void fireEvent(final PermissionEvent event, final Object object) {
		publish(event, object);
	}

	public boolean isConnected() {
		return link.isConnected();
	}

	/** Signed in, with the rights read. */
	public boolean isReady() {
		return isConnected() && rights != null;
	}

	/**
	 * The application that the file actions (backup, definition export) work on; null clears it.
	 * It is opened as the application model opens one: its licence decides whether it may be used.
	 */
	public void setDocument(final ApplicationEntry document_) {
		setCurrentApplication(document_);
	}

	/** The application that the pages show: the one created, restored or opened last. */
	@Override
	public ApplicationEntry getApplication() {
		return (ApplicationEntry) getCurrentAppDescriptor();
	}

	/**
	 * The editor of the open application's ledger mask, which its page reads and saves on the
	 * link; it may be edited while the user is signed in with rights read.
	 */
	public TextEditModel getLedgerMaskModel() {
		return new TextEditModel(link, getDocumentKey(), Condition.from(this::isReady));
	}

	/**
	 * The open application's basic information (label, name and type), which the design tree's
	 * root page edits; it may be edited while the user is signed in with rights read.
	 */
	public AppBasicInfoModel getAppBasicInfoModel() {
		return new AppBasicInfoModel(link, getDocumentKey(), Condition.from(this::isReady));
	}

	@Override
	public LedgerHistoryModel getLedgerHistoryModel() {
		return new LedgerHistoryModel(link, getDocumentKey());
	}

	@Override
	public boolean hasLedgerHistory() {
		return hasDocument();
	}

	public boolean hasDocument() {
		return getApplication() != null;
	}

	public ApplicationId getDocumentKey() {
		return hasDocument() ? getApplication().applicationId : null;
	}

	/** The open application's name, which names its definition file; null for none. */
	public Label getAppName() {
		return getFormat();
	}

	/** The definition export: it may run while an application is open. */
	public ModelAction getExportAction() {
		return exportAction;
	}

	private final ModelAction exportAction = new ModelAction() {
		@Override
		public boolean canExecute() {
			return isReady() && hasDocument();
		}

		@Override
		protected void perform() {
			fireChanged();
		}
	};

	/**
	 * Writes the open application's definition, as the server extracts it, to the writer and closes
	 * it; a null writer gets nothing.
	 */
	public void exportAppDef(final Writer out) {
		if (out == null) {
			return;
		}
		final ExtractApplicationDefinition command =
				link.execute(new ExtractApplicationDefinition(getDocumentKey()));
		try (Writer writer = out) {
			writer.write(command.getDefinition());
		} catch (final IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The application's label, which names its backup files. */
	public Label getFormat() {
		return hasDocument() ? getApplication().label : null;
	}

	/** The user's choice not to be reminded of the licence, as the application model keeps it. */
	@Override
	public SelectableValue getLicenseReminderDisabled() {
		return getReminderProperty();
	}

	/** The application's licence, as the server checks it, decides whether it may be used. */
	@Override
	protected Pair<Boolean, OperationResult> computeLicenseState(final RecordRepository application) {
		final LicenseStateQuery query = link.execute(new LicenseStateQuery(application));
		return new Pair<>(query.getState(), query.getResult());
	}

	/**
	 * The navigator's pages are about the open application: the selection bus, which the window
	 * leaves off, tells the pages of the navigator's selection only while an application is open.
	 */
	@Override
	protected void applyEnabled(final boolean hasAppAndValidLicense) {
		selectionBus.setEnabled(hasAppAndValidLicense);
	}

	/** The pages follow the application through {@link #getDetailState}: nothing is reset here. */
	@Override
	protected void onApplicationChanged() {
	}

	/** The manager's users: the designer and the operator. */
	@Override
	public List<Role> listRoles() {
		return Arrays.asList(Role.DESIGNER, Role.OPERATOR);
	}

	/** The process administration's model; made again for each application opened. */
	private ProcessAdminContext processAdmin;
	private ApplicationEntry processAdminApplication;

	/**
	 * The process administration of the open application (its processes, their definitions and
	 * finalizers), read when the application is opened; it may be edited while the user is signed in
	 * with rights read.
	 */
	public ProcessAdminContext getProcessAdminContext() {
		final ApplicationEntry application = getApplication();
		if (processAdmin == null || processAdminApplication != application) {
			processAdminApplication = application;
			processAdmin = new ProcessAdminContext(this, Editability.of(this::isReady), getExecutor(),
					application == null ? null : (Design) application.applicationId);
			if (application != null) {
				processAdmin.reload();
			}
		}
		return processAdmin;
	}

	/** NORMAL while no page holds unsaved edits (the page group is free), EDITING while one does. */
	public EditMode getEditMode() {
		return actionGroup.isBlocked(this) ? EditMode.EDITING : EditMode.NORMAL;
	}

	/** The open application's state: LOCKED while a job runs on this model. */
	public Set<DocumentFlag> getFlags() {
		return isBusy() ? EnumSet.of(DocumentFlag.LOCKED) : EnumSet.noneOf(DocumentFlag.class);
	}

	/** The access permission types' design; made again for each application opened. */
	private DesignAccessModel accessDesign;
	private ApplicationEntry accessDesignApplication;

	/** The open application's access permission types, which their pages edit. */
	public DesignAccessModel getAccessDesign() {
		final ApplicationEntry application = getApplication();
		if (accessDesign == null || accessDesignApplication != application) {
			accessDesignApplication = application;
			accessDesign = new DesignAccessModel(this, Editability.of(this::isReady), null);
			if (application != null) {
				accessDesign.loadFor(application.applicationId);
			}
		}
		return accessDesign;
	}

	/** Shows the messages of the jobs that run long (a process's creation) and the views' changes when they end. */
	private final ProgressMonitor progressMonitor = new ProgressMonitor() {
		@Override
		public void start() {
		}

		@Override
		public void setMessage(final ProgressMessage message) {
			messages.show(message.getMessage());
		}

		@Override
		public void finish() {
			fireChanged();
		}
	};

	public ProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	public void showMessage(final Message message) {
		messages.show(message);
	}
}
