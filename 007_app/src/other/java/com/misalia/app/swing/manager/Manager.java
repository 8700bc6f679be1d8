package com.misalia.app.swing.manager;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.dimension.DimensionFormat;
import com.misalia.app.common.file.FileChooserFactory;
import com.misalia.app.common.file.ItemListHolder;
import com.misalia.app.common.mlgadgets.DialogAction;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.ExceptionHandler;
import com.misalia.app.common.mlgadgets.ExportMembersAction;
import com.misalia.app.common.mlgadgets.FileGrantAction;
import com.misalia.app.common.mlgadgets.NavigatorCellRenderer;
import com.misalia.app.common.mlgadgets.NewItemAction;
import com.misalia.app.common.mlgadgets.SwitchingFileOutputAction;
import com.misalia.app.common.navigator.ActionBinder;
import com.misalia.app.common.navigator.ActionButtonAdapter;
import com.misalia.app.common.navigator.ActionGroup;
import com.misalia.app.common.navigator.ActionLeaf;
import com.misalia.app.common.navigator.ActionNode;
import com.misalia.app.common.navigator.ActionWrapper;
import com.misalia.app.common.navigator.FormatEntry;
import com.misalia.app.common.navigator.NavigatorSource;
import com.misalia.app.common.navigator.TabPanelHost;
import com.misalia.app.common.navigator.ValueAdapter;
import com.misalia.app.common.navigator.ValueSource;
import com.misalia.app.common.view.tree.FormLayouts;
import com.misalia.app.injection.AppModule;
import com.misalia.app.swing.basicadmin.LedgerEditionsPanel;
import com.misalia.app.swing.common.CaptionedSelectionPanel;
import com.misalia.app.swing.common.CaptionedValue;
import com.misalia.app.swing.common.DialogFactory2;
import com.misalia.app.swing.common.DialogLauncher;
import com.misalia.app.swing.common.DisplayMethodManager;
import com.misalia.app.swing.common.LoggingSetup;
import com.misalia.app.swing.common.MainMenuBar;
import com.misalia.app.swing.common.ModelItemTranslator;
import com.misalia.app.swing.common.NewEntityAction;
import com.misalia.app.swing.common.NotifierPanel;
import com.misalia.app.swing.common.OpenManualCommand;
import com.misalia.app.swing.common.PanelContext;
import com.misalia.app.swing.common.ServerDialogFactory;
import com.misalia.app.swing.common.SettingsSelection;
import com.misalia.app.swing.common.StartupArgs;
import com.misalia.app.swing.common.StatusBar;
import com.misalia.app.swing.common.ViewFactory;
import com.misalia.app.swing.dimension.DimensionPanel;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.app.swing.font.FontManager;
import com.misalia.app.swing.mlgadgets.ServerConfigurer;
import com.misalia.app.swing.theme.ThemeManager;
import com.misalia.app.uimodel.dimension.DimensionModel;
import com.misalia.app.uimodel.dimension.DimensionsPanelModel;
import com.misalia.app.uimodel.editor.ActionRunner;
import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.app.uimodel.editor.ValueHolder;
import com.misalia.app.uimodel.document.SwingManagerCommand;
import com.misalia.app.uimodel.document.ViewManager;
import com.misalia.app.uimodel.document.ViewSelection;
import com.misalia.basis.locale.context.LocaleContext;
import com.misalia.basis.server.ServerError;
import com.misalia.basis.util.holder.Holder;
import com.misalia.basis.util.holder.ValueProvider;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.basis.util.translation.Translator;
import com.misalia.framework.ui.action.Command;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.model.ModelSource;
import com.misalia.remote.net.ProxyConfig;
import com.misalia.remote.proxy.NetworkProxies;
import com.misalia.remote.task.DefaultTaskFactory;
import com.misalia.remote.task.TaskFactory;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import static com.misalia.app.uimodel.document.ViewSelection.*;

/**
 * Main window of the manager application.
 */
