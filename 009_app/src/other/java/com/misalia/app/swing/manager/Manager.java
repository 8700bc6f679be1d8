/*
 * Builds and wires the main administration window. The injector creates the frame, and
 * initialize() then sets process-wide hooks (uncaught exception handler, theme, fonts, proxy
 * selector, environment), creates the server connection and the main UI model, and calls
 * initModules, which creates the launchers and the menu/toolbar builder before createLayout
 * assembles the window. The shared selection holder drives everything visual: tree labels write to
 * it, and two DockHandle listeners react to it, one for the center panel and one for a side panel
 * with a provider per navigation target. initialize() must run before any other instance method,
 * because model, captions, selection and actions are assigned only there.
 */
package com.misalia.app.swing.manager;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.file.FileTypeEntry;
import com.misalia.app.common.mlgadgets.BackupOperation;
import com.misalia.app.common.mlgadgets.BaseTreeCellRenderer;
import com.misalia.app.common.mlgadgets.ButtonAction;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.ExceptionHandler;
import com.misalia.app.common.mlgadgets.ExportMembersOperation;
import com.misalia.app.common.mlgadgets.ImportMembersOperation;
import com.misalia.app.common.mlgadgets.NewMemberAction;
import com.misalia.app.common.swing.Localizer;
import com.misalia.app.common.tree.support.JTrees;
import com.misalia.app.common.ui.ActionBinding;
import com.misalia.app.common.ui.ComponentBinder;
import com.misalia.app.common.ui.DockHandle;
import com.misalia.app.common.ui.ExportFormat;
import com.misalia.app.common.ui.NavItemLeaf;
import com.misalia.app.common.ui.NavItemWithRoute;
import com.misalia.app.common.ui.NavTreeNode;
import com.misalia.app.common.ui.RouteAdapter;
import com.misalia.app.common.ui.RouteProvider;
import com.misalia.app.common.ui.TabPanelSource;
import com.misalia.app.common.ui.TreeOptions;
import com.misalia.app.swing.action.MenuBinder;
import com.misalia.app.swing.appauth.AuthorityLauncher;
import com.misalia.app.swing.common.ApplicationBinder;
import com.misalia.app.swing.common.BindingTranslator;
import com.misalia.app.swing.common.ContextProvider;
import com.misalia.app.swing.common.DisplayMethodManager;
import com.misalia.app.swing.common.IconLoader;
import com.misalia.app.swing.common.LaunchArguments;
import com.misalia.app.swing.common.LocalizedLabel;
import com.misalia.app.swing.common.LoggingSetup;
import com.misalia.app.swing.common.MenuBuilder;
import com.misalia.app.swing.common.MessageDialogListener;
import com.misalia.app.swing.common.NewEntryAction;
import com.misalia.app.swing.common.PanelDependencies;
import com.misalia.app.swing.common.SettingsDialogFactory;
import com.misalia.app.swing.common.SettingsListModel;
import com.misalia.app.swing.common.StatusBar;
import com.misalia.app.swing.common.TitledPanel;
import com.misalia.app.swing.common.ToolbarPanelFactory;
import com.misalia.app.swing.common.ViewFactory2;
import com.misalia.app.swing.common.WindowStateListener;
import com.misalia.app.swing.dimension.DimensionPanel;
import com.misalia.app.swing.ledgerhistory.LedgerHistoryLauncher;
import com.misalia.app.swing.mlgadgets.ServerConnection;
import com.misalia.app.swing.font.FontManager;
import com.misalia.app.swing.system.LicenseLauncher;
import com.misalia.app.swing.system.LocaleManagementLauncher;
import com.misalia.app.swing.system.MasterHistoryLauncher;
import com.misalia.app.swing.system.TaskListLauncher;
import com.misalia.app.swing.system.UserAccountsLauncher;
import com.misalia.app.swing.theme.ThemeManager;
import com.misalia.app.uimodel.core.NavigationSelector;
import com.misalia.app.uimodel.core.SweepGarbageAction;
import com.misalia.app.uimodel.core.ViewHolder;
import com.misalia.app.uimodel.transfer.DimensionUiModel;
import com.misalia.app.uimodel.main.MainUiModel;
import com.misalia.app.uimodel.main.NavigationTarget;
import com.misalia.app.uimodel.main.NewAppAction;
import com.misalia.client.environment.EnvironmentSetup;
import com.misalia.client.proxy.ProxyConfigSelector;
import com.misalia.client.settings.AppSettings;
import com.misalia.client.settings.AppSettingsImpl;
import com.misalia.core.resource.bundle.AppContext;
import com.misalia.core.util.env.EnvVariable;
import com.misalia.core.util.operation.OperationFactory;
import com.misalia.core.util.operation.OperationResult;
import com.misalia.core.util.view.PointOfView;
import com.misalia.framework.gui.action.Action2;
import com.misalia.framework.gui.model.NavigationAware;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.io.File;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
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
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * A singleton frame whose fields stay null until initialize() runs. Navigation trees are built
 * from NavTreeNode nodes, and a node is added only when model.isAvailable accepts its target. Menu
 * bars are assembled from Object[][] tables passed to Localizer.getMenu. Builder methods create
 * fresh components and actions on each call, while the launcher, chooser and model fields are
 * shared across every menu bar.
 */
@Singleton
public final class Manager extends JFrame {

    /* constructors */

    /**
     * @param args 起動時の引数
     */
    public static void main(String[] args) {
        // Start-up work runs on the Swing event dispatch thread rather than the main thread, so
        // RunScriptWorker and everything it triggers can touch Swing components directly. The raw
        // arguments are handed over unchanged. By this point the static initializer below has
        // already run, because invoking a static method initializes the class first.
        SwingUtilities.invokeLater(new RunScriptWorker(args));
    }

    /**
     * The constructor is private, so instances come only from the injector (or other reflective
     * creation). It stores the collaborators and nothing else. No component is built and no global
     * state changes until initialize() is called.
     */
    @Inject
    private Manager(LaunchArguments config,
                    ThemeManager themeManager,
                    FontManager startup,
                    DisplayMethodManager serviceLocator,
                    AppContext resourceFactory,
                    ToolbarPanelFactory menuFactory,
                    SettingsDialogFactory userSettingsMenu,
                    ViewFactory2 builder,
                    ExceptionHandler exceptionHandler) {

        // Only the injected collaborators are final. Every other reference field is filled later
        // by initialize(), initModules() or the builder methods.
        this.config = config;
        this.themeManager = themeManager;
        this.startup = startup;
        this.serviceLocator = serviceLocator;
        this.resourceFactory = resourceFactory;
        this.menuFactory = menuFactory;
        this.userSettingsMenu = userSettingsMenu;
        this.builder = builder;
        this.exceptionHandler = exceptionHandler;
    }

    /* public methods */

