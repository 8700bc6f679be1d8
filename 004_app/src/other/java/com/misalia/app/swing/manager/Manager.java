/*
 * Builds and runs the main Swing window of the management client. initialize sets global handlers,
 * the proxy and connection settings, and creates a ManagerModel with its helpers. It then calls
 * bindModel, which builds the shared commands, menuFactory and formFactory and lays out the frame.
 * Navigation comes from three trees (design, maintenance, execution) whose nodes carry a PanelId
 * and the shared panelHolder; NavigationPanel listeners on that holder hold the content views,
 * also keyed by PanelId. Menu bars are assembled per view from a rebuilt file menu, a
 * view-specific edit menu, and the tools and help menus that menuFactory supplies.
 */
package com.misalia.app.swing.manager;

import com.misalia.app.common.file.ExtensionFilter;
import com.misalia.app.common.file.FileChooserProvider;
import com.misalia.app.common.localization.Localization;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.ErrorHandler;
import com.misalia.app.common.mlgadgets.ExportFileSelector;
import com.misalia.app.common.mlgadgets.NewItemDialog;
import com.misalia.app.common.mlgadgets.OpenFileSelector;
import com.misalia.app.common.mlgadgets.SaveFileSelector;
import com.misalia.app.common.mlgadgets.TitleContext;
import com.misalia.app.common.navigation.Bindable;
import com.misalia.app.common.navigation.Command;
import com.misalia.app.common.navigation.ComponentBinder;
import com.misalia.app.common.navigation.DimensionNavigator;
import com.misalia.app.common.navigation.HelpCommand;
import com.misalia.app.common.navigation.NavigationFolder;
import com.misalia.app.common.navigation.NavigationLeaf;
import com.misalia.app.common.navigation.NavigationPanel;
import com.misalia.app.common.navigation.NavigationTree;
import com.misalia.app.common.navigation.SelectionNode;
import com.misalia.app.common.navigation.SelectionSource;
import com.misalia.app.common.navigation.TreeSource;
import com.misalia.app.common.tree.behavior.TreeBehaviors;
import com.misalia.app.swing.appauth.ApplicationAuthoritiesCommand;
import com.misalia.app.swing.common.DialogFactory;
import com.misalia.app.swing.common.DialogManager;
import com.misalia.app.swing.common.FormFactory;
import com.misalia.app.swing.common.IconButtonPanel;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.MenuFactory;
import com.misalia.app.swing.common.MenuFactoryBuilder;
import com.misalia.app.swing.common.MessageHelper;
import com.misalia.app.swing.common.Messages;
import com.misalia.app.swing.common.NavigationItem;
import com.misalia.app.swing.common.OpenManualAction;
import com.misalia.app.swing.common.ProgressTranslator;
import com.misalia.app.swing.common.SelectionDialogService;
import com.misalia.app.swing.common.SplashWindow;
import com.misalia.app.swing.common.StartupOptions;
import com.misalia.app.swing.common.StatusBarPanel;
import com.misalia.app.swing.common.TranslatorFactory;
import com.misalia.app.swing.dimension.DimensionPanel;
import com.misalia.app.swing.ledgerhistory.LedgerChangeHistoryCommand;
import com.misalia.app.swing.mlgadgets.ServerConnectionDialog;
import com.misalia.app.swing.session.SessionStarter;
import com.misalia.app.swing.system.LicenseManagementCommand;
import com.misalia.app.swing.system.LocaleManagementCommand;
import com.misalia.app.swing.system.MasterChangeHistoryCommand;
import com.misalia.app.swing.system.TaskListCommand;
import com.misalia.app.swing.system.UserAccountManagementCommand;
import com.misalia.app.swing.theme.ThemeManager;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.uimodel.dimension.DimensionModels;
import com.misalia.app.uimodel.dimension.MemberTreeModel;
import com.misalia.app.uimodel.editor.GarbageSweepCommand;
import com.misalia.app.uimodel.editor.StateGroup;
import com.misalia.app.uimodel.editor.StateHolder;
import com.misalia.app.uimodel.manager.ManagerModel;
import com.misalia.app.uimodel.manager.NewApplicationCommand;
import com.misalia.app.uimodel.manager.PanelId;
import com.misalia.client.command.CommandBus;
import com.misalia.client.command.RemoteCommandBus;
import com.misalia.client.connection.ConnectionConfig;
import com.misalia.client.net.ConfigurableProxySelector;
import com.misalia.core.i18n.caption.CaptionBundle;
import com.misalia.core.i18n.caption.CaptionBundleProvider;
import com.misalia.core.util.chooser.ComponentProvider;
import com.misalia.core.util.function.Translator;
import com.misalia.core.util.system.AppDirectories;
import com.misalia.core.util.tree.TranslatingTreeCellRenderer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.io.File;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * As a javax.inject singleton, one injector hands out a single shared frame; the private
 * constructor means instances come only through injection.
 */
@Singleton
public final class Manager extends JFrame {
    private static final boolean DEBUG = false;

    /**
     * Set by bindModel, not by initialize's local of the same name; every tree, menu and view
     * builder reads this field, so none may run before bindModel.
     */
    ManagerModel model;
    /**
     * The panel-selection state shared by every navigation node, the ProgressTranslators and the
     * NavigationPanel listeners registered on it.
     */
    StateHolder<PanelId> panelHolder;

    /**
     * Loaded from the Captions bundle in bindModel; it supplies menu, tab, dialog and node
     * captions, so it must be set before any of them are built.
     */
    CaptionBundle captions;
    final CaptionBundleProvider bundleProvider;
    /**
     * Created once in bindModel and passed to the history, management and task commands, the tree
     * cell renderers and the selection dialogs, so they all share one translator.
     */
    Translator treeRenderer;
    /**
     * Built at the end of bindModel; layoutFrame, every menu bar and the splash progress source
     * depend on it, so nothing that reads it may run earlier.
     */
    private MenuFactory menuFactory;
    /**
     * Given to every form-based panel view in populateNavigation; it wraps the frame's title
     * context, the model and panelHolder.
     */
    FormFactory formFactory;
    /**
     * Placed in the file menu under "menu.extract.app.def"; it is created with this frame.
     */
    private Command designNavigator;
    private Command masterHistoryAction;
    private Command ledgerHistoryAction;
    private Command userManagementAction;
    private Command accountManagementAction;
    private Command applicationAuthoritiesAction;
    private Command licenseAction;
    private Command taskListAction;
    /**
     * Holds the NavigationPanel that createMainPanel last registered on panelHolder, so a rebuild
     * can unregister it first; without that, the old panel would keep receiving holder events.
     */
    private NavigationPanel designPanelRegistration;
    /**
     * Same role as designPanelRegistration, but for the content-area NavigationPanel built in
     * populateNavigation.
     */
    private NavigationPanel navigationPanelRegistration;