@Singleton
public final class Manager 
 extends JFrame
{
	public static final String NAME = "manager";
	
	private static final boolean DEBUG_ENABLED = false;
	
	/**
	 * Loaded once at class initialization and scaled to 16 by 16 pixels; createPanel passes it to
	 * each CaptionedSelectionPanel.
	 */
	private static final Icon NEW_ICON 
	  = new FlatSVGIcon(Manager.class.getClassLoader().getResource("icons/new.svg")).derive(16, 16);

	/**
	 * Runs once when the class is initialized, before main's body creates the injector. Static
	 * initializers run in source order, so NEW_ICON is loaded before this.
	 */
	static 
	{
		LoggingSetup.configure(NAME);
	}

	/**
	 * Initializes and starts the application by invoking it within the appropriate execution thread.
	 */
	public static void main(String[] args) {
		// Injector creation and start() both run on the event dispatch thread, so all Swing setup
		// happens there and main returns at once.
		SwingUtilities.invokeLater(() -> {

			// Manager is a @Singleton, so this injector hands out the same frame on every request.
			// The private @Inject constructor leaves the injector as the way to build it.
			Injector injector
			  = Guice.createInjector(new AppModule(new StartupArgs(args), NAME));
			((Manager) injector.getInstance(Manager.class)).start();
		});
	}

	CaptionBundle captions;
	ViewManager model;
	/**
	 * Null until setupControllers assigns it; every node, translator and tab builder below reads
	 * it.
	 */
	StateProperty<ViewSelection> viewStack;
	final LocaleContext session;
	Translator cellRenderer;
    /**
     * Set in setupControllers. configureWindow, every menu builder and the close task read it, so
     * none of them may run before that.
     */
    private MainMenuBar actions;
	PanelContext commandHandler;
	private Command extractAction;
	private Command masterHistoryAction;
	private Command ledgerHistoryAction;
	private Command localeManagementAction;
	private Command userAccountManagementAction;
	private Command applicationAuthoritiesAction;
	private Command licenseManagementAction;
	private Command tuskListAction;
	/**
	 * designPanel and detailPanel hold the hosts currently registered with viewStack, so a rebuild
	 * can remove the old host before adding the new one.
	 */
	private TabPanelHost designPanel;
	private TabPanelHost detailPanel;
	/**
	 * Every file dialog action in the menus receives this same holder.
	 */
	final Holder<JFileChooser> fileChooserHolder = (Holder) new FileChooserFactory();
	private final StartupArgs startupArgs;
	private final ThemeManager themeManager;
	private final FontManager fontManager;
    private final DisplayMethodManager treeCatalog;

    private final ServerDialogFactory toolbarFactory;
    private final DialogFactory2 userSettingsFactory;
    private final ExceptionHandler exceptionHandler;
    private final ViewFactory mainViewFactory;

	private final DialogLauncher navigatorFactory;
	private final List<Image> iconImages;
	/**
	 * Set in start() before any File menu is built; the user-settings entry receives it.
	 */
	private SettingsSelection mainView;

	/**
	 * Constructs the Manager instance that represents the main interface of the system.
	 * @param startupArgs The arguments used at the initiation of the system.
	 * @param themeManager The theme manager responsible for overseeing visual settings.
	 * @param fontManager The font manager responsible for handling font configurations.
	 * @param treeCatalog The catalog providing the translator for the navigation trees.
	 * @param session Context data associated with the session.
	 * @param toolbarFactory Factory creating the menu and toolbar actions.
	 * @param userSettingsFactory Factory for creating the user settings action.
	 * @param mainViewFactory Factory for generating primary visual components.
	 * @param exceptionHandler Handler for exceptions that arise during execution.
	 * @param navigatorFactory Handler used when a server error is reported.
	 * @param iconImages The set of icon images utilized by the application.
	 */
    @Inject
    private Manager(
            StartupArgs startupArgs, ThemeManager themeManager,
            FontManager fontManager, DisplayMethodManager treeCatalog,
            LocaleContext session, ServerDialogFactory toolbarFactory,
            DialogFactory2 userSettingsFactory,
            ViewFactory mainViewFactory, ExceptionHandler exceptionHandler,
            DialogLauncher navigatorFactory,
            @Named("app.desktop_icon_images") List<Image> iconImages
    ) {
		// Only stores collaborators. Nothing is applied, connected or shown until start() runs.
		this.startupArgs = startupArgs;
		this.themeManager = themeManager;
		this.fontManager = fontManager;
		this.treeCatalog = treeCatalog;
		this.session = session;
		this.toolbarFactory = toolbarFactory;
		this.userSettingsFactory = userSettingsFactory;
		this.mainViewFactory = mainViewFactory;
		this.exceptionHandler = exceptionHandler;
		this.navigatorFactory = navigatorFactory;
		this.iconImages = iconImages;
	}

	/**
	 * Must run on the event dispatch thread, which main() arranges. The order of steps matters.
	 * The uncaught-exception handler is installed first so later failures reach it. Theme and font
	 * are applied before the components below are created. captions, model and mainView must be
	 * set before setupControllers, which builds the window and its actions from them. actions must
	 * exist before the close task and the ServerError handler are created. The message presenter
	 * and notifier panel are handed to the ViewManager and only then given the model back, because
	 * each needs the other. serverConfigurer serves both as the task factory's configurer and as
	 * the login command.
	 */
	public void start()
	{
		// Sets up global exception handling to capture runtime errors
		Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

		// Loads and applies the display theme settings
		themeManager.apply(new File(Preferences.getDirectory(), "themes"),
				               getRootPane());

		// Loads and applies the font settings
		fontManager.loadSavedFont();

		// Configures the global proxy settings based on command line arguments
		NetworkProxies.configure(new ProxyConfig(ProxySelector.getDefault(),
				                                  startupArgs.getProxyAddress(),
				                                  startupArgs.isProxyEnabled()),
				                    startupArgs.getUser(),
				                    new String(
						                    startupArgs.getPassword()));

		// Assigns icon images for the application window
		setIconImages(iconImages);

		// Initializes a component to configure the server connection
		ServerConfigurer serverConfigurer
		  = new ServerConfigurer(this,
		                         session,
		                         startupArgs.getCommand(),
		                         startupArgs.isVerbose(),
		                         startupArgs.isProxyEnabled(),
		                         startupArgs.getProxyAddress(),
		                         LoggingSetup.class,
		                         "server_url",
		                         startupArgs.getCommand());

		// Sets up an action button that opens the product manual
		ActionButtonAdapter openHelpCommand
		  = new ActionButtonAdapter(this, new OpenManualCommand());

		// Prepares a presenter for displaying message dialogs
		com.misalia.app.swing.common.MessageDialogPresenter messageDialogPresenter
		  = new com.misalia.app.swing.common.MessageDialogPresenter(this);

		// Creates a notification panel to display alerts
		NotifierPanel notifierPanel = new NotifierPanel(this,
		                                                session);

		// Generates a task factory responsible for launching tasks
		TaskFactory taskFactory = new DefaultTaskFactory(
				serverConfigurer,
				session, startupArgs.getPort());

		// Creates a caption bundle for UI labels and descriptions
		captions = CaptionBundles.forClass(Captions.class);

		// Instantiates the view model responsible for managing UI state and data presentation
		model = new ViewManager(taskFactory, session,
				                                  ActionButtonAdapter.forFrame(this), messageDialogPresenter,
				                                  notifierPanel);

		// Instantiates the primary view using the view factory
		mainView = mainViewFactory.create(model);

		// Associates the message dialog presenter with the view model
		messageDialogPresenter.setModel(model);

		// Associates the notifier panel with the view model
		notifierPanel.setModel(model);

		// Configures various control elements to be used within the user interface
		setupControllers(model.getSessionData(), serverConfigurer,
		                 openHelpCommand);

		// Connects the task factory to the view model
		taskFactory.bind(model);

		// Schedules the task on the event dispatch thread
		SwingUtilities.invokeLater(actions.createCloseTask());

		// Configures exception handling for the main manager interface
		ExceptionHandler.setParentComponent(this);

		// Handles server-related exceptions specifically
		ExceptionHandler.register(ServerError.class, error ->
				navigatorFactory.runOrDefer(this,
				                            error.getDetail(),
				                            actions.createCloseTask()));

		// Updates the layout and displays the window
		validate();
		// Last step, so the window appears only once content, menus, close handling and exception
		// routing are all in place. Because start() itself runs on the event dispatch thread, the
		// close task queued above with invokeLater runs only after this returns.
		setVisible(true);
	}

	/**
	 * Initializes and configures the user interface actions
	 * and various handlers used throughout the application.
	 * @param sessionDataSource The property holding the current view selection.
	 * @param loginAction An action to facilitate the server connection.
	 * @param helpCommand An action to display help or documentation.
	 */
	private void setupControllers(
			StateProperty<ViewSelection> sessionDataSource,
			Command loginAction,
			Command helpCommand
	) {
		// Assigned first because every action, node and tab built from here on, including those in
		// configureWindow, reads viewStack.
		viewStack = sessionDataSource;
		// This translator goes to every action below, to the tree cell renderers and to the entity
		// dialogs, so it must be set before any of them is built.
		cellRenderer = treeCatalog.getViews();

		// This and the history, management and list actions are built once and shared by every
		// File menu that createFileMenu builds later.
		extractAction = new ExportDefinitionAction(this);

		masterHistoryAction
		  = new com.misalia.app.swing.system.ChangeHistoryAction(this, model.getServer(), session, cellRenderer);

		ledgerHistoryAction
		  = new com.misalia.app.swing.ledgerhistory.LedgerHistoryAction(this, model, session, cellRenderer);

		localeManagementAction
		  = new com.misalia.app.swing.system.SystemSettingsAction(this, model, session, cellRenderer);

		userAccountManagementAction
		  = new com.misalia.app.swing.system.UserAccountAction(this, model.getServer(), model.getExecutor(), session, cellRenderer);

		applicationAuthoritiesAction
		  = new com.misalia.app.swing.appauth.AppAuthMenuAction(this, model, session, cellRenderer);

		licenseManagementAction
		  = new com.misalia.app.swing.system.LicenseManagerAction(this, model.getServer(), session, cellRenderer);

		tuskListAction
				= new com.misalia.app.swing.system.OpenPanelAction(this, model.getServer(), model.getExecutor(), session, cellRenderer);

		// Creates a title updater responsible for setting the main window title.
		DialogTitle titleUpdater
		  = new DialogTitle(
		        this,
		        captions,
		        "dialog.title.manager");

		// Initializes the context handler responsible for managing panel interactions
		commandHandler = new PanelContext(titleUpdater, model,
				                                sessionDataSource);

		// Retrieves the set of listeners that manage user actions
		WeakListenerSet weakListenerSet = model.getListenerSet();

		// Creates the application's main actions, including menu bar and toolbar functionalities
		actions = toolbarFactory.create(
		    this, model, weakListenerSet, model.getServer(), loginAction, helpCommand
        );

		// Configures the main application window to be displayed
		configureWindow();
	}

	/**
	 * Requires actions, captions, model, session and viewStack to be set, which is why
	 * setupControllers calls it last. With DO_NOTHING_ON_CLOSE the frame stays open on a close
	 * request unless the listener from actions closes it. The content pane gets the toolbar at
	 * north, the main panel in the centre and the status bar at south.
	 */
	private void configureWindow()
    {
		// Enables delivery of window events
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		// Disables default close behavior and uses a custom close operation
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

		// Adds a WindowListener that handles the user closing the window
		addWindowListener(actions.createWindowListener());

        // Uses the same caption key as the DialogTitle built in setupControllers.
        CaptionBinder.bindTitle(captions, this, "dialog.title.manager");

		// Specify a layout to be employed
		getContentPane().setLayout(new BorderLayout());

		JToolBar toolBar = actions.createSecondaryToolBar();
		// Side insets of 10 and 5 match the empty border of the main panel below, so toolbar and
		// panel edges line up.
		toolBar.setMargin(new Insets(0, 10, 0, 5));
		getContentPane().add(toolBar, BorderLayout.NORTH);

		// Creates the primary content panel to be added to the window
		JPanel mainPanel = createMainPanel();
        // Same 10 and 5 side insets as the toolbar margin above.
        mainPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
        getContentPane().add(mainPanel, BorderLayout.CENTER);

		getContentPane().add(new StatusBar(model, session), BorderLayout.SOUTH);

		// Sizes the window to the screen
		setSize(getToolkit().getScreenSize());

		viewStack.setChoice(false);
	}

	/**
	 * Removes the host from an earlier call before registering the new one, so a rebuild does not
	 * leave the old host in viewStack. ManagerMenuPanel is the default panel and ManagerSplitTab
	 * the only other one.
	 */
	private JPanel createMainPanel() {
		JPanel rootPanel = new JPanel(new BorderLayout());

		if (designPanel != null) {
			viewStack.removeValue(designPanel);
		}

		TabPanelHost tabPanelHost = new TabPanelHost(rootPanel, this);
		designPanel = tabPanelHost;
		viewStack.setValue(tabPanelHost);
		tabPanelHost.setDefaultPanel(new ManagerMenuPanel(this));
		tabPanelHost.addPanel(new ManagerSplitTab(this));

		return rootPanel;
	}

	/**
	 * Constructs and returns a split pane containing navigation tabs and a detail panel.
	 * @return A newly created JSplitPane with navigation tabs on the left and a detail view on the right.
	 */
	final JSplitPane createSplitPane() {
		JPanel leftPanel = createNavigationTabs();
		JPanel rightPanel = createDetailPanel();
		// true turns on continuous layout, so both sides are redrawn while the divider is dragged.
		return new JSplitPane(
				JSplitPane.HORIZONTAL_SPLIT,
				true,
				leftPanel,
				rightPanel);
	}

    /**
     * Replaced with new trees on every createNavigationTabs call.
     */
    JTree designTree, maintenanceTree;
    private JTree executionTree;

	/**
	 * Creates the navigation tabs for the application.
	 * @return A JPanel containing the navigation tabs.
	 */
	private JPanel createNavigationTabs() {
		JPanel navPanel = new JPanel(new BorderLayout());
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		navPanel.add(tabbedPane, BorderLayout.CENTER);

		model.prepareNavigation();

		designTree = new JTree();
		maintenanceTree = new JTree();
		executionTree = new JTree();

		// The design tab shows its root and expands it plus one level of children. The maintenance
		// tab shows its root with only the root expanded. The execution tab hides its root.
		tabbedPane.addTab("panel.title.design",
				createNavigatorPane(buildDesignTree(),
						true, 1, designTree));

		tabbedPane.addTab("panel.title.maintenance",
				createNavigatorPane(buildMaintenanceTree(),
						true, 0, maintenanceTree));

		tabbedPane.addTab("panel.title.execution",
				createNavigatorPane(buildExecutionTree(),
						false, 0,
						executionTree));

		// Tabs were added with their caption keys as titles. This array is matched to tabs by
		// position, so it must list the keys in the same order as the addTab calls above.
		CaptionBinder.bindTabTitles(captions, tabbedPane, new String[] {
				"panel.title.design",
				"panel.title.maintenance",
				"panel.title.execution"
		});
		tabbedPane.setSelectedIndex(0);
		return navPanel;
	}

	/**
	 * levels goes to expandTree: 0 expands only the root, and 1 also expands its direct children.
	 * The resolver is stored on the scroll pane as a client property so code holding only the pane
	 * can reach it.
	 */
	private JComponent createNavigatorPane(
			NavigatorSource navigationTree,
			boolean showRoot, int levels, JTree tree
	) {
		if (navigationTree == null) {
			return new JScrollPane();
		}
		ProcessorPathResolver pathResolver = new ProcessorPathResolver(navigationTree);

		tree.setShowsRootHandles(true);
		tree.setCellRenderer(new NavigatorCellRenderer(cellRenderer));

		JScrollPane scrollPane = new JScrollPane(tree);
		scrollPane.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5),
				scrollPane.getBorder()));
		// Readers of the resolver must use this exact key.
		scrollPane.putClientProperty("NavigatorTreeCriterion", pathResolver);

		ActionBinder.bind(model, tree, pathResolver);
		model.registerModel((ModelSource) tree.getModel());
		CaptionBinder.bindTree(session, tree, navigationTree);
		tree.setRootVisible(showRoot);
		FormLayouts.install(tree);
		expandTree(tree, new TreePath((Object) navigationTree.getRoot()), levels);
		return scrollPane;
	}

	/**
	 * Recursively expands the tree up to a specified number of levels.
	 * @param tree The JTree to be expanded.
	 * @param parent The parent node to start expansion from.
	 * @param remainingLevels The number of levels to expand.
	 */
	private void expandTree(JTree tree, TreePath parent, int remainingLevels) {
		// Expands parent while remainingLevels is zero or more, then recurses into every child
		// with one level less. Example: with levels 1 the root is expanded at 1 and each child at
		// 0, while grandchildren are reached with -1 and left collapsed. A negative start value
		// expands nothing. Every node down to that depth is visited.
		if (remainingLevels < 0)
			return;

		tree.expandPath(parent);

        // Children are read from the tree's own model, not from the navigation source.
        int childCount = tree.getModel().getChildCount(parent.getLastPathComponent());
		for (int i = 0; i < childCount; i++) {
			expandTree(tree, parent.pathByAddingChild(tree.getModel().getChild(parent.getLastPathComponent(), i)),
					remainingLevels - 1);
		}
	}

	/**
	 * Constructs the design navigation tree and returns its root ActionNode.
	 * @return The root ActionNode of the design tree.
	 */
	private ActionNode buildDesignTree() {
		// Returns null when the root selection is disabled, and every helper then adds nothing. A
		// disabled branch key makes addBranch return its parent, so that branch's children are
		// attached one level higher instead of being dropped.
		ActionNode root = createRootNode(DESIGN_BASIC_INFO_SELECTED);
		// Example: if DESIGN_DATA_DEF_ROOT_SELECTED is disabled, dataDefNode is root itself, and
		// the period, scenario, dimension and ledger entries hang directly under root.
		ActionNode dataDefNode = addBranch(root, DESIGN_DATA_DEF_ROOT_SELECTED, "nav.item.data.def");
		addLeaf(dataDefNode, DESIGN_PERIOD_STRUCTURE_SELECTED, "nav.item.period.table");
		addLeaf(dataDefNode, DESIGN_SCENARIO_SELECTED, "nav.item.scenario.table");
        ModelItemTranslator viewTranslator
          = new ModelItemTranslator<>(viewStack, ViewSelection.DIMENSION_SELECTIONS);
		DimensionsPanelModel dimensionListModel = model.getDimensionView();
		addChildNode(dataDefNode, DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED, "nav.item.dimension",
				dimensionListModel.getListModel(), viewTranslator);
		ModelItemTranslator ledgerDetailTranslator
		  = new ModelItemTranslator<>(viewStack, DESIGN_LEDGER_BASIC_INFO_SELECTED);
		addChildNode(dataDefNode, DESIGN_LEDGER_ROOT_SELECTED, "nav.item.ledger",
				model.getAccessView().getListSource(), ledgerDetailTranslator);

		ActionNode ioDataDefNode = addBranch(root, DESIGN_IO_DEF_ROOT_SELECTED, "nav.item.io.def");
		addLeaf(ioDataDefNode, DESIGN_LEDGER_MASK_SELECTED, "nav.item.ledger.mask");
        ModelItemTranslator accessPermissionTranslator
          = new ModelItemTranslator<>(viewStack, ViewSelection.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED);
		addChildNode(ioDataDefNode, DESIGN_ACCESS_PERMISSION_ROOT_SELECTED,
				"nav.item.access.permission.type",
                model.getLedgerView().getListSource(), accessPermissionTranslator);
        ModelItemTranslator formDataListItemTranslator
		  = new ModelItemTranslator<>(viewStack, DESIGN_FORM_LIST_SELECTED);
		addChildNode(ioDataDefNode, DESIGN_FORM_LIST_ROOT_SELECTED, "nav.item.form.list",
                model.getHistoryView().getListSource(),
		        formDataListItemTranslator);
		addLeaf(ioDataDefNode, DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED,
				"nav.item.form.list.permission,table");
        ModelItemTranslator summaryTranslator
		  = new ModelItemTranslator<>(viewStack, DESIGN_TRANSLATION_TABLE_SELECTED);
		addChildNode(ioDataDefNode, DESIGN_TRANSLATION_TABLE_ROOT_SELECTED,
				"nav.item.translation.table",
                model.getSummaryView().getListSource(), summaryTranslator);
        ModelItemTranslator authorityTranslator
		  = new ModelItemTranslator<>(viewStack, DESIGN_SCRIPT_SELECTED);
		addChildNode(ioDataDefNode, DESIGN_SCRIPT_ROOT_SELECTED, "nav.item.script",
                model.getAuthorityView().getListSource(),
                authorityTranslator);

		ActionNode processSpecNode = addBranch(root,
				ViewSelection.DESIGN_PROCESS_SPEC_ROOT_SELECTED, "nav.item.process.spec");
        ModelItemTranslator routeTranslator
		  = new ModelItemTranslator<>(viewStack, ViewSelection.DESIGN_SUBMISSION_ROUTE_DEF_SELECTED);
		addChildNode(processSpecNode, ViewSelection.DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED,
				"nav.item.submission.route.def",
                model.getTransferView().getListSource(),
                routeTranslator);
        ModelItemTranslator processTranslator
		  = new ModelItemTranslator<>(viewStack, ViewSelection.DESIGN_PROCESS_DEF_SELECTED);
		addChildNode(processSpecNode, ViewSelection.DESIGN_PROCESS_DEF_ROOT_SELECTED,
				"nav.item.process.def",
                model.getReportView().getListSource(),
                processTranslator);
		return root;
	}

	/**
	 * Constructs the maintenance navigation tree and returns its root ActionNode.
	 * @return The root ActionNode of the maintenance tree.
	 */
	private ActionNode buildMaintenanceTree() {
		// All entries hang directly under the root; a disabled entry is simply left out.
		ActionNode root = createRootNode(MAINTENANCE_ROOT_SELECTED);
		
		addLeaf(root, MAINTENANCE_FISCAL_YEAR_SELECTED, "nav.item.fiscal.year.table");
        ModelItemTranslator viewTranslator
          = new ModelItemTranslator<>(viewStack, MAINTENANCE_DIMENSION_SELECTIONS);
		addChildNode(root, MAINTENANCE_DIMENSION_ROOT_SELECTED, "nav.item.dimension",
				model.getDimensionView().getSelectionModel(), viewTranslator);
		addLeaf(root, MAINTENANCE_PARTICIPANT_SELECTED, "nav.item.participant");
		addLeaf(root, MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED, "nav.item.participant.auth");
        ModelItemTranslator summaryTranslator
		  = new ModelItemTranslator<>(viewStack, MAINTENANCE_TRANSLATION_TABLE_SELECTED);
		addChildNode(root, MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED, "nav.item.translation.table",
                model.getSummaryView().getListSource(),
                summaryTranslator);
        ModelItemTranslator routeTranslator
		  = new ModelItemTranslator<>(viewStack, MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED);
		addChildNode(root, MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED,
                "nav.item.submission.route.def", model.getTransferView().getListSource(),
		   routeTranslator

        );
		
		return root;
	}

	/**
	 * Constructs the execution navigation tree and returns its root ActionNode.
	 * @return The root ActionNode of the execution tree.
	 */
	private ActionNode buildExecutionTree() {
		// Built with createNode rather than createRootNode, so the root holds a captioned value
		// instead of a TreeItemAction. The execution tab hides it anyway, since showRoot is false
		// there.
		ActionNode root = createNode(EXECUTION_ROOT_SELECTED, "nav.item.execution");

		addLeaf(root, EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED, "nav.item.manage.shared.workspace.data");
		addLeaf(root, EXECUTION_LEDGER_EDITION_ADMIN_SELECTED, "nav.item.manage.ledger.editions");
		addLeaf(root, EXECUTION_LEDGER_OPEN_STATUS_SELECTED, "nav.item.ledger.open.status");
		addLeaf(root, EXECUTION_PROCESS_ADMIN_SELECTED, "nav.item.manage.processes");
		addLeaf(root, EXECUTION_SCRIPT_RUN_SELECTED, "nav.item.script.run");
		addLeaf(root, ViewSelection.EXECUTION_NOTICE_SETTING_SELECTED, "nav.item.setting");
		
		return root;
	}

	/**
	 * Adds a leaf node to the given parent node.
	 * The node represents a CaptionedValue associated with a ViewSelection.
	 * @param parent The parent ActionNode to add the leaf node to.
	 * @param selectionKey The ViewSelection key associated with the node.
	 * @param captionKey The caption key for the node's display label.
	 */

	private void addLeaf(ActionNode parent, ViewSelection selectionKey, String captionKey) {
        // Adds nothing, without error, when parent is null because an ancestor was disabled, or
        // when this selection is disabled.
        if (parent == null) {
			return;
		}

		if (!model.isEnabled(selectionKey)) {
			return;
		}

		CaptionedValue<ViewSelection> captionedValue
		  = new CaptionedValue<>(viewStack,
				selectionKey, null,
				captions,
				captionKey);
		parent.add(new ActionLeaf(captionedValue));
	}

	/**
	 * Adds a branch node to the given parent node.
	 * The branch represents a CaptionedValue associated with a ViewSelection.
	 * @param parent The parent ActionNode to add the branch node to.
	 * @param selectionKey The ViewSelection key associated with the node.
	 * @param captionKey The caption key for the node's display label.
	 * @return The created branch, the parent if the selection is not available, or null without a parent.
	 */
	private ActionNode addBranch(ActionNode parent, ViewSelection selectionKey, String captionKey) {
        if (parent == null) {
			return null;
		}
		
		// Returning the parent rather than null lets children of a disabled branch still be added
		// under it.
		if (!model.isEnabled(selectionKey)) {
			return parent;
		}

		ActionNode item = createNode(selectionKey, captionKey);
		parent.add(item);
		return item;
	}

	/**
	 * Creates an ActionNode from a given ViewSelection key and caption key.
	 * The node represents a CaptionedValue associated with a ViewSelection.
	 * @param selectionKey The ViewSelection key associated with the node.
	 * @param captionKey The caption key for the node's display label.
	 * @return The created ActionNode.
	 */
	private ActionNode createNode(ViewSelection selectionKey, String captionKey) {
		// A null result disables the whole subtree, because every add helper skips a null parent.
		if (!model.isEnabled(selectionKey)) {
			return null;
		}
		
		return new ActionNode(
				new CaptionedValue<>(
						viewStack,
						selectionKey,
						null,
						captions,
						captionKey));
	}

	/**
	 * Creates a root-level ActionNode using a given ViewSelection key.
	 * The node represents an item action associated with a ViewSelection.
	 * @param viewSelection The ViewSelection key associated with the node.
	 * @return The created root ActionNode.
	 */
	private ActionNode createRootNode(ViewSelection viewSelection) {
        // A null root leaves the whole tree empty, because every add helper skips a null parent.
        if (!model.isEnabled(viewSelection)) {
			return null;
		}

		return new ActionNode(
						new TreeItemAction<>(this,
								viewStack,
								viewSelection));
	}
	
	/**
	 * Adds a child node to the given parent node.
	 * The child node represents an ActionWrapper associated with a CaptionedValue and a ValueSource.
	 * @param parent The parent ActionNode to add the child node to.
	 * @param selectionKey The ViewSelection key associated with the node.
	 * @param captionKey The caption key for the child node's display label.
	 * @param valueSource The ValueSource that provides the data for the child node.
	 * @param translator The translator used for mapping values in the child node.
	 */
	private void addChildNode(ActionNode parent, ViewSelection selectionKey,
			String captionKey, ValueSource valueSource,
			Translator translator) {
        // Adds nothing when parent is null or the selection is disabled. The node's content comes
        // from valueSource, passed through translator by the ValueAdapter.
        if (parent == null) {
			return;
		}

		if (!model.isEnabled(selectionKey)) {
			return;
		}

		CaptionedValue<ViewSelection> captionedValue
		  = new CaptionedValue<>(viewStack,
				selectionKey, null,
				captions, captionKey);
		parent.add(new ActionWrapper(
				captionedValue,
				(ValueSource) new ValueAdapter(
						valueSource,
						translator)));
	}

	/**
	 * Creates and initializes the panel for the right split pane.
	 * @return The JPanel to be used in the right side of the split pane.
	 */
	private JPanel createDetailPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		setupDetailPanel(panel);
		return panel;
	}

	/**
	 * Configures the given panel with various tabs for different application components.
	 * @param rootPanel The panel to be set up with tabs.
	 */
	private void setupDetailPanel(JPanel rootPanel) {
		// Uses the same unregister-then-register pattern as createMainPanel, tracked by
		// detailPanel, and builds every tab anew on each call. Tabs built with a ViewSelection are
		// tied to that selection; the rest take only the frame.
		if (detailPanel != null) {
			viewStack.removeValue(detailPanel);
		}

		TabPanelHost tabPanelHost = new TabPanelHost(rootPanel, this);
		detailPanel = tabPanelHost;
		viewStack.setValue(tabPanelHost);
		tabPanelHost.setDefaultPanel(new MenuBarHost(this));

		tabPanelHost.addPanel(new AppInfoTab(this, commandHandler, DESIGN_BASIC_INFO_SELECTED));
		tabPanelHost.addPanel(new PeriodTab(this, commandHandler, DESIGN_PERIOD_STRUCTURE_SELECTED));
		tabPanelHost.addPanel(new ScenarioTab(this, commandHandler, DESIGN_SCENARIO_SELECTED));
		tabPanelHost.addPanel(new FyTab(this, commandHandler, MAINTENANCE_FISCAL_YEAR_SELECTED));

		tabPanelHost.addPanel(new NoticeTab(this, commandHandler, EXECUTION_NOTICE_SETTING_SELECTED));
		tabPanelHost.addPanel(new SettingsTab(this));
		tabPanelHost.addPanel(createDimensionActions());
		tabPanelHost.addPanel(createMaintenanceDimensionActions());

		tabPanelHost.addPanel(new ExportTab(this));
		tabPanelHost.addPanel(new LedgerDefTab(this, commandHandler, DESIGN_LEDGER_BASIC_INFO_SELECTED));
		tabPanelHost.addPanel(new LedgerMaskTab(this, commandHandler, DESIGN_LEDGER_MASK_SELECTED));

		tabPanelHost.addPanel(new SupportTab(this));
		tabPanelHost.addPanel(new ViewHistoryTab(this));
		tabPanelHost.addPanel(new AccessPermissionTab(this,
				commandHandler,
				DESIGN_ACCESS_PERMISSION_TYPE_SELECTED));

		tabPanelHost.addPanel(new SubmissionRouteTab(this,
				commandHandler,
				DESIGN_SUBMISSION_ROUTE_DEF_SELECTED));
		tabPanelHost.addPanel(new MaintenanceRouteTab(this,
				commandHandler,
				MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED));

		tabPanelHost.addPanel(new MaintenanceTab(this));

		tabPanelHost.addPanel(new FormDesignTab(this, commandHandler, DESIGN_FORM_LIST_SELECTED));
		tabPanelHost.addPanel(new FormTab(this,
				commandHandler,
				DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED));
		tabPanelHost.addPanel(new FormPermissionTab(this));

		tabPanelHost.addPanel(new ProcessDefTab(this, commandHandler, DESIGN_PROCESS_DEF_SELECTED));
		tabPanelHost.addPanel(new ProcessTab(this));

		tabPanelHost.addPanel(new TranslationTableTab(this, commandHandler, DESIGN_TRANSLATION_TABLE_SELECTED));
		tabPanelHost.addPanel(new MaintenanceTranslationTab(this,
				commandHandler,
				MAINTENANCE_TRANSLATION_TABLE_SELECTED));

		tabPanelHost.addPanel(new BasicAdminTab2(this, commandHandler,
				EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED));

		tabPanelHost.addPanel(new UserTab(this));
		tabPanelHost.addPanel(new ScriptDesignTab(this, commandHandler, DESIGN_SCRIPT_SELECTED));

		tabPanelHost.addPanel(new EnvironmentTab(this, commandHandler,
				EXECUTION_LEDGER_EDITION_ADMIN_SELECTED));
		tabPanelHost.addPanel(new BasicAdminTab(this, commandHandler,
				EXECUTION_LEDGER_OPEN_STATUS_SELECTED));


		tabPanelHost.addPanel(new AdminTab(this, commandHandler, EXECUTION_PROCESS_ADMIN_SELECTED));
		tabPanelHost.addPanel(new ScriptListTab(this, commandHandler, EXECUTION_SCRIPT_RUN_SELECTED));

		tabPanelHost.addPanel(new ParticipantTab(this, commandHandler, MAINTENANCE_PARTICIPANT_SELECTED));
		tabPanelHost.addPanel(new ParticipantListTab(this, commandHandler, MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED));
	}

	/**
	 * Creates a group of dimension actions for managing different views.
	 * @return The created dimension action group.
	 */
	private ActionGroup createDimensionActions() {
		// The design group covers four views; the maintenance group below covers only the members
		// view.
		ViewSelection[] selections = {
				DESIGN_DIMENSION_BASIC_INFO_SELECTED,
				ViewSelection.DESIGN_DIMENSION_MEMBERS_SELECTED,
				ViewSelection.DESIGN_DIMENSION_PROPERTIES_SELECTED,
				ViewSelection.DESIGN_DIMENSION_LISTS_SELECTED
		};
		return createDimensionActionGroup(ViewSelection.DIMENSION_SELECTIONS,
				selections, ViewSelection.DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED);
	}

	/**
	 * Creates a group of maintenance dimension actions for managing different views.
	 * @return The created maintenance dimension action group.
	 */
	private ActionGroup createMaintenanceDimensionActions() {
		ViewSelection[] selections = {
				MAINTENANCE_DIMENSION_MEMBERS_SELECTED
		};
		return createDimensionActionGroup(
				ViewSelection.MAINTENANCE_DIMENSION_SELECTIONS,
				selections,
				MAINTENANCE_DIMENSION_ROOT_SELECTED);
	}

	/**
	 * Creates a dimension action group with the specified view selections and root selection.
	 *
	 * @param viewSwitcher The view switcher used for handling view selection.
	 * @param selections The list of selections associated with the dimension action group.
	 * @param rootSelection The root selection of the group.
	 * @return The created dimension action group.
	 */
	private ActionGroup createDimensionActionGroup(
			ValueHolder<ViewSelection> viewSwitcher,
			ViewSelection[] selections,
			ViewSelection rootSelection) {
		return new DimensionActionGroup(this,
				selections, rootSelection, viewSwitcher);
	}

	/*
	 * Constructs the "File" menu with various options.
	 * @return The JMenu representing the "File" menu.
	 */
	private JMenu createFileMenu() {
		// This one extension string feeds the file-type filter, the recognizer and the default
		// extension, so backups are written and recognized with the same suffix. Every menu bar
		// builder calls this method, so each bar gets its own File menu.
		String extension = "fpbackup";
		FileNameTranslator recognizer
		  = new FileNameTranslator(extension);
		List fileTypes = new ArrayList<>();
		fileTypes.add(new ItemListHolder(extension,
				"sample_suite application backup files"));

		// Rows come in three shapes: a caption key with a command, a single prebuilt item from
		// actions, or null between groups. Commands created inline here are new on each call,
		// while the field actions are shared by all File menus.
		Object[][] options = {
				{ "menu.new.app", new SwingManagerCommand(this, model,
						cellRenderer, session, fileChooserHolder) },
				{ "menu.extract.app.def", extractAction },
				{ "menu.backup.app",
						new DialogAction(this, this,
						 session,
						 model.getSelectionController().load(
								(ValueProvider) new SwitchingFileOutputAction(
										this,
										session,
										captions.getText("dialog.title.backup.app"),
										captions.getText("button.save"),
										captions.getMnemonic("button.save"),
										fileChooserHolder,
										fileTypes,
										recognizer,
										extension))
						) },
				{ "menu.sweep.garbage", new ActionRunner<>(
						model, model.getServer(), model.getExecutor()) },
				{ "menu.tusk.list", tuskListAction },
				null,
				{ actions.createSelectAppItem() },
				{ actions.createLoginItem() },
				null,
				{ createViewHistoryMenu() },
				{ "menu.user.account.management", userAccountManagementAction },
				{ "menu.application.authorities", applicationAuthoritiesAction },
				{ "menu.license.management", licenseManagementAction },
				{ "menu.locale.management", localeManagementAction },
				null,
				{ "menu.user.settings",
						userSettingsFactory.create(
								"", this,
								cellRenderer, mainView) },
				null,
				{ actions.createExitItem() }
		};
		return createMenuWithOptions(model, "menu.file", options);
	}

	/**
	 * Constructs the "View History" menu with change history options.
	 * @return The JMenu representing the "View History" menu.
	 */
	private JMenu createViewHistoryMenu() {
		Object[][] options = {
				{ "menu.master.change.history", masterHistoryAction },
				{ "menu.ledger.change.history", ledgerHistoryAction }
		};
		return createMenuWithOptions(model, "menu.view.history", options);
	}

	/**
	 * Constructs the "Edit" menu.
	 * @return The JMenu representing the "Edit" menu.
	 */
	private JMenu createEditMenu() {
		JMenu menu = createMenu("menu.edit", new Object[0][]);
        menu.add(actions.createSettingsItem());
		menu.add(actions.createHelpItem());
		menu.add(actions.createCheckItem());
		return menu;
	}

	/**
	 * Constructs the "Window" menu.
	 * @return The JMenu representing the "Window" menu.
	 */
	private JMenu createWindowMenu() {
		return actions.createOptionMenu();
	}

	/**
	 * Constructs the "Help" menu.
	 * @return The JMenu representing the "Help" menu.
	 */
	private JMenu createHelpMenu() {
		return actions.createAdminHelpMenu();
	}

	/**
	 * Creates and returns the main menu bar.
	 * @return The JMenuBar to be used in the main manager interface.
	 */
	final JMenuBar createMainMenuBar() {
		// Every menu bar builder uses the order File, a view-specific menu, View, Window, Help.
		// Each one builds fresh menus because a Swing component can sit in only one container at a
		// time, so menus cannot be shared between bars.
		JMenuBar menuBar = new JMenuBar();
		
		menuBar.add(createFileMenu());
		menuBar.add(createEditMenu());
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		
		return menuBar;
	}

	/**
	 * Creates and returns the menu bar for custom dimensions.
	 * @return The JMenuBar to be used for custom dimension management.
	 */
	final JMenuBar createCustomDimensionMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		
		menuBar.add(createFileMenu());
		menuBar.add(createCustomDimensionMenu());
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		
		return menuBar;
	}

	/**
	 * Creates and returns the menu bar for a given dimension panel.
	 * @param dimensionPanel The panel representing the dimension management view.
	 * @return The JMenuBar to be used for the dimension panel.
	 */
	private JMenuBar createDimensionMenuBar(DimensionPanel dimensionPanel) {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(createDimensionEditMenu(dimensionPanel));
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());

		return menuBar;
	}

	/**
	 * Creates and returns the menu bar for ledger edition administration.
	 * @param ledgerEditionsPanel The panel representing ledger edition management.
	 * @return The JMenuBar to be used for ledger edition administration.
	 */
	private JMenuBar createBasicAdminMenuBar(
			LedgerEditionsPanel ledgerEditionsPanel) {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(createBasicAdminEditMenu(ledgerEditionsPanel));
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		return menuBar;
	}

	/**
	 * Creates and configures the Edit menu for a custom dimension.
	 * This menu includes actions for searching, expanding/collapsing all, copy/cut of members, pasting, duplicating members, and import/export.
	 * @param dimensionPanel The panel representing the dimension management view.
	 * @return The JMenu representing the Edit menu for the given dimension.
	 */
	private JMenu createDimensionEditMenu(DimensionPanel dimensionPanel) {
		DimensionModel dimensionModel
		  = (DimensionModel) dimensionPanel.getModel();
		// Export and import offer the same csv and txt file types; export defaults to csv.
		List itemListHolders = new ArrayList<>();
		itemListHolders.add(new ItemListHolder("csv",
				"Comma-Separated Value Files"));
		itemListHolders.add(new ItemListHolder("txt",
				"Text Files"));
		Object[][] options = {
				{ "menu.search", dimensionPanel.getSearchAction() },

				null,
				{ "menu.expand.all", dimensionPanel.getExpandAction() },
				{ "menu.collapse.all", dimensionPanel.getCollapseAction() },

				null,
				{ "menu.cut.member", dimensionModel.getCopyModel() },
				{ "menu.copy.member", dimensionModel.getPasteModel() },


				null,
				{ null, createPasteMenu(dimensionModel) },
				{ null, createDuplicateMenu(dimensionModel) },

				null,
				{ null, createNewMemberMenu(dimensionModel) },

				null,

				{ null, createTextEditMenu() },

				null,
				{ null, createMemberExportFormatsMenu(dimensionModel) },

				{ "menu.export.members",
					dimensionModel.createExportTask(
							(ValueProvider) new ExportMembersAction(
								this, session,
								captions.getText("button.export"), fileChooserHolder,
						        itemListHolders, null, "csv"
							),
							model.getExecutor()
					)
				},

				{ "menu.import.members",
						dimensionModel.createImportTask(
								(ValueProvider) new FileGrantAction(
										this,
										session,
										captions.getText("button.import"),
										fileChooserHolder,
										itemListHolders
								),
								model.getExecutor()
						) }
		};
		
		// Bound to dimensionModel, unlike the other Edit menus, which are bound to model.
		return createMenuWithOptions(
				dimensionModel, "menu.edit", options);
	}

	/**
	 * Creates and returns a menu for member export formats
	 * associated with the selected dimension object.
	 * @param dimensionModel the model representing the selected dimension
	 * @return a JMenu containing the export format menu items for the dimension
	 */
	public JMenu createMemberExportFormatsMenu(DimensionModel dimensionModel) {
		// Offers only the V01_0 and V12_2 formats, each through the format action the member
		// selection model maps to it.
		JMenu menuItem = CaptionBinder.createMenu(captions,
				"menu.member.exporting.formats");
		menuItem.add(
		        CaptionBinder.createMenuItem(
						captions,
						"menu.member.exporting.formats.v01.0",
						model, (FormatEntry)
                        dimensionModel.getMemberSelectionModel().getFormatActions()
								.get(DimensionFormat.V01_0)));
		menuItem.add(
		        CaptionBinder.createMenuItem(
						captions,
						"menu.member.exporting.formats.v12.2",
						model, (FormatEntry)
                        dimensionModel.getMemberSelectionModel().getFormatActions()
								.get(DimensionFormat.V12_2)));
		return menuItem;
	}

	/**
	 * Creates and configures the "Text Edit" menu.
	 * This menu includes actions for accessing text editing settings, help, and checks.
	 * @return The JMenu representing the "Text Edit" menu.
	 */
	private JMenu createTextEditMenu() {
		// Same three items as the menu from createEditMenu, under a different caption.
		JMenu menu = createMenu("menu.edit.text", new Object[0][]);
		menu.add(actions.createSettingsItem());
		menu.add(actions.createHelpItem());
		menu.add(actions.createCheckItem());
		return menu;
	}

	/**
	 * Creates and returns the menu bar for ledger administration.
	 * @return The JMenuBar to be used for ledger administration.
	 */
	final JMenuBar createLedgerMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(createLedgerMenu());
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		return menuBar;
	}

	/**
	 * Creates and returns the menu bar for access permission management.
	 * @return The JMenuBar to be used for managing access permissions.
	 */
	final JMenuBar createAccessPermissionMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(createAccessPermissionMenu());
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		return menuBar;
	}

	/**
	 * Creates and configures the "Edit" menu for custom dimensions.
	 * This menu includes the action for creating a new custom dimension.
	 * @return The JMenu representing the "Edit" menu for custom dimensions.
	 */
	private JMenu createCustomDimensionMenu() {
		NewEntityAction command
		 = new NewEntityAction(this, session,
				captions,
				"dialog.title.new.dimension",
				"title.dimension.to.borrow",
				"title.dimension.type",
				cellRenderer);

		// setDialog replaces the dialog on the view's selection helper. This method runs once per
		// menu bar, so each call rebinds the helper to a new NewEntityAction.
		model.getDimensionView().getSelectionHelper()
		  .setDialog(command);
		Object[][] options = {
				{ "menu.new.custom.dimension",
						model.getDimensionView().getSelectionHelper() }
		};
		return createMenuWithOptions(
				model, "menu.edit", options);
	}

	/**
	 * Creates and configures the "Ledger" menu.
	 * This menu includes actions for creating new ledger entities.
	 * @return The JMenu representing the "Ledger" menu.
	 */
	private JMenu createLedgerMenu() {
		NewEntityAction command
		  = new NewEntityAction(this, session,
				captions,
				"dialog.title.new.ledger",
				"title.base.ledger", null,
				cellRenderer);

		// Each call replaces the dialog on the shared create action, as in
		// createCustomDimensionMenu.
		model.getAccessView().getCreateAction().setDialog(command);
		Object[][] options = {
				{ "menu.new.ledger",
						model.getAccessView().getCreateAction() }
		};
		return createMenuWithOptions(model, "menu.edit", options);
	}

	/**
	 * Creates and configures the "Access Permission" menu.
	 * This menu includes actions for creating new access permission entities.
	 * @return The JMenu representing the "Access Permission" menu.
	 */
	private JMenu createAccessPermissionMenu() {
		NewItemAction command
		  = new NewItemAction(this,
				captions,
				"dialog.title.new.access.permission.type",
				session);

		// Each call replaces the dialog on the shared create action.
		model.getLedgerView().getCreateAction().setDialog(command);
		Object[][] options = {
				{ "menu.new.access.permission.type",
						model.getLedgerView().getCreateAction() }
		};
		return createMenuWithOptions(model, "menu.edit", options);
	}

	/**
	 * Creates and configures the "Paste Member" menu.
	 * This menu includes actions for pasting members as a root, child, preceding sibling, or succeeding sibling.
	 *
	 * @param dimensionModel The DimensionModel containing the actions for paste operations.
	 * @return The JMenu representing the "Paste Member" menu.
	 */
	private JMenu createPasteMenu(DimensionModel dimensionModel) {
		Object[][] options = {
				{ "menu.paste.as.root", dimensionModel.getCutModel() },
				{ "menu.paste.as.child.member", dimensionModel.getDeleteModel() },
				{ "menu.paste.as.preceding.sibling", dimensionModel.getRenameModel() },
				{ "menu.paste.as.succeeding.sibling", dimensionModel.getMoveModel() }
		};
		return createMenuWithOptions(dimensionModel, "menu.paste.member", options);
	}

	/**
	 * Creates and configures the "Duplicate Member" menu.
	 * This menu includes actions for duplicating members as a root, child, preceding sibling, or succeeding sibling.
	 * @param dimensionModel The DimensionModel containing the actions for duplicate operations.
	 * @return The JMenu representing the "Duplicate Member" menu.
	 */
	private JMenu createDuplicateMenu(DimensionModel dimensionModel) {
		Object[][] options = {
				{ "menu.duplicate.as.root", dimensionModel.getDuplicateModel() },
				{ "menu.duplicate.as.child.member", dimensionModel.getSortModel() },
				{ "menu.duplicate.as.preceding.sibling", dimensionModel.getFilterModel() },
				{ "menu.duplicate.as.succeeding.sibling", dimensionModel.getGroupModel() }
		};
		return createMenuWithOptions(dimensionModel, "menu.duplicate.member", options);
	}

	/**
	 * Creates and configures the "New Member" menu.
	 * This menu includes actions for adding new members as a root, child, preceding sibling, or succeeding sibling.
	 * @param dimensionModel The DimensionModel containing the actions for new member operations.
	 * @return The JMenu representing the "New Member" menu.
	 */
	private JMenu createNewMemberMenu(DimensionModel dimensionModel) {
		// One dialog instance is shared by all four new-member actions.
		NewItemAction command
		  = new NewItemAction(this, captions, "dialog.title.new.member", session);

		dimensionModel.getHeaderModelView().setDialog(command);
		dimensionModel.getFooterModelView().setDialog(command);
		dimensionModel.getNewPrecedingSiblingModel().setDialog(command);
		dimensionModel.getSaveModel().setDialog(command);
		Object[][] options = {
				{ "menu.new.root.member", dimensionModel.getHeaderModelView() },
				{ "menu.new.child.member", dimensionModel.getFooterModelView() },
				{ "menu.new.preceding.sibling.member", dimensionModel.getNewPrecedingSiblingModel() },
				{ "menu.new.succeeding.sibling.member", dimensionModel.getSaveModel() }
		};
		return createMenuWithOptions(
				dimensionModel, "menu.new.member", options);
	}

	/**
	 * Creates and returns the menu bar for DocDesign.
	 * This includes the "File" and "Edit" menus for managing DocDesign.
	 * @return The JMenuBar for DocDesign.
	 */
	final JMenuBar createDocDesignMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(createDocDesignMenu());
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		return menuBar;
	}

	/**
	 * Creates and configures the "DocDesign" menu with actions for managing docdesign lists.
	 * @return The JMenu for DocDesign actions.
	 */
	private JMenu createDocDesignMenu() {
		NewItemAction command
		  = new NewItemAction(this, captions, "dialog.title.new.docdesign.list", session);

		// Each call replaces the dialog on the shared create action.
		model.getHistoryView().getCreateAction().setDialog(command);
		Object[][] options = {
				{ "menu.new.docdesign.list", model.getHistoryView().getCreateAction() }
		};
		return createMenuWithOptions(model, "menu.edit", options);
	}

	/**
	 * Creates and returns the menu bar for Submission Routes.
	 * This includes the "File" and "Edit" menus for managing submission routes.
	 * @return The JMenuBar for Submission Routes.
	 */
	final JMenuBar createSubmissionRouteMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());

		menuBar.add(createSubmissionRouteMenu());
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		return menuBar;
	}

	/**
	 * Creates and configures the "Submission Route" menu with actions for managing submission routes.
	 * @return The JMenu for Submission Routes actions.
	 */
	private JMenu createSubmissionRouteMenu() {
		NewItemAction command
		  = new NewItemAction(this, captions, "dialog.title.new.submission.route", session);

		// Each call replaces the dialog on the shared create action.
		model.getTransferView().getCreateAction().setDialog(command);
		Object[][] options = {
				{ "menu.new.submission.route", model.getTransferView().getCreateAction() }
		};
		return createMenuWithOptions(model, "menu.edit", options);
	}

	/**
	 * Creates and returns the menu bar for Process Definitions.
	 * This includes the "File" and "Edit" menus for managing process definitions.
	 * @return The JMenuBar for Process Definitions.
	 */
	final JMenuBar createProcessDefMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(createProcessDefMenu());
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		return menuBar;
	}

	/**
	 * Creates and configures the "Process Definition" menu with actions for managing process definitions.
	 * @return The JMenu for Process Definition actions.
	 */
	private JMenu createProcessDefMenu() {
		NewItemAction command
		  = new NewItemAction(this, captions, "dialog.title.new.process.def", session);

		// Each call replaces the dialog on the shared create action.
		model.getReportView().getCreateAction().setDialog(command);
		Object[][] options = {
				{ "menu.new.process.def", model.getReportView().getCreateAction() }
		};
		return createMenuWithOptions(model, "menu.edit", options);
	}

	/**
	 * Creates and returns the menu bar for Translation Tables.
	 * This includes the "File" and "Edit" menus for managing translation tables.
	 * @return The JMenuBar for Translation Table management.
	 */
	final JMenuBar createTranslationMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(createTranslationMenu());
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		return menuBar;
	}

	/**
	 * Creates and configures the "Translation" menu with actions for managing translation tables.
	 *
	 * @return The JMenu for Translation management.
	 */
	private JMenu createTranslationMenu() {
		NewItemAction command
		  = new NewItemAction(this, captions, "dialog.title.new.translation.table", session);

		// Each call replaces the dialog on the shared create action.
		model.getSummaryView().getCreateAction().setDialog(command);
		Object[][] options = {
				{ "menu.new.translation.table", model.getSummaryView().getCreateAction() }
		};
		return createMenuWithOptions(model, "menu.edit", options);
	}

	/**
	 * Creates and returns the menu bar for Script.
	 * This includes the "File" and "Edit" menus for managing scripts.
	 * @return The JMenuBar for Script management.
	 */
	final JMenuBar createScriptMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(createScriptMenu());
		menuBar.add(actions.createViewMenu());
		menuBar.add(createWindowMenu());
		menuBar.add(createHelpMenu());
		return menuBar;
	}

	/**
	 * Creates and configures the "Script" menu with actions for managing scripts.
	 * @return The JMenu for Script actions.
	 */
	private JMenu createScriptMenu() {
		NewItemAction command
		  = new NewItemAction(this,
				captions,
				"dialog.title.new.script",
				session);

		// Each call replaces the dialog on the shared create action.
		model.getAuthorityView().getCreateAction().setDialog(command);
		Object[][] options = {
				{ "menu.new.script",
						model.getAuthorityView().getCreateAction() }
		};
		return createMenuWithOptions(model, "menu.edit", options);
	}

	/**
	 * Creates the "Edit" menu for ledger edition administration.
	 * It includes search, expand all and collapse all actions.
	 * @param environmentPanel Panel providing the actions.
	 * @return The JMenu for ledger edition administration.
	 */
	private JMenu createBasicAdminEditMenu(LedgerEditionsPanel environmentPanel) {
		// Uses the panel's header as the model source rather than model.
		return createMenuWithOptions(environmentPanel.createHeader(), "menu.edit",
				new Object[][] {
						{ "menu.search", environmentPanel.getSearchAction() },

						null,
						{ "menu.expand.all", environmentPanel.getExpandAllAction() },
						{ "menu.collapse.all", environmentPanel.getCollapseAllAction() },
				});
	}

	/**
	 * Helper method to create a menu bound to the view model.
	 * @param translationKey Resource key for the menu name.
	 * @param options A list of menu options, if any.
	 * @return The created JMenu.
	 */
	private JMenu createMenu(String translationKey, Object[][] options) {
		// Always binds to model; use createMenuWithOptions to bind to a different source.
		return CaptionBinder.buildMenu(model,
				captions, translationKey, options);
	}

	/**
	 * Helper method to create a menu with options.
	 * @param modelSource The model from which the menu is derived.
	 * @param translationKey Resource key for the menu name.
	 * @param options Menu options to be included.
	 * @return A JMenu created with the specified options.
	 */
	private JMenu createMenuWithOptions(ModelSource modelSource,
			String translationKey, Object[][] options) {
		return CaptionBinder.buildMenu(modelSource, captions,
				translationKey, options);
	}

	/**
	 * Helper method to create a panel for displaying editable information.
	 * @param openHelpCommand The command associated with the panel.
	 * @param panelTitle Resource key for the panel title.
	 * @param iconKey Second resource key passed to the panel.
	 * @return A JPanel configured with the provided parameters.
	 */
	private JPanel createPanel(Command openHelpCommand, String panelTitle, String iconKey)
    {
        return new CaptionedSelectionPanel(
				this, model, openHelpCommand, session,
				Captions.class, panelTitle, iconKey, NEW_ICON);
    }
}