    public void initialize() {

        // extend uncaught exception handling capability
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        // The theme is read from a "themes" entry under the configuration directory and applied to
        // this frame's root pane. This happens before createLayout adds any content, and saved
        // fonts are loaded just after it.
        themeManager.applyThemeFile(new File(EnvVariable.getConfigDir(), "themes"), getRootPane());
        startup.loadSavedFonts();

        // This replaces the JVM-wide default ProxySelector. The previous default is wrapped and
        // passed in alongside the proxy option and address from the launch arguments. Any later
        // connection in this process that consults ProxySelector.getDefault() sees the wrapper,
        // which is why this step comes before the ServerConnection is created.
        ProxySelector.setDefault(new ProxyConfigSelector(ProxySelector.getDefault(), config.getProxyOption(), config.getProxyAddress()));

        // The environment is configured from the launch option before the model and settings
        // objects are created below.
        EnvironmentSetup.configure(config.getEnvironmentOption());

        setIconImage(IconLoader.MANAGER_ICON.getImage());

        // The listener is registered as a component listener on this frame now, but it is finished
        // only at the end of initialize(). That final call needs the start-up task from actions,
        // and actions does not exist until initModules has run.
        final WindowStateListener stateListener = new WindowStateListener(this);
        addComponentListener(stateListener);
        stateListener.setVisible(true);

        // The connection is built from the launch arguments plus a logging class, a key name and a
        // fallback value for that key. It is used twice: it backs AppSettingsImpl below, and it is
        // passed to initModules as the server Action2 that the menu builder receives.
        final ServerConnection serverConnection = new ServerConnection(
                this,
                resourceFactory,
                config.getServerUrl(),
                config.getProxyAddress(),
                config.getAccount(),
                config.getProxyOption(),
                LoggingSetup.class,
                "server_url",
                "http://localhost:50000/fusionplace");

        // The ActionBinding made here from a fresh ContextProvider goes to initModules as the
        // binding action. The model receives a separate binding from ActionBinding.create(this).
        final ContextProvider contextProvider = new ContextProvider();
        final ActionBinding actionBinding = new ActionBinding(this, contextProvider);
        final MessageDialogListener exceptionListener = new MessageDialogListener(this);
        final ApplicationBinder application = new ApplicationBinder(this, resourceFactory);
        final AppSettings settings = new AppSettingsImpl(serverConnection, resourceFactory);
        // Captions must be loaded before initModules, because the dialog title, window title, tab
        // titles and every menu caption are resolved through this bundle.
        captions = resourceFactory.getCaptions(Captions.class);
        // The model gets the client settings, the resource context, an action binding, the
        // message-dialog listener and the application binder. The listener and binder are given
        // the model back right after, which completes a two-way link.
        model = new MainUiModel(
                settings,
                resourceFactory,
                ActionBinding.create(this),
                exceptionListener,
                application);

        // The controller is created from the finished model. It is later passed to the user
        // settings dialog in the File menu.
        controller = builder.create(model);

        // まずリスナをセットする
        exceptionListener.setModel(model);
        // Both back-references to the model are set here, before initModules builds any component
        // that could fire events into them.
        application.bind(model);

        // Needs the model to exist already. The selection holder, the server connection and the
        // action binding become the shared inputs for the launchers, the menu builder and the
        // layout.
        initModules(model.getSelection(), serverConnection, actionBinding);

        // Settings are attached to the model only after the layout and navigation listeners are in
        // place.
        settings.attach(model);

        // Valid only after initModules, because the start-up task comes from the MenuBuilder
        // created there.
        stateListener.complete(actions.getStartupTask());

        ExceptionHandler.register(this);

        // The layout is validated before the frame is shown, so the full-screen size set in
        // createLayout is applied when it first appears.
        this.validate();
        this.setVisible(true);
    }

    /* private methods */

    /**
     * アクションのイベント、イベント受信者を設定する。
     * @param selection 選択状態
     * @param serverAction サーバー接続のアクション
     * @param bindingAction Actionバインド
     */
    private void initModules(final ViewHolder<NavigationTarget> selection,
                             final Action2 serverAction,
                             final Action2 bindingAction) {

        // The selection holder must be stored before anything else here. Every LocalizedLabel,
        // BindingTranslator and DockHandle built later reads this field.
        this.selection = selection;
        // This settings field is a PointOfView from the DisplayMethodManager. It is a different
        // object from the AppSettings local in initialize(). Tree cell renderers, launchers and
        // new-entry dialogs all use this PointOfView.
        this.settings = serviceLocator.getPointOfView();

        // Reused as the "menu.extract.app.def" entry in every File menu, so all menu bars share
        // this one instance.
        extractAction = new ErrorCheckAction(this);

        // Each launcher is created once and stored as an Action2 field. The File menu and the View
        // History submenu add these same instances to every menu bar they build. Each launcher
        // takes this frame as owner and the PointOfView stored just above.
        masterHistory = new MasterHistoryLauncher(this, model.getContext(), resourceFactory, settings);
        ledgerHistory = new LedgerHistoryLauncher(this, model, resourceFactory, settings);
        localeManagement = new LocaleManagementLauncher(this, model, model.getWorker(), resourceFactory, settings);
        userAccounts = new UserAccountsLauncher(this, model.getContext(), model.getWorker(), resourceFactory, settings);
        authorities = new AuthorityLauncher(this, model, resourceFactory, settings);
        licenseManagement = new LicenseLauncher(this, model.getContext(), resourceFactory, settings);
        taskList = new TaskListLauncher(this, model.getContext(), model.getWorker(), resourceFactory, settings);

        // The title helper and the PanelDependencies bundle are built once. The same navigator is
        // passed to every side-panel provider that takes one.
        final DialogTitle titles = new DialogTitle(this, captions, "dialog.title.manager");
        navigator = new PanelDependencies(titles, model, selection);

        final MenuBinder listeners = model.getMenuBinder();

        // The MenuBuilder supplies the toolbar, window listener, cut/copy/paste,
        // connect/disconnect/exit actions, Tools and Help menus and the start-up task. Everything
        // after this call depends on it.
        actions = menuFactory.create(this, model, listeners, model.getContext(),
                                     serverAction, bindingAction);

        // Must come last. createLayout reads actions, captions and selection, all of which are set
        // above.
        createLayout();
    }

    /**
     * Lays the frame out as toolbar north, navigator panel center and status bar south, then sizes
     * the frame to the whole screen.
     */
    private void createLayout() {

        // Window events are enabled explicitly so they reach the frame's event processing
        // alongside the listener added below.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // With DO_NOTHING_ON_CLOSE, the close button does not hide or dispose the frame by itself.
        // Closing is handled entirely by the MenuBuilder's window listener, so removing that
        // listener would leave a window that ignores close requests.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(actions.getWindowListener());

        Localizer.setTitle(captions, this, "dialog.title.manager");

        Container pane = getContentPane();
        pane.setLayout(new BorderLayout());

        JToolBar toolbar = actions.getToolBar();
        // The toolbar's left and right margins (10 and 5) match the empty border given to the
        // center panel below, so the toolbar and panel edges line up.
        toolbar.setMargin(new Insets(0, 10, 0, 5));
        pane.add(toolbar, BorderLayout.NORTH);

        final JPanel panel = createCenterPanel();
        panel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
        pane.add(panel, BorderLayout.CENTER);

        pane.add(new StatusBar(model, resourceFactory), BorderLayout.SOUTH);

        // The frame size is set to the full screen size reported by the toolkit. Window
        // decorations and taskbars are not subtracted.
        Toolkit kit = getToolkit();
        Dimension size = kit.getScreenSize();
        setSize(size);

        // The selection holder is left disabled when layout finishes.
        selection.setEnabled(false);
    }

    /**
     * If a main DockHandle already exists, it is detached from the selection before a new one is
     * created. Without that step, calling this method twice would leave an orphaned handle still
     * reacting to every selection change.
     */
    private JPanel createCenterPanel() {

        final JPanel panel = new JPanel(new BorderLayout());

        if (mainNavigator != null) {
            selection.removeListener(mainNavigator);
        }

        // The handle owns the given panel. MainNavigatorListener is the fallback provider, and
        // MainNavigatorAction is an explicit provider, both bound to this frame.
        mainNavigator = new DockHandle(panel, this);
        selection.addListener(mainNavigator);
        mainNavigator.setDefaultProvider(new MainNavigatorListener(this));
        mainNavigator.addProvider(new MainNavigatorAction(this));

        return panel;
    }