    /**
     * One chooser provider shared by the backup, new-application, export and import file
     * selectors.
     */
    final ComponentProvider<JFileChooser> fileChooserProvider
            = new FileChooserProvider();

    private final StartupOptions startupOptions;
    private final ThemeManager themeManager;
    private final SessionStarter sessionStarter;
    /**
     * Only its createTranslator method is used here, to produce treeRenderer in bindModel.
     */
    private final TranslatorFactory frameFactory;
    /**
     * Its build call in bindModel yields menuFactory from the frame, model, veto chain,
     * connection, server connection command and help command.
     */
    private final MenuFactoryBuilder dialogFactory;
    /**
     * Produces the user settings command that each rebuilt file menu contains.
     */
    private final DialogFactory settingsAction;
    /**
     * Installed as the JVM-wide default uncaught exception handler at the start of initialize.
     */
    private final ErrorHandler exceptionHandler;

    static {
        // Runs once when the class loads, so the application name is set before any frame or
        // message is created.
        Messages.setApplicationName("manager");
    }

    public static void main(String[] args) {
        // Defers startup to the Swing event thread; ManagerLauncher receives the raw arguments.
        SwingUtilities.invokeLater(new ManagerLauncher(args));
    }

    /**
     * Only stores the injected collaborators; no UI work happens here, so initialize must be
     * called afterwards to build and show the frame.
     */
    @Inject
    private Manager(StartupOptions startupOptions,
                    ThemeManager themeManager,
                    SessionStarter sessionStarter,
                    TranslatorFactory frameFactory,
                    CaptionBundleProvider bundleProvider,
                    MenuFactoryBuilder dialogFactory, DialogFactory settingsAction,
                    ErrorHandler
                            exceptionHandler) {
        super();
        this.startupOptions = startupOptions;
        this.themeManager = themeManager;
        this.sessionStarter = sessionStarter;
        this.frameFactory = frameFactory;
        this.bundleProvider = bundleProvider;
        this.dialogFactory = dialogFactory;
        this.settingsAction = settingsAction;
        this.exceptionHandler = exceptionHandler;
    }

    public void initialize() {
        // Installed first so that a failure in any later startup step on any thread reaches
        // exceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        // The theme is loaded from a "themes" folder under the application home directory and
        // applied to the root pane before any child component is created.
        themeManager.install(new File(AppDirectories.homeDirectory(), "themes"), getRootPane());

        sessionStarter.start();

        // Wraps the previous default selector so requests can go through the configured proxy host
        // and port, while the old selector stays reachable through the wrapper.
        ProxySelector.setDefault(new ConfigurableProxySelector(ProxySelector.getDefault(), startupOptions.proxyHost(),
                startupOptions.proxyPort()));

        // Connection settings are applied globally before the command bus and connection dialog
        // are built.
        ConnectionConfig.apply(startupOptions.connectionSettings());

        setIconImage(Icons.APPLICATION.getImage());

        // The splash listens to this frame's component events; its progress source is only
        // attached after bindModel has created menuFactory.
        final SplashWindow splash = new SplashWindow(this);
        addComponentListener(splash);
        splash.setVisible(true);

        // Serves as both the Command that opens the server connection dialog (passed to bindModel)
        // and the dialog handed to RemoteCommandBus. It is prefilled with the login name, proxy
        // settings and server URL from the startup options; the last argument is the fallback URL.
        final ServerConnectionDialog serverUrlDialog = new ServerConnectionDialog( this,
                bundleProvider,
                startupOptions.loginName(),
                startupOptions.proxyPort(),
                startupOptions.serverUrl(),
                startupOptions.proxyHost(),
                Messages.class,
                "server_url",
                "http://localhost:50000/fusionplace");

        // Wraps OpenManualAction; it reaches menuFactory through bindModel as its help command.
        final HelpCommand binder = new HelpCommand(this,
                new OpenManualAction());

        final MessageHelper messageHelper
                = new MessageHelper(this);

        final DialogManager dialogManager
                = new DialogManager(this, bundleProvider);

        // The command bus gets the connection dialog here but its model only later, through
        // setModel.
        final CommandBus commandBus = new RemoteCommandBus(serverUrlDialog, bundleProvider);

        // A local that shadows the field of the same name; bindModel copies it into the field.
        final ManagerModel model = new ManagerModel(
                commandBus,
                bundleProvider,
                HelpCommand.contextOf(this),
                messageHelper,
                dialogManager);

        // messageHelper and dialogManager are passed into the model's constructor, so they can
        // only be given the model afterwards; this two-step wiring resolves the cycle.
        messageHelper.setModel(model);
        dialogManager.setModel(model);

        // Must run before the splash line below, because it creates menuFactory and the splash
        // reads menuFactory's progress source.
        bindModel(
                model,
                model.getPanelState(),
                serverUrlDialog,
                binder);

        // Done after bindModel, once the frame's commands and menus exist.
        commandBus.setModel(model);

        // Would throw NullPointerException if moved above bindModel, since menuFactory is still
        // null then.
        splash.setProgressSource(menuFactory.getProgressSource());

        // Registers this frame as the parent used by the static error reporting.
        ErrorHandler.setParentFrame(this);

        // validate lays out the finished component tree before the frame is shown for the first
        // time.
        validate();
        setVisible(true);
    }

    /**
     * Copies the model and panel state into fields, then builds the shared commands, formFactory
     * and menuFactory, in that order, before layoutFrame runs. layoutFrame reads all of these, so
     * the ordering inside this method matters.
     */
    private void bindModel(ManagerModel model,
                           StateHolder<PanelId> panelHolder,
                           Command serverUrlAction,
                           Command binderAction) {
        this.model = model;
        this.panelHolder = panelHolder;

        // treeRenderer and captions come first because every command and builder below receives
        // one or both.
        treeRenderer = frameFactory.createTranslator();
        captions = bundleProvider.getBundle(Captions.class);

        // All these commands are built once per bindModel call and reused by every menu bar that
        // createFileMenu or createHistoryMenu builds.
        designNavigator = new ExtractAppDefinitionCommand(this);

        masterHistoryAction
                = new MasterChangeHistoryCommand(this,
                model.getConnection(),
                bundleProvider,
                treeRenderer);

        ledgerHistoryAction
                = new LedgerChangeHistoryCommand(this,
                model,
                bundleProvider,
                treeRenderer);

        // A LocaleManagementCommand, which createFileMenu places under "menu.locale.management".
        userManagementAction
                = new LocaleManagementCommand(this,
                model,
                model.getTaskRunner(),
                bundleProvider,
                treeRenderer);

        accountManagementAction
                = new UserAccountManagementCommand(this,
                model.getConnection(),
                model.getTaskRunner(),
                bundleProvider,
                treeRenderer);

        applicationAuthoritiesAction
                = new ApplicationAuthoritiesCommand(this,
                model,
                bundleProvider,
                treeRenderer);

        licenseAction
                = new LicenseManagementCommand(this,
                model.getConnection(),
                        bundleProvider,
                        treeRenderer);

        taskListAction
                = new TaskListCommand(this,
                model.getConnection(),
                model.getTaskRunner(),
                bundleProvider,
                treeRenderer);

        // The title context uses the same "dialog.title.manager" key that layoutFrame applies to
        // the frame title.
        TitleContext formBuilder
                = new TitleContext(this,
                captions,
                "dialog.title.manager");

        formFactory = new FormFactory(formBuilder, model, panelHolder);

        // The model's veto chain goes to the menu factory together with the connection and the two
        // Commands taken as parameters.
        VetoChain vetoChain = model.getVetoChain();

        menuFactory = dialogFactory.build(this,
                model,
                vetoChain,
                model.getConnection(),
                serverUrlAction,
                binderAction);

        // Must stay last: layoutFrame reads menuFactory, captions, model and panelHolder, all set
        // above.
        layoutFrame();
    }

    private void layoutFrame() {
        // Close requests do not dispose the frame by themselves; the window listener from
        // menuFactory handles them.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(menuFactory.getWindowListener());

        Localization.localizeTitle(captions, this, "dialog.title.manager");

        // Toolbar goes north, the navigation area in the center and the status bar south; the
        // frame is then sized to the full screen.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(menuFactory.getToolBar(), BorderLayout.NORTH);
        getContentPane().add(createMainPanel(), BorderLayout.CENTER);
        getContentPane().add(new StatusBarPanel(model, bundleProvider), BorderLayout.SOUTH);
        setSize(getToolkit().getScreenSize());

        // Runs after createMainPanel has registered its NavigationPanel, so that listener is
        // already present when the holder is disabled.
        panelHolder.setEnabled(false);
    }

    /**
     * Builds the outer center area: a NavigationPanel over an empty wrapper, registered on
     * panelHolder. Its default view is a MenuBarTab and its one extra view is a ManagerMenuPanel.
     * Only the wrapper is returned; the NavigationPanel fills it.
     */
    private JPanel createMainPanel() {
        final JPanel wrapper = new JPanel(new BorderLayout());

        // Unregisters the previous panel before a rebuild, so only one outer NavigationPanel
        // listens on panelHolder.
        if (designPanelRegistration != null) {
            panelHolder.removeListener(designPanelRegistration);
        }

        final NavigationPanel navigationPanel
                = new NavigationPanel(wrapper, this);
        designPanelRegistration = navigationPanel;
        panelHolder.addListener(navigationPanel);

        navigationPanel.setDefaultView(new MenuBarTab(this));

        navigationPanel.addView(new ManagerMenuPanel(this));

        return wrapper;
    }