    /**
     * Each call rebuilds the three navigation trees and the side navigator from scratch. The split
     * pane is created with continuous layout on, so both sides repaint while the divider is
     * dragged.
     */
    final JSplitPane createSplitPane() {

        final JPanel left = createNavigationTabs();
        final JPanel right = createSidePanel();
        return new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, left, right);
    }

    /**
     * The JTree fields are replaced with new instances on every call, so any earlier tree
     * reference becomes stale.
     */
    private JPanel createNavigationTabs() {

        final JPanel panel = new JPanel(new BorderLayout());
        final JTabbedPane pane = new JTabbedPane(SwingConstants.TOP);
        panel.add(pane, BorderLayout.CENTER);

        // Navigation is prepared on the model before the node trees are built, because those
        // builders query model availability and route providers.
        model.prepareNavigation();
        designTree = new JTree();
        maintenanceTree = new JTree();
        executionTree = new JTree();

        // Tabs are first added with their caption keys as titles. The call below then replaces the
        // titles by index, so the key array must list the tabs in the same order as these addTab
        // calls. Expand levels: design uses 1 (root and its children open), maintenance uses 0
        // (root only). The execution tab uses 0 with its root hidden.
        pane.addTab("panel.title.design", createNavigatorPane(buildDesignTree(), true, 1, designTree));
        pane.addTab("panel.title.maintenance", createNavigatorPane(buildMaintenanceTree(), true, 0, maintenanceTree));
        pane.addTab("panel.title.execution", createNavigatorPane(buildExecutionTree(), false, 0, executionTree));

        Localizer.setTabTitles(captions, pane, new String[] {"panel.title.design", "panel.title.maintenance", "panel.title.execution"});

        pane.setSelectedIndex(0);
        return panel;
    }

    /**
     * Builds one navigator tab, a tree inside a scroll pane. The treeOptions argument is the root
     * from a build*Tree method and is null when the root target is unavailable. In that case the
     * tree is still bound and registered, but naming, root visibility, mouse listeners and
     * expansion are skipped. The cast in registerModel requires the tree's model to implement
     * NavigationAware by that point, otherwise it throws ClassCastException.
     */
    private JComponent createNavigatorPane(
            TreeOptions treeOptions,
            boolean rootVisible,
            int expandLevel,
            JTree tree) {

        // The panel is comprized of a scrollpane containing a JTree.
        final ActionTypeSwitchMap navCriteria = new ActionTypeSwitchMap(this, treeOptions);

        tree.setShowsRootHandles(true);
        tree.setCellRenderer(new BaseTreeCellRenderer(settings));

        final JScrollPane scrollPane = new JScrollPane(tree);
        // The existing scroll pane border is kept as the inner part of a compound border, with 5
        // pixels of empty space on each side outside it.
        scrollPane.setBorder(BorderFactory.createCompoundBorder(
                                     BorderFactory.createEmptyBorder(5, 5, 5, 5),
                                     scrollPane.getBorder()));
        // The criterion map is stored on the scroll pane under the "NavigatorTreeCriterion" key,
        // so code that holds only the component can find the tree's criterion.
        scrollPane.putClientProperty("NavigatorTreeCriterion", navCriteria);

        // Binding happens before the null check below, so even an empty navigator stays connected
        // to the model.
        ComponentBinder.bind(model, tree, navCriteria);

        model.registerModel((NavigationAware) tree.getModel());
        if (treeOptions == null) {
            return scrollPane;
        }
        Localizer.setNames(resourceFactory, tree, treeOptions);

        tree.setRootVisible(rootVisible);

        JTrees.installMouseListeners(tree);

        // Expansion starts at the root given by treeOptions and goes down expandLevel levels.
        expandTree(tree, new TreePath(treeOptions.getRoot()), expandLevel);

        return scrollPane;
    }

    /**
     * Depth-first expansion. The parent is expanded while depth is zero or more, and each child is
     * visited with depth minus one. With depth 1 at the root, the root expands (1), each child
     * expands (0), and grandchildren return immediately (-1). The result shows grandchildren but
     * keeps them closed. A negative starting depth expands nothing.
     */
    private void expandTree(JTree tree, TreePath parent, int depth) {

        if (depth < 0) {
            return;
        }

        tree.expandPath(parent);

        final TreeModel treeModel = tree.getModel();
        final Object node = parent.getLastPathComponent();
        final int n = treeModel.getChildCount(node);

        for (int i = 0; i < n; i++) {
            expandTree(tree, parent.pathByAddingChild(treeModel.getChild(node, i)), depth - 1);
        }
    }

    /**
     * Nulls propagate through the tree. If the root target is unavailable the root is null,
     * addNavGroup then returns null, and every later add returns early, so the whole method
     * returns null. If only a group's target is unavailable, addNavGroup returns the root itself.
     * The group's items are then attached directly under the root instead of being dropped.
     */
    private NavTreeNode buildDesignTree() {

        final NavTreeNode root = createRootNode(NavigationTarget.DESIGN_BASIC_INFO_SELECTED);

        final NavTreeNode 基本情報 = addNavGroup(root, NavigationTarget.DESIGN_DATA_DEF_ROOT_SELECTED, "nav.item.data.def");
        addNavItem(基本情報, NavigationTarget.DESIGN_PERIOD_STRUCTURE_SELECTED, "nav.item.period.table");
        addNavItem(基本情報, NavigationTarget.DESIGN_SCENARIO_SELECTED, "nav.item.scenario.table");


        // Each route-backed item gets its own BindingTranslator, combining the shared selection
        // with the selector for that item's detail view. The leaf variable is reassigned for every
        // route item that follows. Dimensions here use the design routes, while the maintenance
        // tree uses getMaintenanceRoutes.
        BindingTranslator leaf = new BindingTranslator(selection, NavigationTarget.DESIGN_DIMENSION_GROUP);
        final RouteProvider custRoute = model.getDimensions().getDesignRoutes();
        addNavItemWithRoute(基本情報, NavigationTarget.DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED, "nav.item.dimension", custRoute, leaf);

        leaf = new BindingTranslator(selection, NavigationTarget.DESIGN_LEDGER_BASIC_INFO_SELECTED);
        final RouteProvider ledgerRoute = model.getLedgers().getRoutes();
        addNavItemWithRoute(基本情報, NavigationTarget.DESIGN_LEDGER_ROOT_SELECTED, "nav.item.ledger", ledgerRoute, leaf);

        final NavTreeNode 入出力定義 = addNavGroup(root, NavigationTarget.DESIGN_IO_DEF_ROOT_SELECTED, "nav.item.io.def");
        addNavItem(入出力定義, NavigationTarget.DESIGN_LEDGER_MASK_SELECTED, "nav.item.ledger.mask");

        leaf = new BindingTranslator(selection, NavigationTarget.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED);
        final RouteProvider permissionRoute = model.getAccessPermissionTypes().getRoutes();
        addNavItemWithRoute(入出力定義, NavigationTarget.DESIGN_ACCESS_PERMISSION_ROOT_SELECTED, "nav.item.access.permission.type", permissionRoute, leaf);

        leaf = new BindingTranslator(selection, NavigationTarget.DESIGN_FORM_LIST_SELECTED);
        final RouteProvider formRoute = model.getFormLists().getRoutes();
        addNavItemWithRoute(入出力定義, NavigationTarget.DESIGN_FORM_LIST_ROOT_SELECTED, "nav.item.form.list", formRoute, leaf);

        // A plain leaf with no route provider. It is added to the same group as the route-backed
        // entries around it.
        addNavItem(入出力定義, NavigationTarget.DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED, "nav.item.form.list.permission,table");

        leaf = new BindingTranslator(selection, NavigationTarget.DESIGN_TRANSLATION_TABLE_SELECTED);
        final RouteProvider transRoute = model.getTranslationTables().getRoutes();
        addNavItemWithRoute(入出力定義, NavigationTarget.DESIGN_TRANSLATION_TABLE_ROOT_SELECTED, "nav.item.translation.table", transRoute, leaf);

        leaf = new BindingTranslator(selection, NavigationTarget.DESIGN_SCRIPT_SELECTED);
        final RouteProvider scriptRoute = model.getScripts().getRoutes();
        addNavItemWithRoute(入出力定義, NavigationTarget.DESIGN_SCRIPT_ROOT_SELECTED, "nav.item.script", scriptRoute, leaf);

        // The process group follows the same rule as the two groups above. If its target is
        // unavailable, the submission route and process definition items land directly under the
        // root.
        final NavTreeNode プロセス定義 = addNavGroup(root, NavigationTarget.DESIGN_PROCESS_SPEC_ROOT_SELECTED, "nav.item.process.spec");

        leaf = new BindingTranslator(selection, NavigationTarget.DESIGN_SUBMISSION_ROUTE_DEF_SELECTED);
        final RouteProvider routeRoute = model.getSubmissionRoutes().getRoutes();
        addNavItemWithRoute(プロセス定義, NavigationTarget.DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED, "nav.item.submission.route.def", routeRoute, leaf);

        leaf = new BindingTranslator(selection, NavigationTarget.DESIGN_PROCESS_DEF_SELECTED);
        final RouteProvider procRoute = model.getProcessDefs().getRoutes();
        addNavItemWithRoute(プロセス定義, NavigationTarget.DESIGN_PROCESS_DEF_ROOT_SELECTED, "nav.item.process.def", procRoute, leaf);

        return root;
    }

    /**
     * This tree has no groups, so every item hangs directly off the root. The translation table
     * and submission route providers come from the same model sources as in the design tree. They
     * are paired with maintenance selectors, so the same route set drives different selection
     * targets in each tree.
     */
    private NavTreeNode buildMaintenanceTree() {

        final NavTreeNode root = createRootNode(NavigationTarget.MAINTENANCE_ROOT_SELECTED);

        addNavItem(root, NavigationTarget.MAINTENANCE_FISCAL_YEAR_SELECTED, "nav.item.fiscal.year.table");

        BindingTranslator leaf = new BindingTranslator(selection, NavigationTarget.MAINTENANCE_DIMENSION_GROUP);
        final RouteProvider dimensionRoute = model.getDimensions().getMaintenanceRoutes();
        addNavItemWithRoute(root, NavigationTarget.MAINTENANCE_DIMENSION_ROOT_SELECTED, "nav.item.dimension", dimensionRoute, leaf);

        addNavItem(root, NavigationTarget.MAINTENANCE_PARTICIPANT_SELECTED, "nav.item.participant");
        addNavItem(root, NavigationTarget.MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED, "nav.item.participant.auth");

        leaf = new BindingTranslator(selection, NavigationTarget.MAINTENANCE_TRANSLATION_TABLE_SELECTED);
        final RouteProvider transRoute = model.getTranslationTables().getRoutes();
        addNavItemWithRoute(root, NavigationTarget.MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED, "nav.item.translation.table", transRoute, leaf);

        leaf = new BindingTranslator(selection, NavigationTarget.MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED);
        final RouteProvider routeRoute = model.getSubmissionRoutes().getRoutes();
        addNavItemWithRoute(root, NavigationTarget.MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED, "nav.item.submission.route.def", routeRoute, leaf);

        return root;
    }

    /**
     * The root is created with createNavNode, so it carries a LocalizedLabel caption rather than a
     * NavigatorRootItem. The execution tab hides its root, so users see only the six leaves. If
     * the root target is unavailable, the root is null and each addNavItem returns without adding
     * anything.
     */
    private NavTreeNode buildExecutionTree() {

        final NavTreeNode root = createNavNode(NavigationTarget.EXECUTION_ROOT_SELECTED, "nav.item.execution");

        addNavItem(root, NavigationTarget.EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED, "nav.item.manage.shared.workspace.data");
        addNavItem(root, NavigationTarget.EXECUTION_LEDGER_EDITION_ADMIN_SELECTED, "nav.item.manage.ledger.editions");
        addNavItem(root, NavigationTarget.EXECUTION_LEDGER_OPEN_STATUS_SELECTED, "nav.item.ledger.open.status");
        addNavItem(root, NavigationTarget.EXECUTION_PROCESS_ADMIN_SELECTED, "nav.item.manage.processes");
        addNavItem(root, NavigationTarget.EXECUTION_SCRIPT_RUN_SELECTED, "nav.item.script.run");
        addNavItem(root, NavigationTarget.EXECUTION_NOTICE_SETTING_SELECTED, "nav.item.setting");
        return root;
    }

    /**
     * Adds nothing when the parent is null (an unavailable ancestor) or the model reports the
     * target unavailable. The label shares the selection holder, so choosing the leaf writes its
     * target into the selection.
     */
    private void addNavItem(final NavTreeNode base,
                            final NavigationTarget target,
                            final String captionName) {

        if (base == null) {
            return;
        }

        if (!model.isAvailable(target)) {
            return;
        }

        final LocalizedLabel item = new LocalizedLabel(selection, target, null, captions, captionName);
        final NavItemLeaf node = new NavItemLeaf(item);
        base.add(node);
    }

    /**
     * Has three outcomes. With a null base it returns null, so later items are skipped. With an
     * unavailable target it returns the base, so children attach one level higher. Otherwise it
     * creates the group node, attaches it and returns it as the new parent.
     */
    private NavTreeNode addNavGroup(final NavTreeNode base,
                                  final NavigationTarget target,
                                  final String captionName) {

        if (base == null) {
            return null;
        }

        if (!model.isAvailable(target)) {
            return base;
        }

        final NavTreeNode item = createNavNode(target, captionName);
        base.add(item);
        return item;
    }

    /**
     * Returns null for an unavailable target instead of throwing, so callers must be prepared to
     * pass null on.
     */
    private NavTreeNode createNavNode(final NavigationTarget target, final String captionName) {

        if (!model.isAvailable(target)) {
            return null;
        }

        final LocalizedLabel item = new LocalizedLabel(selection, target, null, captions, captionName);
        final NavTreeNode node = new NavTreeNode(item);
        return node;
    }

    /**
     * Root nodes wrap a NavigatorRootItem that holds this frame, the selection and the target. A
     * null return makes the whole tree built from it empty.
     */
    private NavTreeNode createRootNode(final NavigationTarget target) {

        if (!model.isAvailable(target)) {
            return null;
        }

        final NavigatorRootItem item = new NavigatorRootItem(this, selection, target);
        final NavTreeNode node = new NavTreeNode(item);
        return node;
    }

    /**
     * Same skip rules as addNavItem. The route set is wrapped in a RouteAdapter with the given
     * PointOfView, so the node's routes are resolved against that item's own selector rather than
     * the raw provider.
     */
    private void addNavItemWithRoute(final NavTreeNode base,
                                     final NavigationTarget target,
                                     final String captionName,
                                     final RouteProvider routeSet,
                                     final PointOfView pov) {

        if (base == null) {
            return;
        }

        if (!model.isAvailable(target)) {
            return;
        }

        final LocalizedLabel item = new LocalizedLabel(selection, target, null, captions, captionName);
        final RouteProvider routes = new RouteAdapter(routeSet, pov);
        final NavItemWithRoute node = new NavItemWithRoute(item, routes);
        base.add(node);
    }

    /**
     * The side panel starts empty. Its content is supplied by the side DockHandle registered in
     * initSideNavigators.
     */
    private JPanel createSidePanel() {

        final JPanel sidePanel = new JPanel(new BorderLayout());

        initSideNavigators(sidePanel);

        return sidePanel;
    }

    /**
     * Registers the side navigator and the panel providers for each navigation target.
     * @param sidePanel ナビゲーションパネル
     */
    private void initSideNavigators(JPanel sidePanel) {

        // Same detach-before-replace step as in createCenterPanel. It keeps repeated split-pane
        // builds from leaving old side handles listening to the selection.
        if (sideNavigator != null) {
            selection.removeListener(sideNavigator);
        }

        sideNavigator = new DockHandle(sidePanel, this);
        selection.addListener(sideNavigator);
        // SideNavigatorListener is the fallback provider when no registered provider handles the
        // current selection.
        sideNavigator.setDefaultProvider(new SideNavigatorListener(this));

        // Providers that take three arguments receive this frame, the shared PanelDependencies and
        // the exact NavigationTarget they serve. The others receive only the frame. A target whose
        // tree item is added in the build*Tree methods needs a matching provider here, otherwise
        // selecting it falls back to SideNavigatorListener.
        sideNavigator.addProvider(new DesignBasicInfoAction(this, navigator, NavigationTarget.DESIGN_BASIC_INFO_SELECTED));
        sideNavigator.addProvider(new PeriodStructureAction(this, navigator, NavigationTarget.DESIGN_PERIOD_STRUCTURE_SELECTED));
        sideNavigator.addProvider(new DesignSettingsPanel(this, navigator, NavigationTarget.DESIGN_SCENARIO_SELECTED));
        sideNavigator.addProvider(new SimpleSelectorEditor(this, navigator, NavigationTarget.MAINTENANCE_FISCAL_YEAR_SELECTED));
        sideNavigator.addProvider(new SelectorEditor(this, navigator, NavigationTarget.EXECUTION_NOTICE_SETTING_SELECTED));
        sideNavigator.addProvider(new ToolsNavigatorAction(this));
        // Both dimension groups come from helper methods. Each gets a set of detail targets plus
        // the tree target of its dimension root.
        sideNavigator.addProvider(createCustomDimensionGroup());
        sideNavigator.addProvider(createMemberDimensionGroup());
        sideNavigator.addProvider(new NavigatorFocusAction(this));
        sideNavigator.addProvider(new LedgerBasicInfoAction(this, navigator, NavigationTarget.DESIGN_LEDGER_BASIC_INFO_SELECTED));
        sideNavigator.addProvider(new LedgerMaskAction(this, navigator, NavigationTarget.DESIGN_LEDGER_MASK_SELECTED));
        sideNavigator.addProvider(new DesignNodeAction(this));
        sideNavigator.addProvider(new MemberNodeAction(this));
        sideNavigator.addProvider(new AccessPermissionTypeAction(this, navigator, NavigationTarget.DESIGN_ACCESS_PERMISSION_TYPE_SELECTED));
        sideNavigator.addProvider(new SubmissionRouteDefAction(this, navigator, NavigationTarget.DESIGN_SUBMISSION_ROUTE_DEF_SELECTED));
        sideNavigator.addProvider(new MaintenanceSubmissionRouteAction(this, navigator, NavigationTarget.MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED));
        sideNavigator.addProvider(new FormListNodeAction(this));
        sideNavigator.addProvider(new FormListAction(this, navigator, NavigationTarget.DESIGN_FORM_LIST_SELECTED));
        sideNavigator.addProvider(new FormListPermissionAction(this, navigator, NavigationTarget.DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED));
        sideNavigator.addProvider(new ProcessNodeAction(this));
        sideNavigator.addProvider(new ProcessDefAction(this, navigator, NavigationTarget.DESIGN_PROCESS_DEF_SELECTED));
        sideNavigator.addProvider(new TranslationNodeAction(this));
        sideNavigator.addProvider(new DesignTranslationTableAction(this, navigator, NavigationTarget.DESIGN_TRANSLATION_TABLE_SELECTED));
        sideNavigator.addProvider(new MaintenanceTranslationTableAction(this, navigator, NavigationTarget.MAINTENANCE_TRANSLATION_TABLE_SELECTED));
        sideNavigator.addProvider(new SharedWorkspaceAction(this, navigator, NavigationTarget.EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED));
        sideNavigator.addProvider(new ScriptNodeAction(this));
        sideNavigator.addProvider(new DesignScriptAction(this, navigator, NavigationTarget.DESIGN_SCRIPT_SELECTED));
        sideNavigator.addProvider(new LedgerEditionAction(this, navigator, NavigationTarget.EXECUTION_LEDGER_EDITION_ADMIN_SELECTED));
        sideNavigator.addProvider(new LedgerOpenStatusAction(this, navigator, NavigationTarget.EXECUTION_LEDGER_OPEN_STATUS_SELECTED));
        sideNavigator.addProvider(new ProcessAdminAction(this, navigator, NavigationTarget.EXECUTION_PROCESS_ADMIN_SELECTED));
        sideNavigator.addProvider(new ScriptRunAction(this, navigator, NavigationTarget.EXECUTION_SCRIPT_RUN_SELECTED));
        sideNavigator.addProvider(new ParticipantAction(this, navigator, NavigationTarget.MAINTENANCE_PARTICIPANT_SELECTED));
        sideNavigator.addProvider(new ParticipantAuthorityAction(this, navigator, NavigationTarget.MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED));
    }

    /**
     * Creates the panel group for the custom dimensions of the design tree.
     * @return Returns new instance of DimensionGroupAction.
     */
    private TabPanelSource createCustomDimensionGroup() {

        // These four detail targets form one group for design-tree dimensions. The group is tied
        // to the same DESIGN_DIMENSION_GROUP selector that buildDesignTree uses for the dimension
        // item's BindingTranslator.
        final NavigationTarget[] targets = new NavigationTarget[] {
                    NavigationTarget.DESIGN_DIMENSION_BASIC_INFO_SELECTED,
                    NavigationTarget.DESIGN_DIMENSION_MEMBERS_SELECTED,
                    NavigationTarget.DESIGN_DIMENSION_PROPERTIES_SELECTED,
                    NavigationTarget.DESIGN_DIMENSION_LISTS_SELECTED
                };

        return createDimensionGroup(NavigationTarget.DESIGN_DIMENSION_GROUP, targets, NavigationTarget.DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED);
    }

    /**
     * Creates the panel group for the dimension members of the maintenance tree.
     * @return Returns new instance of DimensionGroupAction.
     */
    private TabPanelSource createMemberDimensionGroup() {

        // The maintenance group has a single detail target. It uses MAINTENANCE_DIMENSION_GROUP,
        // matching the translator built in buildMaintenanceTree.
        final NavigationTarget[] targets = new NavigationTarget[] {
                    NavigationTarget.MAINTENANCE_DIMENSION_MEMBERS_SELECTED,
                };

        return createDimensionGroup(NavigationTarget.MAINTENANCE_DIMENSION_GROUP, targets, NavigationTarget.MAINTENANCE_DIMENSION_ROOT_SELECTED);
    }

    /**
     * Instantiates DimensionGroupAction.
     * @param criteria The selector of the dimension group.
     * @param targets The navigation targets of the group.
     * @param root The navigation target of the dimension root on the tree.
     * @return Returns new instance of DimensionGroupAction.
     */
    private TabPanelSource createDimensionGroup(
            NavigationSelector<NavigationTarget> criteria,
            NavigationTarget[] targets,
            NavigationTarget root) {

        // The new group action holds this frame, so it can reach the frame's package-visible
        // fields.
        return new DimensionGroupAction(this, targets, root, criteria);
    }

    /**
     * Rows take several shapes: {captionKey, action}, a bare {action} that carries its own
     * caption, {submenu}, or a null row between groups of entries. A new NewAppAction, backup
     * action, sweep action and settings dialog are built on every call, while the launcher fields
     * and extractAction are shared. Each menu bar calls this method, so each bar gets its own
     * JMenu, which matters because a Swing component can have only one parent.
     */
    private JMenu createFileMenu() {

        // The same extension is passed to the backup info panel, the file filter list and the
        // backup operation, so all three stay consistent when it changes.
        final String EXT = "fpbackup";
        final ScriptInfoPanel panel = new ScriptInfoPanel(EXT);

        final List<FileTypeEntry> allFileTypes = new ArrayList<>();
        allFileTypes.add(new FileTypeEntry(EXT, "fusion_place application backup files"));

        // The backup entry chains three objects. A BackupOperation, cast to OperationFactory, is
        // turned into a runnable operation by the model's backup support and then wrapped in a
        // ButtonAction. Its dialog title and save-button text and mnemonic are read from captions
        // when the menu is built.
        final Object[][] menuItem = new Object[][] {
                    {"menu.new.app", new NewAppAction(this, model, settings, resourceFactory, fileChooser)},
                    {"menu.extract.app.def", extractAction},
                    {"menu.backup.app", new ButtonAction(this, this, resourceFactory,
                                                         model.getBackupSupport()
                                                         .create((OperationFactory) new BackupOperation(
                                                                 this,
                                                                 resourceFactory,
                                                                 captions.getText("dialog.title.backup.app"),
                                                                 captions.getText("button.save"),
                                                                 captions.getMnemonic("button.save"),
                                                                 fileChooser,
                                                                 allFileTypes,
                                                                 panel,
                                                                 EXT)))},
                    {"menu.sweep.garbage", new SweepGarbageAction(model, model.getContext(), model.getWorker())},
                    {"menu.tusk.list", taskList},
                    null,
                    {actions.getConnectAction()},
                    {actions.getDisconnectAction()},
                    null,
                    {createViewHistoryMenu()},
                    {"menu.user.account.management", userAccounts},
                    {"menu.application.authorities", authorities},
                    {"menu.license.management", licenseManagement},
                    {"menu.locale.management", localeManagement},
                    null,
                    {"menu.user.settings", userSettingsMenu.createDialog("", this, settings, controller)},
                    null,
                    {actions.getExitAction()},
                };

        // The File menu's host is the main model.
        return createMenuFor(model, "menu.file", menuItem);
    }

    /**
     * Both entries reuse the history launchers created in initModules, so every View History
     * submenu triggers the same two instances.
     */
    private JMenu createViewHistoryMenu() {

        final Object[][] menuItem = new Object[][] {
                    {"menu.master.change.history", masterHistory},
                    {"menu.ledger.change.history", ledgerHistory}
                };

        return createMenuFor(model, "menu.view.history", menuItem);
    }

    /**
     * Built from an empty table, then filled with the MenuBuilder's cut, copy and paste actions,
     * so these entries act on whatever those shared actions target.
     */
    private JMenu createEditMenu() {

        final JMenu menu = createMenu("menu.edit", new Object[0][]);
        menu.add(actions.getCutAction());
        menu.add(actions.getCopyAction());
        menu.add(actions.getPasteAction());

        return menu;
    }

    /**
     * Tools and Help come straight from the MenuBuilder rather than from a caption table here.
     */
    private JMenu createToolsMenu() {
        return actions.getToolsMenu();
    }

    private JMenu createHelpMenu() {
        return actions.getHelpMenu();
    }


    /**
     * The default bar, in order File, Edit, Tools, Help. Every specialized bar below keeps this
     * order and replaces only the second menu.
     */
    final JMenuBar createMenuBar() {

        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createEditMenu());
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the menu bar with the new dimension menu.
     * @return Returns new instance of JMenuBar.
     */
    final JMenuBar createViewMenuBar() {

        // The second menu here is the new-dimension menu. Like the other replacements, it uses the
        // "menu.edit" caption, so it appears under the Edit title.
        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createNewDimensionMenu());
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the menu bar for a dimension panel.
     * @param dimensionPanel The dimension panel.
     * @return Returns new instance of JMenuBar.
     */
    private JMenuBar createDimensionMenuBar(final DimensionPanel dimensionPanel) {

        // The second menu is the dimension panel's own Edit menu, built from that panel's model.
        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createDimensionEditMenu(dimensionPanel));
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the Edit menu for a dimension panel.
     * @param dimensionPanel The dimension panel.
     * @return Returns new instance of JMenu.
     */
    private JMenu createDimensionEditMenu(final DimensionPanel dimensionPanel) {

        // The panel's model must be a DimensionUiModel, otherwise this cast throws
        // ClassCastException.
        final DimensionUiModel dimensionModel = (DimensionUiModel) dimensionPanel.getModel();

        // CSV and plain text are offered for both export and import. Export also gets "csv" as its
        // default extension and a null panel argument, while import gets neither.
        final java.util.List<FileTypeEntry> importExportTypes = new java.util.ArrayList<>();
        importExportTypes.add(new FileTypeEntry("csv", "Comma-Separated Value Files"));
        importExportTypes.add(new FileTypeEntry("txt", "Text Files"));

        // Rows with a null caption key carry a ready-made submenu instead of an action. Export and
        // import actions are built fresh on every call from new operation objects and run on the
        // main model's worker. The menu host is the dimension model, not the main model.
        final Object[][] menuItem = new Object[][] {
                    {"menu.search", dimensionPanel.getSearchAction()},
                    null,
                    {"menu.expand.all", dimensionPanel.getExpandAllAction()},
                    {"menu.collapse.all", dimensionPanel.getCollapseAllAction()},
                    null,
                    {"menu.cut.member", dimensionModel.getCutAction()},
                    {"menu.copy.member", dimensionModel.getCopyAction()},
                    null,
                    {null, createPasteMenu(dimensionModel)},
                    {null, createDuplicateMenu(dimensionModel)},
                    null,
                    {null, createNewMemberMenu(dimensionModel)},
                    null,
                    {null, createTextEditMenu()},
                    null,
                    {null, createExportFormatsMenu(dimensionModel)},
                    {"menu.export.members", dimensionModel.getExportAction((OperationFactory) new ExportMembersOperation(this, resourceFactory, captions.getText("button.export"), fileChooser, importExportTypes, null, "csv"), model.getWorker())},
                    {"menu.import.members", dimensionModel.getImportAction((OperationFactory) new ImportMembersOperation(this, resourceFactory, captions.getText("button.import"), fileChooser, importExportTypes), model.getWorker())},
                };

        return createMenuFor(dimensionModel, "menu.edit", menuItem);
    }

    /**
     * Creates Member Exporting Formats submenu, which provides the various formats by which
     * the members of a dimension may be exported.
     * @param dimensionModel 次元モデル
     * @return Returns the member exporting formats menu.
     */
    public JMenu createExportFormatsMenu(final DimensionUiModel dimensionModel) {

        // Each item pairs a caption with a format taken from the dimension exporter under a fixed
        // key and cast to ExportFormat. The item host is the main model, even though the formats
        // belong to the dimension model.
        final JMenu menu = Localizer.getSubMenu(captions,  "menu.member.exporting.formats");
        menu.add(Localizer.getMenuItem(captions, "menu.member.exporting.formats.v01.0", model, (ExportFormat) dimensionModel.getExporter().getFormats().get(com.misalia.app.common.keys.ExportFormatKeys.FORMAT_V01_0)));
        menu.add(Localizer.getMenuItem(captions, "menu.member.exporting.formats.v12.2", model, (ExportFormat) dimensionModel.getExporter().getFormats().get(com.misalia.app.common.keys.ExportFormatKeys.FORMAT_V12_2)));
        return menu;
    }

    /**
     * Creates the text edit submenu.
     * @return Returns the edit menu.
     */
    private JMenu createTextEditMenu() {

        // Offers the same three shared text actions as the plain Edit menu, here as a submenu
        // under "menu.edit.text" inside the dimension Edit menu.
        final JMenu menu = createMenu("menu.edit.text", new Object[0][]);
        menu.add(actions.getCutAction());
        menu.add(actions.getCopyAction());
        menu.add(actions.getPasteAction());

        return menu;
    }

    /**
     * Creates the menu bar for ledgers.
     * @return Return new instance of JMenuBar.
     */
    final JMenuBar createLedgerMenuBar() {

        // Same layout as the default bar, with the new-ledger menu in the Edit slot.
        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createNewLedgerMenu());
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the menu bar for AccessPermissionTypes
     * @return Return new instance of JMenuBar.
     */
    final JMenuBar createAccessPermissionMenuBar() {

        // Same layout, with the new access permission type menu in the Edit slot.
        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createNewAccessPermissionMenu());
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the Edit menu with the new custom dimension item.
     * @return Returns new instance of JMenu.
     */
    private JMenu createNewDimensionMenu() {

        // The dialog is installed on the model's new-dimension action before the action goes into
        // the menu. Each call replaces the dialog on that one shared action with a fresh one. The
        // three caption keys supply the dialog title, the dimension-to-borrow label and the type
        // label.
        final NewEntryAction action = new NewEntryAction(this, resourceFactory, captions, "dialog.title.new.dimension",
                                                         "title.dimension.to.borrow", "title.dimension.type", settings);
        model.getDimensions().getNewDimensionAction().setInputDialog(action);
        final Object[][] menuItem = new Object[][] {
                    {"menu.new.custom.dimension", model.getDimensions().getNewDimensionAction()},
                };
        return createMenuFor(model, "menu.edit", menuItem);
    }

    /**
     * Creates the Edit menu with the new ledger item.
     * @return Return new instance of JMenu.
     */
    private JMenu createNewLedgerMenu() {

        // The ledger dialog gets null for the third caption key. Compared with the dimension
        // dialog, it has a title and a base-ledger label only.
        final NewEntryAction action = new NewEntryAction(this, resourceFactory, captions, "dialog.title.new.ledger", "title.base.ledger", null, settings);
        model.getLedgers().getNewAction().setInputDialog(action);
        final Object[][] menuItem = new Object[][] {
                    {"menu.new.ledger", model.getLedgers().getNewAction()},
                };

        return createMenuFor(model, "menu.edit", menuItem);
    }

    /**
     * Creates the "New..." submenu to the Edit menu for AccessPermissionType
     * @return Return new instance of JMenu.
     */
    private JMenu createNewAccessPermissionMenu() {

        // Uses the simpler NewMemberAction dialog, which takes only a title key, rather than
        // NewEntryAction with its extra labels and PointOfView.
        final NewMemberAction newMember = new NewMemberAction(this, captions, "dialog.title.new.access.permission.type");
        model.getAccessPermissionTypes().getNewAction().setInputDialog(newMember);

        final Object[][] menuItem = new Object[][] {
                    {"menu.new.access.permission.type", model.getAccessPermissionTypes().getNewAction()},
                };
        return createMenuFor(model, "menu.edit", menuItem);
    }

    /**
     * Creates the Paste submenu for a dimension.
     * @param dimensionModel 次元モデル
     * @return Return new instance of JMenu.
     */
    private JMenu createPasteMenu(DimensionUiModel dimensionModel) {

        // The four paste positions map to four separate dimension model actions. The dimension
        // model is the host, as in the dimension Edit menu.
        final Object[][] menuItem = new Object[][] {
                    {"menu.paste.as.root", dimensionModel.getPasteAsRootAction()},
                    {"menu.paste.as.child.member", dimensionModel.getPasteAsChildAction()},
                    {"menu.paste.as.preceding.sibling", dimensionModel.getPasteAsPrecedingSiblingAction()},
                    {"menu.paste.as.succeeding.sibling", dimensionModel.getPasteAsSucceedingSiblingAction()},
                };
        return createMenuFor(dimensionModel, "menu.paste.member", menuItem);
    }

    /**
     * Creates the duplicate submenu for a dimension.
     * @param dimensionModel 次元モデル
     * @return Return new instance of JMenu.
     */
    private JMenu createDuplicateMenu(DimensionUiModel dimensionModel) {

        // The same four positions as the paste submenu, each wired to a duplicate action.
        final Object[][] menuItem = new Object[][] {
                    {"menu.duplicate.as.root", dimensionModel.getDuplicateAsRootAction()},
                    {"menu.duplicate.as.child.member", dimensionModel.getDuplicateAsChildAction()},
                    {"menu.duplicate.as.preceding.sibling", dimensionModel.getDuplicateAsPrecedingSiblingAction()},
                    {"menu.duplicate.as.succeeding.sibling", dimensionModel.getDuplicateAsSucceedingSiblingAction()},
                };
        return createMenuFor(dimensionModel, "menu.duplicate.member", menuItem);
    }

    /**
     * Creates the "New Member..." submenu to the Edit menu
     * @param dimensionModel 次元モデル
     * @return Returns new instance of JMenu.
     */
    private JMenu createNewMemberMenu(DimensionUiModel dimensionModel) {

        // One dialog instance is shared by all four new-member actions, so they all show the same
        // "dialog.title.new.member" input dialog.
        final NewMemberAction newMember = new NewMemberAction(this, captions, "dialog.title.new.member");
        dimensionModel.getNewRootMemberAction().setInputDialog(newMember);
        dimensionModel.getNewChildMemberAction().setInputDialog(newMember);
        dimensionModel.getNewPrecedingSiblingAction().setInputDialog(newMember);
        dimensionModel.getNewSucceedingSiblingAction().setInputDialog(newMember);

        final Object[][] menuItem = new Object[][] {
                    {"menu.new.root.member", dimensionModel.getNewRootMemberAction()},
                    {"menu.new.child.member", dimensionModel.getNewChildMemberAction()},
                    {"menu.new.preceding.sibling.member", dimensionModel.getNewPrecedingSiblingAction()},
                    {"menu.new.succeeding.sibling.member", dimensionModel.getNewSucceedingSiblingAction()},
                };

        return createMenuFor(dimensionModel, "menu.new.member", menuItem);
    }

    /**
     * Creates the menu bar.
     * @return Returns new instance of JMenuBar.
     */
    final JMenuBar createDocdesignMenuBar() {

        // Same layout, with the new form list menu in the Edit slot.
        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createNewDocdesignMenu());
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the "New..." submenu to the Edit menu
     * @return Return new instance of JMenu.
     */
    private JMenu createNewDocdesignMenu() {

        // Installs a fresh input dialog on the model's form list new action each time the menu is
        // built.
        final NewMemberAction newMember = new NewMemberAction(this, captions, "dialog.title.new.docdesign.list");
        model.getFormLists().getNewAction().setInputDialog(newMember);

        final Object[][] menuItem = new Object[][] {
                    {"menu.new.docdesign.list", model.getFormLists().getNewAction()},
                };
        return createMenuFor(model, "menu.edit", menuItem);
    }

    /**
     * Creates the menu bar.
     * @return Returns new instance of JMenuBar.
     */
    final JMenuBar createSubmissionMenuBar() {

        // Same layout, with the new submission route menu in the Edit slot.
        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createNewSubmissionMenu());
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the "New..." submenu to the Edit menu
     * @return Returns new instance of JMenu.
     */
    private JMenu createNewSubmissionMenu() {

        // Same pattern as the other new-item menus: set the dialog, then list the action under the
        // "menu.edit" caption.
        final NewMemberAction newMember = new NewMemberAction(this, captions, "dialog.title.new.submission.route");
        model.getSubmissionRoutes().getNewAction().setInputDialog(newMember);

        final Object[][] menuItem = new Object[][] {
                    {"menu.new.submission.route", model.getSubmissionRoutes().getNewAction()},
                };

        return createMenuFor(model, "menu.edit", menuItem);
    }

    /**
     * Creates the menu bar.
     * @return Returns new instance of JMenuBar.
     */
    final JMenuBar createProcessMenuBar() {

        // Same layout, with the new process definition menu in the Edit slot.
        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createNewProcessMenu());
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the "New..." submenu to the Edit menu
     * @return Returns new instance of JMenu.
     */
    private JMenu createNewProcessMenu() {

        // The process definitions' new action gets its input dialog before it is listed.
        final NewMemberAction newMember = new NewMemberAction(this, captions, "dialog.title.new.process.def");
        model.getProcessDefs().getNewAction().setInputDialog(newMember);

        final Object[][] menuItem = new Object[][] {
                    {"menu.new.process.def", model.getProcessDefs().getNewAction()},
                };

        return createMenuFor(model, "menu.edit", menuItem);
    }

    /**
     * Creates the menu bar.
     * @return Returns new instance of JMenuBar.
     */
    final JMenuBar createTranslationMenuBar() {

        // Same layout, with the new translation table menu in the Edit slot.
        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createNewTranslationMenu());
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the "New..." submenu to the Edit menu
     * @return Returns new instance of JMenu.
     */
    private JMenu createNewTranslationMenu() {

        // The translation tables' new action gets a fresh NewMemberAction dialog on every build.
        final NewMemberAction newMember = new NewMemberAction(this, captions, "dialog.title.new.translation.table");
        model.getTranslationTables().getNewAction().setInputDialog(newMember);

        final Object[][] menuItem = new Object[][] {
                    {"menu.new.translation.table", model.getTranslationTables().getNewAction()},
                };

        return createMenuFor(model, "menu.edit", menuItem);
    }

    /**
     * Creates the menu bar.
     * @return Returns new instance of JMenuBar.
     */
    final JMenuBar createScriptMenuBar() {

        // Same layout, with the new script menu in the Edit slot.
        final JMenuBar menubar = new JMenuBar();

        menubar.add(createFileMenu());
        menubar.add(createNewScriptMenu());
        menubar.add(createToolsMenu());
        menubar.add(createHelpMenu());
        return menubar;
    }

    /**
     * Creates the "New..." submenu to the Edit menu
     * @return Returns new instance of JMenu.
     */
    private JMenu createNewScriptMenu() {

        // The scripts' new action gets its input dialog before being added under the "menu.edit"
        // caption.
        final NewMemberAction newMember = new NewMemberAction(this, captions, "dialog.title.new.script");
        model.getScripts().getNewAction().setInputDialog(newMember);

        final Object[][] menuItem = new Object[][] {
                    {"menu.new.script", model.getScripts().getNewAction()},
                };

        return createMenuFor(model, "menu.edit", menuItem);
    }

    /**
     * A shortcut for createMenuFor with the main model as host. Both Edit-style builders call it
     * with an empty table and add items afterwards.
     */
    private JMenu createMenu(final String captionName, final Object[][] menuItems) {

        return Localizer.getMenu(model, captions, captionName, menuItems);
    }

    /**
     * The host is passed through to Localizer. The main model and dimension models are both used
     * here, so both are NavigationAware.
     */
    private JMenu createMenuFor(final NavigationAware menuHost, final String captionName, final Object[][] menuItems) {

        return Localizer.getMenu(menuHost, captions, captionName, menuItems);
    }

    /**
     * Builds a TitledPanel that resolves captions through the Captions class and shows the shared
     * "new" icon.
     */
    private JPanel createPanel(final Action2 action, final String caption, final String captionName) {

        return new TitledPanel(this, model, action, resourceFactory, Captions.class, caption, captionName, newIcon);
    }

    /* fields */

    private static final boolean debugEnabled = false;

    /**
     * Assigned once in the static initializer when the class is initialized, before any instance
     * exists.
     */
    private static final Icon newIcon;

    /**
     * Null until initialize() loads it. Every caption lookup in the builders depends on it.
     */
    com.misalia.core.resource.bundle.CaptionBundle captions;

    MainUiModel model;

    /**
     * The one selection holder shared by tree labels, route translators and both DockHandles. Set
     * in initModules.
     */
    ViewHolder<NavigationTarget> selection;

    final com.misalia.core.resource.bundle.AppContext resourceFactory;

    /**
     * The display PointOfView from the DisplayMethodManager, used by renderers, launchers and
     * dialogs. It is not the client AppSettings.
     */
    PointOfView settings;

    private MenuBuilder actions;

    PanelDependencies navigator;

    /**
     * The launchers and the extract action, created once in initModules and reused by every menu
     * bar built afterwards.
     */
    private com.misalia.framework.gui.action.Action2 extractAction, masterHistory, ledgerHistory, localeManagement, userAccounts, authorities, licenseManagement, taskList;
    /**
     * Kept so a rebuilt panel can first unregister the previous handle from the selection holder.
     */
    private DockHandle mainNavigator;
    private DockHandle sideNavigator;
    /**
     * A single chooser source shared by the new-application, backup, export and import operations
     * opened from this frame.
     */
    final OperationResult<JFileChooser> fileChooser = new com.misalia.app.common.file.FileChooserFactory();
    private final LaunchArguments config;
    private final ThemeManager themeManager;
    private final FontManager startup;
    private final DisplayMethodManager serviceLocator;
    private final ToolbarPanelFactory menuFactory;
    private final SettingsDialogFactory userSettingsMenu;
    private final ExceptionHandler exceptionHandler;
    private final ViewFactory2 builder;
    /**
     * Created in initialize() from the model and passed to every user settings dialog.
     */
    private SettingsListModel controller;
    /**
     * Package-visible and replaced each time the navigation tabs are rebuilt.
     */
    JTree designTree;
    JTree maintenanceTree;
    private JTree executionTree;

    static {
        // Logging is initialized with the "manager" name when the class is initialized, before
        // main or the constructor run. The "new" icon is loaded from the class path and derived to
        // 16 by 16 pixels.
        LoggingSetup.initialize("manager");
        newIcon = new FlatSVGIcon(
                Manager.class.getClassLoader().getResource("icons/new.svg"))
                .derive(16, 16);
    }
}