    /**
     * Left side is the tabbed navigator, right side the content area; the boolean argument turns
     * on continuous layout while the divider is dragged.
     */
    final JSplitPane createSplitPane() {
        final JPanel navigatorPanel = createNavigatorPanel();
        final JPanel mainPanel = createContentPanel();

        return new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                true,
                navigatorPanel,
                mainPanel);
    }

    /**
     * Builds the three navigation tabs; each tree is created after prepareNavigation and passed to
     * createTreePanel with its root visibility and expand depth.
     */
    private JPanel createNavigatorPanel() {
        final JPanel treePanel = new JPanel( new BorderLayout());

        final JTabbedPane tabbedTreePane = new JTabbedPane(JTabbedPane.TOP);
        treePanel.add(tabbedTreePane, BorderLayout.CENTER);

        // Called before any createXTree method, since those read the model's availability checks
        // and its dimension, ledger and other trees.
        model.prepareNavigation();

        // Design tab shows its root and expands one level below it. Maintenance expands only the
        // root. Execution hides its root, so its items appear at the top.
        tabbedTreePane.addTab("panel.title.design", createTreePanel(createDesignTree(), true, 1));
        tabbedTreePane.addTab("panel.title.maintenance", createTreePanel(createMaintenanceTree(), true, 0));
        tabbedTreePane.addTab("panel.title.execution", createTreePanel(createExecutionTree(), false, 0));

        // The tab titles set above are these same caption keys; keep this array in tab order when
        // adding or moving a tab.
        Localization.localizeTabs(captions,
                tabbedTreePane,
                new String[]{
                        "panel.title.design",
                        "panel.title.maintenance",
                        "panel.title.execution"});

        // The design tab is the one shown at startup.
        tabbedTreePane.setSelectedIndex(0);

        return treePanel;
    }

    /**
     * Wraps a JTree in a padded scroll pane and binds the tree to the model through a
     * NavigatorCriterion. The nav tree may be null when its root panel is unavailable; then no
     * expansion is done.
     */
    private JComponent createTreePanel(NavigationTree treeModel, boolean rootVisible, int levelsToExpand) {
        NavigatorCriterion treeCriterion
                = new NavigatorCriterion(this, treeModel);

        final JTree tree = new JTree();
        tree.setCellRenderer(
                new TranslatingTreeCellRenderer(treeRenderer));
        final JScrollPane scrollPane = new JScrollPane(tree);
        // Five pixels of empty space are added inside the scroll pane's existing border rather
        // than replacing it.
        scrollPane.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                scrollPane.getBorder()));
        // Stores the criterion on the returned component under this key, so code that only holds
        // the scroll pane can look it up.
        scrollPane.putClientProperty("NavigatorTreeCriterion", treeCriterion);

        ComponentBinder.bind(model, tree, treeCriterion);

        // The cast works only if the tree's model implements Bindable at this point; a new JTree's
        // default model does not, so this must stay after the bind call.
        model.register((Bindable) tree.getModel());

        Localization.localizeTree(bundleProvider, tree, treeModel);
        tree.setRootVisible(rootVisible);
        TreeBehaviors.install(tree);

        // Skips expansion for a null tree, which createNavNode returns when the root panel is
        // unavailable.
        if (treeModel != null) {
            expandToDepth(tree, new TreePath(treeModel.getRoot()), levelsToExpand);
        }

        return scrollPane;
    }

    // Expands the path and its descendants down to the given number of levels.
    private void expandToDepth(JTree tree, TreePath path, int levelsToExpand) {
        // Each level counts down by one. With 1, the root and each child are expanded and
        // recursion stops at the grandchildren (-1). With 0, only the root is expanded. Expanding
        // a leaf path has no effect in JTree.
        if (levelsToExpand < 0) {
            return;
        }

        tree.expandPath(path);

        // Children are read from the JTree's installed model, not from the NavigationTree
        // argument, so this walks whatever nodes the binding put into the tree.
        final int childCount = tree.getModel().getChildCount(path.getLastPathComponent());
        for (int i = 0; i < childCount; ++i) {
            final TreePath child = path.pathByAddingChild(tree.getModel().getChild(path.getLastPathComponent(), i));
            expandToDepth(tree,
                    child,
                    levelsToExpand - 1);
        }
    }

    /**
     * Builds app → data definition / I/O definition / process spec, each holding plain items or
     * dimension-style nodes with their own source trees. If the app root is unavailable,
     * createNavNode returns null, every later add sees a null parent and does nothing, and the
     * method returns null.
     */
    private NavigationFolder createDesignTree() {
        final NavigationFolder app = createNavNode(PanelId.DESIGN_BASIC_INFO_SELECTED,
                "nav.item.app");

        // If the data-definition group is unavailable, addNavGroup returns app itself, so the
        // period, scenario, dimension and ledger entries below attach directly under app instead
        // of being dropped.
        final NavigationFolder dataDef = addNavGroup(app,
                PanelId.DESIGN_DATA_DEF_ROOT_SELECTED,
                "nav.item.data.def");

        addNavItem(dataDef,
                PanelId.DESIGN_PERIOD_STRUCTURE_SELECTED,
                "nav.item.period.table");

        addNavItem(dataDef,
                PanelId.DESIGN_SCENARIO_SELECTED,
                "nav.item.scenario.table");

        // Each dimension-style node gets a ProgressTranslator on panelHolder for its own PanelId.
        // The node's selection source uses it as its translator in place of treeRenderer.
        final ProgressTranslator dimensionFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.DESIGN_DIMENSION_GROUP);

        final DimensionModels dimensionModel = model.getDimensions();

        // The design tab uses the dimensions' design tree, while the maintenance tab uses
        // getMaintenanceTree from the same DimensionModels.
        addDimensionNavItem(dataDef,
                PanelId.DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED,
                "nav.item.dimension",
                dimensionModel.getDesignTree(),
                dimensionFolderTranslator

                );

        final ProgressTranslator ledgerFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.DESIGN_LEDGER_BASIC_INFO_SELECTED);

        addDimensionNavItem(dataDef,
                PanelId.DESIGN_LEDGER_ROOT_SELECTED,
                "nav.item.ledger",
                model.getLedgers().getTree(),
                ledgerFolderTranslator
                );

        final NavigationFolder ioDef = addNavGroup(app,
                PanelId.DESIGN_IO_DEF_ROOT_SELECTED,
                "nav.item.io.def");

        addNavItem(ioDef,
                PanelId.DESIGN_LEDGER_MASK_SELECTED,
                "nav.item.ledger.mask");

        final ProgressTranslator accessPermissionTypeFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED);

        addDimensionNavItem(ioDef,
                PanelId.DESIGN_ACCESS_PERMISSION_ROOT_SELECTED,
                "nav.item.access.permission.type",
                model.getAccessPermissionTypes().getTree(),
                accessPermissionTypeFolderTranslator
                );

        final ProgressTranslator formListFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.DESIGN_FORM_LIST_SELECTED);

        addDimensionNavItem(ioDef,
                PanelId.DESIGN_FORM_LIST_ROOT_SELECTED,
                "nav.item.form.list",
                model.getFormLists().getTree(),
                formListFolderTranslator
                );

        addNavItem(ioDef,
                PanelId.DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED,
                "nav.item.form.list.permission,table");

        final ProgressTranslator translationTableFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.DESIGN_TRANSLATION_TABLE_SELECTED);

        addDimensionNavItem(ioDef,
                PanelId.DESIGN_TRANSLATION_TABLE_ROOT_SELECTED,
                "nav.item.translation.table",
                model.getTranslationTables().getTree(),
                translationTableFolderTranslator
                );

        final ProgressTranslator scriptFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.DESIGN_SCRIPT_SELECTED);

        addDimensionNavItem(ioDef,
                PanelId.DESIGN_SCRIPT_ROOT_SELECTED,
                "nav.item.script",
                model.getScripts().getTree(),
                scriptFolderTranslator
                );

        final NavigationFolder processSpec = addNavGroup(app,
                PanelId.DESIGN_PROCESS_SPEC_ROOT_SELECTED,
                "nav.item.process.spec");

        final ProgressTranslator submissionRouteDefFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.DESIGN_SUBMISSION_ROUTE_DEF_SELECTED);

        addDimensionNavItem(processSpec,
                PanelId.DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED,
                "nav.item.submission.route.def",
                model.getSubmissionRoutes().getTree(),
                submissionRouteDefFolderTranslator
                );

        final ProgressTranslator processDefFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.DESIGN_PROCESS_DEF_SELECTED);

        addDimensionNavItem(processSpec,
                PanelId.DESIGN_PROCESS_DEF_ROOT_SELECTED,
                "nav.item.process.def",
                model.getProcessDefs().getTree(),
                processDefFolderTranslator
                );

        return app;
    }

    /**
     * Flat tree under the maintenance root: fiscal year, dimensions, participants, authorities,
     * translation tables and submission routes. The translation table and submission route nodes
     * read the same model trees as the design tab, but with maintenance PanelIds.
     */
    private NavigationFolder createMaintenanceTree() {
        final NavigationFolder mnt = createNavNode(PanelId.MAINTENANCE_ROOT_SELECTED,
                "nav.item.maintenance");

        addNavItem(mnt,
                PanelId.MAINTENANCE_FISCAL_YEAR_SELECTED,
                "nav.item.fiscal.year.table");


        final ProgressTranslator dimensionFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.MAINTENANCE_DIMENSION_GROUP);

        addDimensionNavItem(mnt,
                PanelId.MAINTENANCE_DIMENSION_ROOT_SELECTED,
                "nav.item.dimension",
                model.getDimensions().getMaintenanceTree(),
                dimensionFolderTranslator

                );

        addNavItem(mnt,
                PanelId.MAINTENANCE_PARTICIPANT_SELECTED,
                "nav.item.participant");

        addNavItem(mnt,
                PanelId.MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED,
                "nav.item.participant.auth");

        final ProgressTranslator translationTableFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.MAINTENANCE_TRANSLATION_TABLE_SELECTED);

        addDimensionNavItem(mnt,
                PanelId.MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED,
                "nav.item.translation.table",
                model.getTranslationTables().getTree(),
                translationTableFolderTranslator
                );

        final ProgressTranslator submissionRouteDefFolderTranslator = new ProgressTranslator<>(panelHolder,
                PanelId.MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED);

        addDimensionNavItem(mnt,
                PanelId.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED,
                "nav.item.submission.route.def",
                model.getSubmissionRoutes().getTree(),
                submissionRouteDefFolderTranslator
                );

        return mnt;
    }

    /**
     * Six plain items under the execution root, each shown only if model.isAvailable accepts its
     * PanelId.
     */
    private NavigationFolder createExecutionTree() {
        final NavigationFolder exe = createNavNode(PanelId.EXECUTION_ROOT_SELECTED,
                "nav.item.execution");

        addNavItem(exe,
                PanelId.EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED,
                "nav.item.manage.shared.workspace.data");

        addNavItem(exe,
                PanelId.EXECUTION_LEDGER_EDITION_ADMIN_SELECTED,
                "nav.item.manage.ledger.editions");

        addNavItem(exe,
                PanelId.EXECUTION_LEDGER_OPEN_STATUS_SELECTED,
                "nav.item.ledger.open.status");

        addNavItem(exe,
                PanelId.EXECUTION_PROCESS_ADMIN_SELECTED,
                "nav.item.manage.processes");

        addNavItem(exe,
                PanelId.EXECUTION_SCRIPT_RUN_SELECTED,
                "nav.item.script.run");

        addNavItem(exe,
                PanelId.EXECUTION_NOTICE_SETTING_SELECTED,
                "nav.item.setting");

        return exe;
    }

    /**
     * Adds a leaf only when there is a parent and the panel is available. For example, an
     * unavailable EXECUTION_SCRIPT_RUN_SELECTED produces no node, and its siblings are unaffected.
     */
    private void addNavItem(NavigationFolder parent, PanelId panelId, String captionKey) {
        if (parent == null) return;

        if (!model.isAvailable(panelId)) return;

        final NavigationItem node
                = new NavigationItem<PanelId>(captions,
                captionKey,
                panelHolder,
                panelId,
                null);

        parent.add(new NavigationLeaf(node));
    }

    /**
     * Returns null when the parent is null, so the whole branch drops out. Returns the parent
     * itself when the group is unavailable, so children are kept one level higher. Otherwise it
     * returns the new group, already attached.
     */
    private NavigationFolder addNavGroup(NavigationFolder parent, PanelId groupPanelId, String captionKey) {
        if (parent == null) return null;

        if (!model.isAvailable(groupPanelId)) return parent;

        final NavigationFolder group
                = createNavNode(groupPanelId, captionKey);

        parent.add(group);

        return group;
    }

    /**
     * Used for tree roots and groups; returns null for an unavailable panel, which the add methods
     * treat as "no parent".
     */
    private NavigationFolder createNavNode(PanelId panelId, String captionKey) {
        if (!model.isAvailable(panelId)) return null;

        final NavigationItem node
                = new NavigationItem<PanelId>(
                captions,
                captionKey,
                panelHolder,
                panelId,
                null);

        return new NavigationFolder(node);
    }

    /**
     * Like addNavItem, but the node is a SelectionNode whose children come from the given
     * TreeSource. Here treeRenderer is the per-node translator argument, not the field of the same
     * name.
     */
    private void addDimensionNavItem(NavigationFolder parent,
                                     PanelId panelId,
                                     String captionKey,
                                     TreeSource node,
                                     Translator treeRenderer) {
        if (parent == null) return;

        if (!model.isAvailable(panelId)) return;

        final NavigationItem leaf
                = new NavigationItem<PanelId>(captions,
                captionKey,
                panelHolder,
                panelId,
                null);

        parent.add(new SelectionNode(leaf, new SelectionSource(node, treeRenderer)));
    }

    private JPanel createContentPanel() {
        final JPanel wrapper = new JPanel(new BorderLayout());

        populateNavigation(wrapper);

        return wrapper;
    }

    /**
     * Builds the content-area NavigationPanel: DefaultPanelView as the default, then one view per
     * PanelId-driven screen, including the design and maintenance dimension navigators.
     */
    private void populateNavigation(JPanel wrapper) {
        // Removes the previous content panel's listener so repeated calls leave exactly one
        // registered on panelHolder.
        if (navigationPanelRegistration != null) {
            panelHolder.removeListener(navigationPanelRegistration);
        }

        final NavigationPanel navigationPanel
                = new NavigationPanel(wrapper, this);

        navigationPanelRegistration = navigationPanel;

        panelHolder.addListener(navigationPanel);

        navigationPanel.setDefaultView(new DefaultPanelView(this));

        // Form-based views get formFactory and the PanelId that selects them. These ids are the
        // same ones used when building the navigation trees.
        navigationPanel.addView(new BasicInfoPanelView(this, formFactory, PanelId.DESIGN_BASIC_INFO_SELECTED));

        navigationPanel.addView(new PeriodStructurePanelView(this, formFactory, PanelId.DESIGN_PERIOD_STRUCTURE_SELECTED));

        navigationPanel.addView(new ScenarioPanelView(this, formFactory, PanelId.DESIGN_SCENARIO_SELECTED));

        navigationPanel.addView(new FiscalYearPanelView(this, formFactory, PanelId.MAINTENANCE_FISCAL_YEAR_SELECTED));

        navigationPanel.addView(new NoticeSettingPanelView(this, formFactory, PanelId.EXECUTION_NOTICE_SETTING_SELECTED));

        navigationPanel.addView(new DesignRootPanelView(this));
        // The two dimension navigators each cover a group of dimension sub-panels. They are built
        // by createDimensionNode.
        navigationPanel.addView(createDesignDimensionNavigator());
        navigationPanel.addView(createMaintenanceDimensionNavigator());
        navigationPanel.addView(new LedgerRootPanelView(this));

        navigationPanel.addView(new LedgerBasicInfoPanelView(this, formFactory, PanelId.DESIGN_LEDGER_BASIC_INFO_SELECTED));

        navigationPanel.addView(new LedgerMaskPanelView(this, formFactory, PanelId.DESIGN_LEDGER_MASK_SELECTED));

        navigationPanel.addView(new IoDefinitionRootPanelView(this));

        navigationPanel.addView(new AccessPermissionRootPanelView(this));

        navigationPanel.addView(new AccessPermissionTypePanelView(this, formFactory, PanelId.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED));

        navigationPanel.addView(new DesignSubmissionRouteDefPanelView(this, formFactory, PanelId.DESIGN_SUBMISSION_ROUTE_DEF_SELECTED));

        navigationPanel.addView(new MaintenanceSubmissionRouteDefPanelView(this, formFactory, PanelId.MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED));

        navigationPanel.addView(new SubmissionRouteRootPanelView(this));

        navigationPanel.addView(new FormListPanelView(this, formFactory, PanelId.DESIGN_FORM_LIST_SELECTED));

        navigationPanel.addView(new FormListPermissionTablePanelView(this, formFactory, PanelId.DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED));

        navigationPanel.addView(new FormListRootPanelView(this));

        navigationPanel.addView(new ProcessDefPanelView(this, formFactory, PanelId.DESIGN_PROCESS_DEF_SELECTED));

        navigationPanel.addView(new ProcessDefRootPanelView(this));

        navigationPanel.addView(new DesignTranslationTablePanelView(this, formFactory, PanelId.DESIGN_TRANSLATION_TABLE_SELECTED));

        navigationPanel.addView(new MaintenanceTranslationTablePanelView(this, formFactory, PanelId.MAINTENANCE_TRANSLATION_TABLE_SELECTED));

        navigationPanel.addView(new SharedWorkspaceAdminPanelView(this, formFactory, PanelId.EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED));

        navigationPanel.addView(new ExecutionRootPanelView(this));

        navigationPanel.addView(new ScriptPanelView(this, formFactory, PanelId.DESIGN_SCRIPT_SELECTED));

        navigationPanel.addView(new LedgerEditionAdminPanelView(this, formFactory, PanelId.EXECUTION_LEDGER_EDITION_ADMIN_SELECTED));

        navigationPanel.addView(new LedgerOpenStatusPanelView(this, formFactory, PanelId.EXECUTION_LEDGER_OPEN_STATUS_SELECTED));

        navigationPanel.addView(new ProcessAdminPanelView(this, formFactory, PanelId.EXECUTION_PROCESS_ADMIN_SELECTED));

        navigationPanel.addView(new ScriptRunPanelView(this, formFactory, PanelId.EXECUTION_SCRIPT_RUN_SELECTED));

        navigationPanel.addView(new ParticipantPanelView(this, formFactory, PanelId.MAINTENANCE_PARTICIPANT_SELECTED));

        navigationPanel.addView(new ParticipantAuthorityTablePanelView(this, formFactory, PanelId.MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED));
    }

    /**
     * Design dimensions have four sub-panels (basic info, members, properties, lists); the custom
     * dimension root is the collapsed panel.
     */
    private DimensionNavigator createDesignDimensionNavigator() {
        return createDimensionNode(PanelId.DESIGN_DIMENSION_GROUP,
                new PanelId[]{PanelId.DESIGN_DIMENSION_BASIC_INFO_SELECTED,
                        PanelId.DESIGN_DIMENSION_MEMBERS_SELECTED,
                        PanelId.DESIGN_DIMENSION_PROPERTIES_SELECTED,
                        PanelId.DESIGN_DIMENSION_LISTS_SELECTED},
                PanelId.DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED);
    }

    /**
     * Maintenance dimensions have only the members sub-panel, with the maintenance dimension root
     * as the collapsed panel.
     */
    private DimensionNavigator createMaintenanceDimensionNavigator() {
        return createDimensionNode(PanelId.MAINTENANCE_DIMENSION_GROUP,
                new PanelId[]{PanelId.MAINTENANCE_DIMENSION_MEMBERS_SELECTED},
                PanelId.MAINTENANCE_DIMENSION_ROOT_SELECTED);
    }

    /**
     * PanelId group constants are passed as the StateGroup argument here, so those constants must
     * be usable as StateGroup values.
     */
    private DimensionNavigator createDimensionNode(StateGroup<PanelId> panelSelector,
                                                    PanelId[] selectedPanels,
                                                    PanelId collapsedPanel) {
        return new DimensionNavigatorImpl(this, selectedPanels, collapsedPanel, panelSelector);
    }

    /**
     * Built fresh on every call, so each menu bar gets its own new-application, backup and
     * garbage-sweep commands and its own history submenu. The commands created in bindModel are
     * shared by all of them.
     */
    private JMenu createFileMenu() {
        // The backup extension also serves as the file chooser id and as the name given to
        // BackupFileNamer.
        final String fileExtension = "fpbackup";

        final String chooserId
                = fileExtension;

        final BackupFileNamer renamer
                = new BackupFileNamer(chooserId);

        final List fileFilters
                = new ArrayList<>();
        fileFilters.add(new ExtensionFilter(
                fileExtension,
                "fusion_place application backup files"));

        // Each row is either a caption key paired with a command, a single prebuilt menu item or
        // submenu, or null. Null rows sit between groups of entries.
        final Object[][] commands = {
                {"menu.new.app",
                        new NewApplicationCommand(this,
                                model,
                                treeRenderer,
                                bundleProvider,
                                fileChooserProvider)},

                {"menu.extract.app.def", designNavigator},

                {"menu.backup.app",
                    new BackupAction(
                        this,
                        this,
                        bundleProvider,
                        model.getBackup().createCommand(new SaveFileSelector(
                            this,
                            bundleProvider,
                            captions.getText("dialog.title.backup.app"),
                            captions.getText("button.save"),
                            captions.getToolTipText("button.save"),
                            fileChooserProvider,
                            fileFilters,
                            renamer,
                            chooserId)))},

                {"menu.sweep.garbage",
                        new GarbageSweepCommand<>(model,
                                model.getConnection(),
                                model.getTaskRunner())},

                {"menu.tusk.list", taskListAction},
                null,
                {menuFactory.getReconnectItem()},
                {menuFactory.getLogoutItem()},
                null,
                {createHistoryMenu()},
                {"menu.user.account.management", accountManagementAction},
                {"menu.application.authorities", applicationAuthoritiesAction},
                {"menu.license.management", licenseAction},
                {"menu.locale.management", userManagementAction},
                null,
                {"menu.user.settings",
                        settingsAction.createSettingsCommand("", this, treeRenderer)},
                null,
                {menuFactory.getExitItem()}
        };

        // Bound to the model, so the file menu items follow the model's state.
        return createMenu(model, "menu.file", commands);
    }

    /**
     * A submenu holding the two shared history commands; createFileMenu embeds a new copy each
     * time it runs.
     */
    private JMenu createHistoryMenu() {
        final Object[][] commands = {
                {"menu.master.change.history", masterHistoryAction},
                {"menu.ledger.change.history", ledgerHistoryAction}
        };

        return createMenu(model, "menu.view.history", commands);
    }

    /**
     * Starts from an empty model-bound menu and adds menuFactory's cut, copy and paste items.
     */
    private JMenu createEditMenu() {
        final JMenu menu = createModelMenu("menu.edit", new Object[0][]);
        menu.add(menuFactory.getCutItem());
        menu.add(menuFactory.getCopyItem());
        menu.add(menuFactory.getPasteItem());

        return menu;
    }

    private JMenu toolsMenu() {
        return menuFactory.getToolsMenu();
    }

    private JMenu helpMenu() {
        return menuFactory.getHelpMenu();
    }

    /**
     * The menu bar for general views: file, edit, tools and help.
     */
    final JMenuBar createDefaultMenuBar() {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createEditMenu());

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    /**
     * Replaces the edit menu with the new-dimension menu; createFileMenu runs again, so the file
     * menu is not shared with other bars.
     */
    final JMenuBar createDimensionMenuBar() {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createNewDimensionMenu());

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    /**
     * Menu bar for one DimensionPanel; its edit menu acts on that panel's member tree.
     */
    private JMenuBar createDimensionMenuBarFor(DimensionPanel panel) {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createDimensionEditMenu(panel));

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    /**
     * Collects the member-tree operations: search, expand/collapse, cut/copy, paste and duplicate
     * submenus, new member, text editing, and CSV/text export and import run on the model's task
     * runner.
     */
    private JMenu createDimensionEditMenu(DimensionPanel panel) {
        // The panel's tree model must be a MemberTreeModel; any other model throws
        // ClassCastException here.
        final MemberTreeModel tree
                = (MemberTreeModel) panel.getTreeModel();

        final List fileFilters
                = new ArrayList<>();
        fileFilters.add(new ExtensionFilter("csv", "Comma-Separated Value Files"));
        fileFilters.add(new ExtensionFilter("txt", "Text Files"));

        // Rows with a null key carry a prebuilt submenu instead of a caption and command.
        final Object[][] commands = {
                {"menu.search", panel.searchCommand()},
                null,
                {"menu.expand.all", panel.expandAllCommand()},
                {"menu.collapse.all", panel.collapseAllCommand()},
                null,
                {"menu.cut.member", tree.cutCommand()},
                {"menu.copy.member", tree.copyCommand()},
                null,
                {null,
                        createPasteMenu(tree)},

                {null,
                        createDuplicateMenu(tree)},

                null,
                {null,
                        createNewMemberMenu(tree)},

                null,
                {null, createTextEditMenu()},
                null,
                {"menu.export.members",
                        tree.exportCommand(new ExportFileSelector(this,
                                bundleProvider,
                                captions.getText("button.export"),
                                fileChooserProvider,
                                fileFilters,
                                null,
                                "csv"),
                                model.getTaskRunner())},
                {"menu.import.members",
                        tree.importCommand(new OpenFileSelector(this,
                                bundleProvider,
                                captions.getText("button.import"),
                                fileChooserProvider,
                                fileFilters),
                                model.getTaskRunner())},
        };

        // Bound to the member tree, not the model, so these items follow the tree's state.
        return createMenu(tree, "menu.edit", commands);
    }

    /**
     * Nested inside the dimension edit menu; it reuses menuFactory's cut, copy and paste items,
     * like createEditMenu.
     */
    private JMenu createTextEditMenu() {
        final JMenu textEditMenu = createModelMenu("menu.edit.text", new Object[0][]);
        textEditMenu.add(menuFactory.getCutItem());
        textEditMenu.add(menuFactory.getCopyItem());
        textEditMenu.add(menuFactory.getPasteItem());

        return textEditMenu;
    }

    /**
     * Ledger views get a new-ledger menu in place of the edit menu.
     */
    final JMenuBar createLedgerMenuBar() {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createNewLedgerMenu());

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    final JMenuBar createAccessPermissionMenuBar() {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createNewAccessPermissionTypeMenu());

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    /**
     * Configures a selection dialog for choosing a dimension to borrow and a dimension type, and
     * attaches it to the dimensions' new command before that command goes into the menu.
     */
    private JMenu createNewDimensionMenu() {
        final SelectionDialogService commander
                = new SelectionDialogService(this,
                bundleProvider,
                captions,
                "dialog.title.new.dimension",
                "title.dimension.to.borrow",
                "title.dimension.type",
                treeRenderer);

        // The dialog is assigned on each call, so the command uses the dialog from the most
        // recently built menu.
        model.getDimensions().getNewCommand().setDialog(commander);

        final Object[][] commands = {
                {"menu.new.custom.dimension",
                        model.getDimensions().getNewCommand()}
        };

        return createMenu(model, "menu.edit", commands);
    }

    /**
     * Same pattern as the dimension menu, but the selection dialog passes null for the second
     * title key and only has the base-ledger title.
     */
    private JMenu createNewLedgerMenu() {
        final SelectionDialogService commander
                = new SelectionDialogService(this,
                bundleProvider,
                captions,
                "dialog.title.new.ledger",
                "title.base.ledger",
                null,
                treeRenderer);

        model.getLedgers().getNewCommand().setDialog(commander);

        final Object[][] commands = {
                {"menu.new.ledger",
                        model.getLedgers().getNewCommand()}
        };

        return createMenu(model, "menu.edit", commands);
    }

    /**
     * New access permission types take a simple NewItemDialog instead of a selection dialog.
     */
    private JMenu createNewAccessPermissionTypeMenu() {
        final NewItemDialog commander
                = new NewItemDialog(this,
                captions,
                "dialog.title.new.access.permission.type");

        model.getAccessPermissionTypes().getNewCommand().setDialog(commander);

        final Object[][] commands = {
                {"menu.new.access.permission.type",
                        model.getAccessPermissionTypes().getNewCommand()}
        };

        return createMenu(model, "menu.edit", commands);
    }

    /**
     * Four paste targets, all taken from the member tree and bound to it.
     */
    private JMenu createPasteMenu(MemberTreeModel tree) {
        final Object[][] commands = {
                {"menu.paste.as.root", tree.pasteAsRootCommand()},
                {"menu.paste.as.child.member", tree.pasteAsChildCommand()},
                {"menu.paste.as.preceding.sibling", tree.pasteAsPrecedingSiblingCommand()},
                {"menu.paste.as.succeeding.sibling", tree.pasteAsSucceedingSiblingCommand()}
        };

        return createMenu(tree, "menu.paste.member", commands);
    }

    private JMenu createDuplicateMenu(MemberTreeModel tree) {
        final Object[][] commands = {
                {"menu.duplicate.as.root", tree.duplicateAsRootCommand()},
                {"menu.duplicate.as.child.member", tree.duplicateAsChildCommand()},
                {"menu.duplicate.as.preceding.sibling", tree.duplicateAsPrecedingSiblingCommand()},
                {"menu.duplicate.as.succeeding.sibling", tree.duplicateAsSucceedingSiblingCommand()}
        };

        return createMenu(tree, "menu.duplicate.member", commands);
    }

    /**
     * One NewItemDialog is shared by the four new-member commands; it is set on each before they
     * are listed.
     */
    private JMenu createNewMemberMenu(MemberTreeModel tree) {
        final NewItemDialog commander
                = new NewItemDialog(this,
                captions,
                "dialog.title.new.member");

        tree.newRootMemberCommand()
                .setDialog(commander);

        tree.newChildMemberCommand()
                .setDialog(commander);

        tree.newPrecedingSiblingCommand()
                .setDialog(commander);

        tree.newSucceedingSiblingCommand()
                .setDialog(commander);

        final Object[][] commands = {
                {"menu.new.root.member", tree.newRootMemberCommand()},
                {"menu.new.child.member", tree.newChildMemberCommand()},
                {"menu.new.preceding.sibling.member", tree.newPrecedingSiblingCommand()},
                {"menu.new.succeeding.sibling.member", tree.newSucceedingSiblingCommand()}
        };

        return createMenu(tree, "menu.new.member", commands);
    }

    /**
     * The remaining create*MenuBar methods follow the same pattern: fresh file menu, a
     * type-specific new-item menu under "menu.edit", then tools and help.
     */
    final JMenuBar createFormListMenuBar() {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createNewFormListMenu());

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    private JMenu createNewFormListMenu() {
        final NewItemDialog commander
                = new NewItemDialog(this, captions, "dialog.title.new.docdesign.list");

        model.getFormLists().getNewCommand().setDialog(commander);

        final Object[][] commands = {
                {"menu.new.docdesign.list", model.getFormLists().getNewCommand()}
        };

        return createMenu(model, "menu.edit", commands);
    }

    final JMenuBar createSubmissionRouteMenuBar() {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createNewSubmissionRouteMenu());

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    private JMenu createNewSubmissionRouteMenu() {
        final NewItemDialog commander
                = new NewItemDialog(this, captions, "dialog.title.new.submission.route");

        model.getSubmissionRoutes().getNewCommand().setDialog(commander);

        final Object[][] commands = {
                {"menu.new.submission.route", model.getSubmissionRoutes().getNewCommand()}
        };

        return createMenu(model, "menu.edit", commands);
    }

    final JMenuBar createProcessDefMenuBar() {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createNewProcessDefMenu());

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    private JMenu createNewProcessDefMenu() {
        final NewItemDialog commander
                = new NewItemDialog(this, captions, "dialog.title.new.process.def");

        model.getProcessDefs().getNewCommand().setDialog(commander);

        final Object[][] commands = {
                {"menu.new.process.def", model.getProcessDefs().getNewCommand()}
        };

        return createMenu(model, "menu.edit", commands);
    }

    final JMenuBar createTranslationTableMenuBar() {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createNewTranslationTableMenu());

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    private JMenu createNewTranslationTableMenu() {
        final NewItemDialog commander
                = new NewItemDialog(this, captions, "dialog.title.new.translation.table");

        model.getTranslationTables().getNewCommand().setDialog(commander);

        final Object[][] commands = {
                {"menu.new.translation.table", model.getTranslationTables().getNewCommand()}
        };

        return createMenu(model, "menu.edit", commands);
    }

    final JMenuBar createScriptMenuBar() {
        final JMenuBar menuBar = new JMenuBar();

        menuBar.add(createFileMenu());

        menuBar.add(createNewScriptMenu());

        menuBar.add(toolsMenu());

        menuBar.add(helpMenu());

        return menuBar;
    }

    private JMenu createNewScriptMenu() {
        final NewItemDialog commander
                = new NewItemDialog(this, captions, "dialog.title.new.script");

        model.getScripts().getNewCommand().setDialog(commander);

        final Object[][] commands = {
                {"menu.new.script", model.getScripts().getNewCommand()}
        };

        return createMenu(model, "menu.edit", commands);
    }

    /**
     * Shorthand for createMenu bound to the model field.
     */
    private JMenu createModelMenu(String captionKey,
                                  Object[][] commands) {
        return Localization.createMenu(model, captions, captionKey, commands);
    }

    /**
     * The Bindable chosen here, either the model or a member tree, is what the created menu is
     * bound to.
     */
    private JMenu createMenu(Bindable binding,
                             String captionKey,
                             Object[][] commands) {
        return Localization.createMenu(binding, captions, captionKey, commands);
    }

    /**
     * Builds an icon button panel for one command, with its description caption from the Captions
     * bundle and the panel-sized icon set.
     */
    private JPanel createIconPanel(Command action,
                                   String descriptionKey,
                                   String iconName) {
        return new IconButtonPanel(this,
                model,
                action,
                bundleProvider,
                Captions.class,
                descriptionKey,
                iconName,
                Icons.PANEL);
    }

}
