/*
 * Builds and runs the main administration window: main queues launch on the Swing event thread,
 * and launch sets the look and feel, proxy and credentials, creates the frame with a splash
 * window, wires the presenter to its server link, messenger and dialogs, then registers error
 * handlers and shows the frame. initModels stores the presenter, its selection bus and resources,
 * creates the window's commands and menus, and only then lays the window out, because layout reads
 * those fields. The left side holds three navigation trees (design, maintenance, execution) whose
 * nodes are created only for events the presenter allows; each node's action carries its
 * PermissionEvent and the shared selection bus. Two PageSwitchers added to that bus hold pages
 * tied to those events: one holds a placeholder and the split page, the other fills the right side
 * with the page for each event. The menu-bar builders give each kind of page the same File, option
 * and help menus around its own edit menu.
 */
package com.misalia.app.swing.manager;

import static com.misalia.app.uimodel.admin.PermissionEvent.*;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.common.filechooser.ChooserHolder;
import com.misalia.app.common.components.FileExtensionFilter;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BackupCallback;
import com.misalia.app.common.mlgadgets.PanelHost;
import com.misalia.app.common.mlgadgets.ExportMembersCallback;
import com.misalia.app.common.mlgadgets.ImportMembersCallback;
import com.misalia.app.common.mlgadgets.NewItemDialogAction;
import com.misalia.app.common.mlgadgets.ExceptionHandler;
import com.misalia.app.common.mlgadgets.GadgetRegistry;
import com.misalia.app.common.nav.FilteredNavItem;
import com.misalia.app.common.ui.RunnableAction;
import com.misalia.framework.ui.command.Command;
import com.misalia.app.common.nav.NavActionWrapper;
import com.misalia.app.common.nav.NavModel;
import com.misalia.app.common.nav.NavNode;
import com.misalia.app.common.nav.NavTreeModel;
import com.misalia.app.common.nav.NodeFilter;
import com.misalia.app.common.nav.PageSwitcher;
import com.misalia.app.common.nav.ResolvedNodeFilter;
import com.misalia.app.common.view.TabPage;
import com.misalia.app.common.nav.TreeBinder;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.config.AppModule;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.swing.appauth.AuthLauncher;
import com.misalia.app.swing.common.Application;
import com.misalia.app.swing.common.OpenManualCommand;
import com.misalia.app.swing.common.CommandLineArgs;
import com.misalia.app.swing.common.DialogMessenger;
import com.misalia.app.swing.common.DisplayModeManager;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.MainFrameMenus;
import com.misalia.app.swing.common.MenuBarFactory;
import com.misalia.app.swing.common.ModelPanel;
import com.misalia.app.swing.common.NewEntityDialog;
import com.misalia.app.swing.common.PanelController;
import com.misalia.app.swing.common.SelectionGate;
import com.misalia.app.swing.common.DialogManager;
import com.misalia.app.swing.common.StatefulAction;
import com.misalia.app.swing.common.StatusBarPanel;
import com.misalia.app.swing.common.SplashWindow;
import com.misalia.app.swing.dimension.DimensionPanel;
import com.misalia.app.swing.dimension.NewItemTableListener;
import com.misalia.app.swing.ledgerhistory.LedgerChangeHistoryAction;
import com.misalia.app.swing.mlgadgets.ServerUrlDialog;
import com.misalia.app.swing.system.ConfigAction;
import com.misalia.app.swing.system.LicenseManagementAction;
import com.misalia.app.swing.system.MasterChangeHistoryAction;
import com.misalia.app.swing.system.SystemSettingsAction;
import com.misalia.app.swing.system.AccountManagementAction;
import com.misalia.app.uimodel.laf.LookAndFeelManager;
import com.misalia.app.uimodel.admin.PermissionEvent;
import com.misalia.app.uimodel.admin.ProcessAdminPresenter;
import com.misalia.app.uimodel.admin.ShowManagerTask;
import com.misalia.app.uimodel.picker.CachedTask;
import com.misalia.app.uimodel.selection.SelectionBus;
import com.misalia.app.uimodel.selection.SelectionFilter;
import com.misalia.app.uimodel.design.TreeEditorController;
import com.misalia.app.uimodel.design.TreePanelContext;
import com.misalia.client.connection.ConnectionConfig;
import com.misalia.client.link.DefaultServerLink;
import com.misalia.client.link.ServerLink;
import com.misalia.requester.http.CustomProxySelector;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.validation.ValidationException;
import com.misalia.basis.error.DimensionException;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.lang.ValueHolder;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.mlgadgets.TranslatingTreeCellRenderer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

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
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class Manager extends JFrame {
    private static final boolean debugEnabled = false;

    static {
        // Runs once when the class is loaded, before main or any instance, so the name is already
        // set when launch starts building the window.
        Application.setName("manager");
    }

    /**
     * The presenter that every tree, page and menu below is built from; it stays null until
     * initModels stores it, so nothing that reads it may run before then.
     */
    ProcessAdminPresenter model;

    /**
     * The view model of the manager pages and what they are built with: the view selection that
     * they follow, the session's locale, the translator of their cells, their page context and the
     * design and maintenance trees that they repaint. This manager navigates through its own model:
     * the pages wait, and these stay unset until a start builds the view model.
     */
    com.misalia.app.uimodel.document.ViewManager viewManager;
    com.misalia.app.uimodel.editor.StateProperty<com.misalia.app.uimodel.document.ViewSelection> viewStack;
    com.misalia.basis.i18n.locale.LocaleContext session;
    com.misalia.basis.util.collections.Translator cellRenderer;
    com.misalia.app.swing.common.PanelContext commandHandler;
    JTree designTree, maintenanceTree;

    /**
     * One bus shared by every navigation action and both page switchers; each StatefulAction is
     * created with it and its own PermissionEvent, and layoutWindow leaves it disabled when it
     * finishes.
     */
    SelectionBus<PermissionEvent> selectionBus;
    /**
     * Taken from the presenter in initModels; the caption bundle, the status bar, the tree labels
     * and most dialogs read it.
     */
    BundleLoader resources;
    /**
     * The display-mode presenter, passed to the tree cell renderer and to most dialogs and actions
     * so their text is resolved the same way.
     */
    StringResolver toolkitContext;
    /**
     * Loaded from resources for the Captions class, so it can only be set after resources; it
     * resolves every menu, dialog and tab key used here.
     */
    CaptionBundle captions;

    /**
     * Built in initModels from the window's panel host, the presenter and the bus, and handed to
     * most pages of the right-hand navigator.
     */
    PanelController panelController;
    /**
     * Supplies the window listener, the toolbar, the start, stop and restart items and several
     * shared menus; layoutWindow reads it, so it must be set before layout.
     */
    private MainFrameMenus actions;

    /**
     * Commands created once in initModels and reused by every File menu and history submenu, so
     * all menu bars share the same instances.
     */
    private Command extractAppAction;
    private Command masterHistoryAction;
    private Command ledgerHistoryAction;
    private Command localeAction;
    private Command userAccountAction;
    private Command authoritiesAction;
    private Command licenseAction;
    private Command taskListAction;

    /**
     * The current page switchers are kept so that a rebuild can remove the old one from the bus
     * before adding the new one; otherwise both would stay registered.
     */
    private PageSwitcher designNavigator;
    private PageSwitcher secondaryNavigator;
    /**
     * A single holder passed to the new-application task, the backup callback and the member
     * import and export callbacks, so they all reach the same chooser holder.
     */
    final ValueHolder<JFileChooser> fileChooserHolder = new ChooserHolder();
    /**
     * Created with each frame from an empty argument list rather than the arguments given to main;
     * launch uses it only to obtain the default uncaught-exception handler.
     */
    private final Injector injector = Guice.createInjector(new AppModule(new CommandLineArgs(new String[0])));

    /**
     * Parses the arguments on the calling thread, then queues launch on the Swing event thread,
     * where every component of the window is created.
     */
    public static void main(String[] args) {
        CommandLineArgs cmd = new CommandLineArgs(args);
        SwingUtilities.invokeLater(new ManagerTask(cmd));
    }

    /**
     * The order matters: look and feel, proxy and credentials are set before any component or
     * connection exists, and the presenter is built and stored in the frame before the link is
     * bound, the splash is given its task and the frame is shown.
     */
    static void launch(CommandLineArgs cmd) {
        // Applied before the frame is created so that the frame, its dialogs and the splash window
        // are all built with the saved look and feel.
        Application.setLookAndFeel(LookAndFeelManager.loadSaved());
        // Wraps whatever selector was the default, adding the proxy address and debug flag from
        // the command line, so every connection opened later goes through it.
        ProxySelector.setDefault(new CustomProxySelector(ProxySelector.getDefault(), cmd.getProxyAddress(), cmd.isDebug()));
        ConnectionConfig.configure(cmd.getCredentials());

        // The private constructor sets nothing, so all fields stay unset until initModels runs.
        final Manager manager = new Manager();
        manager.setIconImage(Icons.PLACE_MANAGER_ICON.getImage());
        // The splash window is added as a component listener of the frame, so it hears the frame
        // being shown; what it runs when done is set further down.
        SplashWindow handler = new SplashWindow(manager);
        manager.addComponentListener(handler);
        handler.setVisible(true);

        DisplayModeManager displayModes = new DisplayModeManager();
        Localizer localizer = displayModes.getResources();
        // The dialog gets the first command-line argument, the debug and verbose flags, the proxy
        // address, a key and a fallback address; the server link below is built around it.
        ServerUrlDialog serverUrlDlg = new ServerUrlDialog(manager, localizer, cmd.getFirstArg(), cmd.isDebug(), cmd.isVerbose(),
                cmd.getProxyAddress(), Application.class, "server_url", "http://localhost:50000/fusionplace");
        // One command that opens the manual, shared by the presenter and by the menus built in
        // initModels.
        Command viewTopicsAction = new RunnableAction(manager, new OpenManualCommand()::execute);
        DialogMessenger messenger = new DialogMessenger(manager);
        DialogManager settingsHandler = new DialogManager(manager, localizer.getLocaleContext());
        ServerLink serverLink = new DefaultServerLink(serverUrlDlg, localizer);

        // The presenter needs the messenger and the dialog manager, and these two need the
        // presenter, so they are created first and pointed back at it just after.
        ProcessAdminPresenter model = new ProcessAdminPresenter(serverLink, localizer, viewTopicsAction, messenger,
                settingsHandler);
        messenger.attach(model);
        settingsHandler.setHandler(model);

        // Must come before handler.setOnFinished, which reads manager.actions; that field is set
        // only inside initModels, so reading it earlier would throw NullPointerException.
        manager.initModels(model, model.getSelectionBus(), displayModes, new RunnableAction(manager, serverUrlDlg::open), viewTopicsAction);
        // Bound only after the window and its trees exist, so changes the link reports reach
        // listeners already registered on the presenter.
        serverLink.bind(model);

        // When the splash window finishes, it runs the refresh task created by the menu set.
        handler.setOnFinished(manager.actions.createRefreshTask());

        // The frame and the session's locale are registered globally before any command can run.
        GadgetRegistry.registerWindow(manager);
        GadgetRegistry.registerCaptions(localizer.getLocaleContext());
        // What a command lets escape reaches the user, as in the other programs: a refusal of the
        // server, a message of the client's own (the notice of the look and feel chosen, a
        // licence grant refused), each result of a check (a dimension's Validate, a member's paste
        // refused) and a dimension's refusal through the model's messenger, any other failure in
        // the window's error dialog.
        ExceptionHandler.registerSpecialHandler(ServerException.class,
                error -> model.showMessage(((ServerException) error).getDisplayMessage()));
        ExceptionHandler.registerSpecialHandler(com.misalia.basis.message.MessageException.class,
                notice -> model.showMessage(((com.misalia.basis.message.MessageException) notice).getPrimaryMessage()));
        // Each result becomes a message of its own: a ValidationException with three results shows
        // three messages in turn, and one with no results shows nothing.
        ExceptionHandler.registerSpecialHandler(ValidationException.class, check -> ((ValidationException) check).getResults()
                .forEach(result -> model.showMessage(new com.misalia.basis.message.MessageException(result).getPrimaryMessage())));
        ExceptionHandler.registerSpecialHandler(DimensionException.class,
                refused -> model.showMessage(((DimensionException) refused).getMessageElement()));
        // Set for every thread, so anything not caught elsewhere reaches the handler obtained from
        // the injector.
        Thread.setDefaultUncaughtExceptionHandler(manager.injector.getInstance(ExceptionHandler.class));

        // Lays out the components added during initModels before the frame is made visible.
        manager.validate();
        manager.setVisible(true);
    }

    /**
     * Private, so only launch creates the frame, and all state is filled in by initModels
     * afterwards.
     */
    private Manager() {
    }

    /**
     * Stores the presenter pieces, builds the commands, panel controller and menus, then lays out
     * the window; resources must be set before captions is loaded, and actions before layoutWindow
     * reads it.
     */
    private void initModels(ProcessAdminPresenter model, SelectionBus<PermissionEvent> selectionBus,
            DisplayModeManager displayModes, Command serverUrlAction, Command topicsAction) {
        this.model = model;
        this.selectionBus = selectionBus;
        this.resources = model.getResources();
        this.toolkitContext = displayModes.getPresenter();

        // Depends on resources from the line above; loading it before resources is set would fail.
        this.captions = resources.loadBundle(Captions.class);
        this.extractAppAction = new ExportAppDefAction(this);
        this.masterHistoryAction = new MasterChangeHistoryAction(this, model.getLicense(), resources, toolkitContext);
        this.ledgerHistoryAction = new LedgerChangeHistoryAction(this, model, resources, toolkitContext);
        this.localeAction = new SystemSettingsAction(this, model, model.getSettings(), resources, toolkitContext);
        this.userAccountAction = new AccountManagementAction(this, model.getLicense(), model.getSettings(), resources, toolkitContext);
        this.authoritiesAction = new AuthLauncher(this, model, resources, toolkitContext);
        this.licenseAction = new LicenseManagementAction(this, model.getLicense(), resources, toolkitContext);
        this.taskListAction = new ConfigAction(this, model.getLicense(), model.getSettings(), resources, toolkitContext);

        // The host uses the manager as parent and the window-title caption key; the panel
        // controller below is built on it.
        PanelHost dialogTitle = new PanelHost(this, captions, "dialog.title.manager");
        this.panelController = new PanelController(dialogTitle, model, selectionBus);

        ActionGroup actionGroup = model.getActionGroup();
        // The server-address and manual commands from launch are passed in here, so the menus can
        // offer them.
        this.actions = new MainFrameMenus(this, model, actionGroup, displayModes, model.getLicense(), serverUrlAction, topicsAction);

        layoutWindow();
    }

    private void layoutWindow() {
        // Turns on window events for the frame, alongside the listener added below.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Closing the window disposes nothing by itself; the listener from the menu set decides
        // what a close request does.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(actions.createWindowListener());
        LabelUtil.applyLabels(captions, this, "dialog.title.manager");

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(actions.getSubToolBar(), BorderLayout.NORTH);
        // Builds the first page switcher, which registers itself on the bus and on the presenter's
        // model listeners.
        getContentPane().add(createCenterPanel(), BorderLayout.CENTER);
        getContentPane().add(new StatusBarPanel(model, resources.getLocaleContext()), BorderLayout.SOUTH);
        // The frame starts at the full size of the screen.
        setSize(getToolkit().getScreenSize());
        // Done last, after both the pages and the trees are in place; while disabled, the bus is
        // off for selections.
        selectionBus.setEnabled(false);
    }

    /**
     * Builds the outer page switcher: the placeholder is its default page and the split page is
     * its only other page.
     */
    private JPanel createCenterPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        // A second call removes the previous switcher from the bus first, so only one outer
        // switcher stays registered.
        if (this.designNavigator != null) selectionBus.remove(this.designNavigator);

        PageSwitcher designNavigator = new PageSwitcher(panel, this);
        this.designNavigator = designNavigator;
        selectionBus.add(designNavigator);

        designNavigator.setDefaultPage(new PlaceholderTab(this));
        designNavigator.addPage(new SplitNavTab(this));
        // The navigator shows its page now and again after each change of the model: a sign-in
        // and an application's choice end with one, and bring the split page.
        model.addModelListener(node -> designNavigator.activate());

        return panel;
    }

    /**
     * Left side: the tabbed navigation trees; right side: the panel of the second page switcher;
     * continuous layout is on. Each call builds new trees and a new right-hand switcher.
     */
    final JSplitPane createSplitPane() {
        JPanel panelTabPanel = createTabbedPanel();
        JPanel panelNavPanel = createNavPanel();
        return new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, panelTabPanel, panelNavPanel);
    }

    /**
     * Builds one tab per tree; the arguments give root visibility and expansion depth, and a tree
     * whose root is not allowed becomes an empty tree.
     */
    private JPanel createTabbedPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        panel.add(tabbedPane, BorderLayout.CENTER);
        // Runs before any of the three trees is built from the presenter.
        model.refreshLayout();

        // Design shows its root and opens one level below it, maintenance shows its root and opens
        // only that, and execution hides its root.
        tabbedPane.addTab("panel.title.design", createNavigatorPane(buildDesignTree(), true, 1));
        tabbedPane.addTab("panel.title.maintenance", createNavigatorPane(buildMaintenanceTree(), true, 0));
        tabbedPane.addTab("panel.title.execution", createNavigatorPane(buildExecutionTree(), false, 0));

        // The tabs are added with their caption keys as titles; applyLabels is given the same keys
        // in tab order.
        LabelUtil.applyLabels(captions, tabbedPane, new String[] { "panel.title.design", "panel.title.maintenance", "panel.title.execution" });
        // The design tab is selected first.
        tabbedPane.setSelectedIndex(0);

        return panel;
    }

    /**
     * Returns a scroll pane around a tree bound to navData, showing the root when asked and opened
     * collapseDepth levels down from the root.
     */
    private JComponent createNavigatorPane(NavModel navData, boolean rootVisible, int collapseDepth) {
        // navData is null when the root's event is not allowed, because createNavNode returns null
        // and every later add then skips; the tab then gets an empty tree with no model.
        if (navData == null) return new JScrollPane(new JTree((TreeModel) null));
        // The selector links this tree to its navigation data, and it is stored on the scroll pane
        // below under a named client property.
        ProcessorTreeSelector treeSelector = new ProcessorTreeSelector(this, navData);
        JTree tree = new JTree();

        // Node text goes through the translating renderer, which uses the display-mode presenter.
        tree.setCellRenderer(new TranslatingTreeCellRenderer(toolkitContext));
        JScrollPane scrollPane = new JScrollPane(tree);
        scrollPane.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        scrollPane.putClientProperty("NavigatorTreeCriterion", treeSelector);
        // bind must come first: the cast on the next line relies on it having given the tree a
        // NavTreeModel as its model.
        TreeBinder.bind(model, tree, treeSelector);
        model.bindTreeModel((NavTreeModel) tree.getModel());
        // After each change of the model the tree shows the items that its lists hold now (a new
        // ledger, script...), and then selects the node of the page shown.
        model.addModelListener(node -> {
            // The navigation data is refreshed before the tree model, so the tree's refresh reads
            // the new lists.
            navData.refresh();
            ((NavTreeModel) tree.getModel()).refresh();
        });

        // Labels the nodes from the resources, keyed by the navigation data.
        LabelUtil.applyLabels(resources, tree, navData);
        // The root's visibility is set after binding and labelling, once the model is in place.
        tree.setRootVisible(rootVisible);
        CellEditApplier.apply(tree);
        tree.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

        // Expansion starts at the navigation root; with depth 0 only the root is opened.
        expandToDepth(tree, new TreePath(navData.getRoot()), collapseDepth);

        return scrollPane;
    }

    /**
     * Opens path and then recurses into every child with depth reduced by one, stopping when depth
     * goes negative. Depth 1 from the root opens the root and each child, and the grandchildren's
     * calls return at once with -1.
     */
    private void expandToDepth(JTree tree, TreePath path, int depth) {
        if (depth < 0) return;

        tree.expandPath(path);
        int childCount = tree.getModel().getChildCount(path.getLastPathComponent());
        for (int i = 0; i < childCount; i++) {
            expandToDepth(tree, path.pathByAddingChild(tree.getModel().getChild(path.getLastPathComponent(), i)), depth - 1);
        }
    }

    /**
     * Nodes are added only for allowed events: if the root's event is denied, the method returns
     * null; if a folder's event is denied, its items hang directly on the root.
     */
    private NavNode buildDesignTree() {
        NavNode root = createNavNode(DESIGN_BASIC_INFO_SELECTED, "nav.item.app");
        NavNode dataDef = addNavFolder(root, DESIGN_DATA_DEF_ROOT_SELECTED, "nav.item.data.def");

        addNavItem(dataDef, DESIGN_PERIOD_STRUCTURE_SELECTED, "nav.item.period.table");
        addNavItem(dataDef, DESIGN_SCENARIO_SELECTED, "nav.item.scenario.table");

        // The gate pairs the bus with the dimension filter event and is used as the criterion that
        // picks which of the design tree's root nodes appear under the dimension item.
        SelectionGate<PermissionEvent> criterion = new SelectionGate<>(selectionBus, DESIGN_DIMENSION_FILTER);
        TreePanelContext ctx = model.getDesignTree();
        addNavItemWithDimensions(dataDef, DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED, "nav.item.dimension", ctx.getRootSource(), criterion);

        // Each listed item gets its own gate, paired with the event of the page its entries open,
        // here a ledger's basic information.
        SelectionGate<PermissionEvent> criterionForLedger = new SelectionGate<>(selectionBus, DESIGN_LEDGER_BASIC_INFO_SELECTED);
        addNavItemWithDimensions(dataDef, DESIGN_LEDGER_ROOT_SELECTED, "nav.item.ledger", model.getLedgerTree().getPanelSettings(),
                criterionForLedger);

        // The ledger mask and the permission, form, translation and script items go under this
        // folder, or under the root when the folder is not allowed.
        NavNode ioDef = addNavFolder(root, DESIGN_IO_DEF_ROOT_SELECTED, "nav.item.io.def");
        addNavItem(ioDef, DESIGN_LEDGER_MASK_SELECTED, "nav.item.ledger.mask");
        SelectionGate<PermissionEvent> criterionForAuthority =
                new SelectionGate<>(selectionBus, DESIGN_ACCESS_PERMISSION_TYPE_SELECTED);
        addNavItemWithDimensions(ioDef, DESIGN_ACCESS_PERMISSION_ROOT_SELECTED,
                "nav.item.access.permission.type", model.getAccessPermissionTree().getPanelSettings(), criterionForAuthority);
        SelectionGate<PermissionEvent> criterionForForm = new SelectionGate<>(selectionBus, DESIGN_FORM_LIST_SELECTED);
        addNavItemWithDimensions(ioDef, DESIGN_FORM_LIST_ROOT_SELECTED, "nav.item.form.list",
                model.getFormListTree().getPanelSettings(), criterionForForm);
        addNavItem(ioDef, DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED, "nav.item.form.list.permission,table");
        SelectionGate<PermissionEvent> criterionForTranslation = new SelectionGate<>(selectionBus, DESIGN_TRANSLATION_TABLE_SELECTED);
        addNavItemWithDimensions(ioDef, DESIGN_TRANSLATION_TABLE_ROOT_SELECTED, "nav.item.translation.table",
                model.getTranslationTree().getPanelSettings(), criterionForTranslation);
        SelectionGate<PermissionEvent> criterionForScript = new SelectionGate<>(selectionBus, DESIGN_SCRIPT_SELECTED);
        addNavItemWithDimensions(ioDef, DESIGN_SCRIPT_ROOT_SELECTED, "nav.item.script",
                model.getScriptTree().getPanelSettings(), criterionForScript);

        // Both items here list entries from their own presenter trees, each with a gate on its own
        // detail event.
        NavNode processSpec = addNavFolder(root, DESIGN_PROCESS_SPEC_ROOT_SELECTED, "nav.item.process.spec");
        SelectionGate<PermissionEvent> criterionForRoute = new SelectionGate<>(selectionBus, DESIGN_SUBMISSION_ROUTE_DEF_SELECTED);
        addNavItemWithDimensions(processSpec, DESIGN_SUBMISSION_ROUTE_DEF_ROOT_SELECTED, "nav.item.submission.route.def",
                model.getSubmissionRouteTree().getPanelSettings(), criterionForRoute);
        SelectionGate<PermissionEvent> criterionForProcess = new SelectionGate<>(selectionBus, DESIGN_PROCESS_DEF_SELECTED);
        addNavItemWithDimensions(processSpec, DESIGN_PROCESS_DEF_ROOT_SELECTED, "nav.item.process.def",
                model.getProcessDefTree().getPanelSettings(), criterionForProcess);

        return root;
    }

    /**
     * Same rules as the design tree, with no folders: every item hangs on the root, so a denied
     * root makes the whole tree null.
     */
    private NavNode buildMaintenanceTree() {
        NavNode root = createNavNode(MAINTENANCE_ROOT_SELECTED, "nav.item.maintenance");

        addNavItem(root, MAINTENANCE_FISCAL_YEAR_SELECTED, "nav.item.fiscal.year.table");

        SelectionGate<PermissionEvent> criterion = new SelectionGate<>(selectionBus, MAINTENANCE_DIMENSION_FILTER);
        // Lists from the maintenance source of the same design tree context, filtered through the
        // maintenance filter event rather than the design one.
        addNavItemWithDimensions(root, MAINTENANCE_DIMENSION_ROOT_SELECTED, "nav.item.dimension", model.getDesignTree().getMaintenanceSource(), criterion);

        addNavItem(root, MAINTENANCE_PARTICIPANT_SELECTED, "nav.item.participant");
        addNavItem(root, MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED, "nav.item.participant.auth");

        SelectionGate<PermissionEvent> criterionForTranslation = new SelectionGate<>(selectionBus, MAINTENANCE_TRANSLATION_TABLE_SELECTED);
        addNavItemWithDimensions(root, MAINTENANCE_TRANSLATION_TABLE_ROOT_SELECTED, "nav.item.translation.table",
                model.getTranslationTree().getPanelSettings(), criterionForTranslation);

        SelectionGate<PermissionEvent> criterionForRoute = new SelectionGate<>(selectionBus, MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED);
        addNavItemWithDimensions(root, MAINTENANCE_SUBMISSION_ROUTE_DEF_ROOT_SELECTED, "nav.item.submission.route.def",
                model.getSubmissionRouteTree().getPanelSettings(), criterionForRoute);

        return root;
    }

    /**
     * Only plain items under one root: none carries a list of entries, and each one is kept or
     * dropped by its own permission.
     */
    private NavNode buildExecutionTree() {
        NavNode root = createNavNode(EXECUTION_ROOT_SELECTED, "nav.item.execution");

        addNavItem(root, EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED, "nav.item.manage.shared.workspace.data");
        addNavItem(root, EXECUTION_LEDGER_EDITION_ADMIN_SELECTED, "nav.item.manage.ledger.editions");
        addNavItem(root, EXECUTION_LEDGER_OPEN_STATUS_SELECTED, "nav.item.ledger.open.status");
        addNavItem(root, EXECUTION_PROCESS_ADMIN_SELECTED, "nav.item.manage.processes");
        addNavItem(root, EXECUTION_SCRIPT_RUN_SELECTED, "nav.item.script.run");
        addNavItem(root, EXECUTION_NOTICE_SETTING_SELECTED, "nav.item.setting");

        return root;
    }

    /**
     * Nothing is added when the parent is null (a denied root) or the event is not allowed;
     * otherwise one action node with the caption key, the bus and the event is added.
     */
    private void addNavItem(NavNode parent, PermissionEvent event, String captionKey) {
        if (parent == null) return;
        if (!model.isAllowed(event)) return;

        StatefulAction<PermissionEvent> action = new StatefulAction<>(captions, captionKey, selectionBus, event, null);
        parent.add(new NavActionWrapper(action));
    }

    /**
     * Returns null for a null parent so that every descendant call skips too; for a denied folder
     * it returns the parent, e.g. with the IO folder denied, the ledger mask item lands under the
     * root.
     */
    private NavNode addNavFolder(NavNode parent, PermissionEvent event, String captionKey) {
        if (parent == null) return null;
        // without permission the children are attached to the parent directly
        if (!model.isAllowed(event)) return parent;

        NavNode folder = createNavNode(event, captionKey);
        parent.add(folder);

        return folder;
    }

    /**
     * Returns null when the event is denied; only the roots depend on this, since addNavFolder
     * checks the permission before calling it.
     */
    private NavNode createNavNode(PermissionEvent event, String captionKey) {
        if (!model.isAllowed(event)) return null;

        StatefulAction<PermissionEvent> action = new StatefulAction<>(captions, captionKey, selectionBus, event, null);

        return new NavNode(action);
    }

    /**
     * Like addNavItem, but the node's children come from nodeSource, filtered by the criterion;
     * callers pass a SelectionGate as that criterion.
     */
    private void addNavItemWithDimensions(NavNode parent, PermissionEvent event, String captionKey, NodeFilter nodeSource,
            StringResolver criterion) {
        if (parent == null) return;
        if (!model.isAllowed(event)) return;

        StatefulAction<PermissionEvent> action = new StatefulAction<>(captions, captionKey, selectionBus, event, null);

        // The filter resolves nodeSource against the criterion; the item's children are whatever
        // that filter yields.
        FilteredNavItem dimensionItem = new FilteredNavItem(action, new ResolvedNodeFilter(nodeSource, criterion));

        parent.add(dimensionItem);
    }

    private JPanel createNavPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        wireNavPanel(panel);

        return panel;
    }

    /**
     * Builds the right-hand switcher: each page is tied to one or more events, with an empty page
     * as the default.
     */
    private void wireNavPanel(JPanel panel) {
        // Rebuilding removes the old right-hand switcher from the bus first, so two do not stay
        // registered at once.
        if (this.secondaryNavigator != null) selectionBus.remove(this.secondaryNavigator);

        PageSwitcher configNavigator = new PageSwitcher(panel, this);
        this.secondaryNavigator = configNavigator;
        selectionBus.add(configNavigator);

        configNavigator.setDefaultPage(new EmptyNavTab(this));

        // basic app
        configNavigator.addPage(new ReportOptionsTab(this, panelController, DESIGN_BASIC_INFO_SELECTED));

        configNavigator.addPage(new PeriodTab(this, panelController, DESIGN_PERIOD_STRUCTURE_SELECTED));
        configNavigator.addPage(new ScenarioTab(this, panelController, DESIGN_SCENARIO_SELECTED));
        configNavigator.addPage(new FyTab(this, panelController, MAINTENANCE_FISCAL_YEAR_SELECTED));
        configNavigator.addPage(new NoticeTab(this, panelController, EXECUTION_NOTICE_SETTING_SELECTED));

        // The custom-dimension page comes first, then the two dimension pages for the design and
        // maintenance trees.
        configNavigator.addPage(new CustomDimensionTab(this));
        configNavigator.addPage(createCustomDimensionListener());
        configNavigator.addPage(createMaintenanceDimensionListener());

        // Navigation-style pages are created from the manager alone; the view pages also take the
        // panel controller and the event they stand for.
        configNavigator.addPage(new ItemTableTab(this));
        configNavigator.addPage(new DimensionViewTab(this, panelController, DESIGN_ITEM_TABLE_SELECTED));

        configNavigator.addPage(new LedgerTab(this));
        configNavigator.addPage(new LedgerViewTab(this, panelController, DESIGN_LEDGER_BASIC_INFO_SELECTED));
        configNavigator.addPage(new LedgerMaskTab(this, panelController, DESIGN_LEDGER_MASK_SELECTED));

        configNavigator.addPage(new AccessPermissionTab(this));
        configNavigator.addPage(new SubmissionRouteTab(this));
        configNavigator.addPage(new AccessPermissionViewTab(this, panelController, DESIGN_ACCESS_PERMISSION_TYPE_SELECTED));
        configNavigator.addPage(new SubmissionRouteTableTab(this, panelController, DESIGN_SUBMISSION_ROUTE_DEF_SELECTED));
        configNavigator.addPage(new SubmissionRouteDefTab(this, panelController, MAINTENANCE_SUBMISSION_ROUTE_DEF_SELECTED));
        configNavigator.addPage(new FormListNavTab(this));
        configNavigator.addPage(new FormDesignTab(this, panelController, DESIGN_FORM_LIST_SELECTED));
        configNavigator.addPage(new FormTemplateTab(this, panelController, DESIGN_FORM_LIST_PERMISSION_TABLE_SELECTED));
        configNavigator.addPage(new ProcessDefNavTab(this));
        configNavigator.addPage(new ProcessDefTab(this, panelController, DESIGN_PROCESS_DEF_SELECTED));
        configNavigator.addPage(new TranslationTableNavTab(this));
        configNavigator.addPage(new TranslationTableTab(this, panelController, DESIGN_TRANSLATION_TABLE_SELECTED));
        configNavigator.addPage(new TranslationTableMaintTab(this, panelController, MAINTENANCE_TRANSLATION_TABLE_SELECTED));
        configNavigator.addPage(new BasicAdminTab(this, panelController, EXECUTION_SHARED_WORKSPACE_ADMIN_SELECTED));
        configNavigator.addPage(new ScriptNavTab(this));
        configNavigator.addPage(new ScriptTab(this, panelController, DESIGN_SCRIPT_SELECTED));

        configNavigator.addPage(new BasicAdminConfigTab(this, panelController, EXECUTION_LEDGER_EDITION_ADMIN_SELECTED));
        configNavigator.addPage(new BasicAdminDataTab(this, panelController, EXECUTION_LEDGER_OPEN_STATUS_SELECTED));
        configNavigator.addPage(new AdminTab(this, panelController, EXECUTION_PROCESS_ADMIN_SELECTED));
        configNavigator.addPage(new ScriptVariablesTab(this, panelController, EXECUTION_SCRIPT_RUN_SELECTED));

        // user
        configNavigator.addPage(new ParticipantTab(this, panelController, MAINTENANCE_PARTICIPANT_SELECTED));
        configNavigator.addPage(new ParticipantListTab(this, panelController, MAINTENANCE_PARTICIPANT_AUTHORITY_TABLE_SELECTED));
    }

    /**
     * The design page takes four per-dimension detail events, plus the design dimension root as
     * its tree event and the design filter.
     */
    private TabPage createCustomDimensionListener() {
        PermissionEvent[] tableChanges =
                new PermissionEvent[] { DESIGN_DIMENSION_BASIC_INFO_SELECTED, DESIGN_DIMENSION_MEMBERS_SELECTED,
                        DESIGN_DIMENSION_PROPERTIES_SELECTED, DESIGN_DIMENSION_LISTS_SELECTED };

        return createDimensionListener(DESIGN_DIMENSION_FILTER, tableChanges, DESIGN_CUSTOM_DIMENSION_ROOT_SELECTED);

    }

    /**
     * The maintenance page takes only the member event, with the maintenance root and filter.
     */
    private TabPage createMaintenanceDimensionListener() {
        PermissionEvent[] tableChanges = new PermissionEvent[] { MAINTENANCE_DIMENSION_MEMBERS_SELECTED };

        return createDimensionListener(MAINTENANCE_DIMENSION_FILTER, tableChanges, MAINTENANCE_DIMENSION_ROOT_SELECTED);
    }

    /**
     * Just wraps the three values in a DimensionNavTab built on this frame.
     */
    private TabPage createDimensionListener(SelectionFilter<PermissionEvent> filter, PermissionEvent[] tableChanges,
            PermissionEvent treeChange) {
        return new DimensionNavTab(this, tableChanges, treeChange, filter);

    }

    /**
     * Rows are either a caption key with its command, a single ready-made item, or null between
     * groups. A new menu, with new backup, new-app and sweep commands, is built on each call; the
     * other commands are the shared fields.
     */
    private JMenu createFileMenu() {
        String fileType = "fpbackup";
        // The same extension drives the file filter, the name generator and the callback, so the
        // backup dialog filters, names and saves with one type.
        FileNameGenerator fileNameGenerator = new FileNameGenerator(fileType);
        List<FileExtensionFilter> fileTypes = new ArrayList<>();
        fileTypes.add(new FileExtensionFilter(fileType, "fusion_place application backup files"));

        // The backup command takes whatever setCallback returns on the presenter's backup
        // operation once the callback is attached; the callback uses the backup dialog title and
        // the save button's caption and mnemonic.
        return createMenuFor(model, "menu.file",
                new Object[][] { { "menu.new.app", new ShowManagerTask(this, model, toolkitContext, resources, fileChooserHolder) }, {
                        "menu.extract.app.def", extractAppAction }, { "menu.backup.app",
                                new BackupAction(this, this, resources, model
                                        .getBackupOperation()
                                        .setCallback(new BackupCallback(this, resources,
                                                        captions.getCaption("dialog.title.backup.app"),
                                                        captions.getCaption("button.save"),
                                                        captions.getMnemonic("button.save"), fileChooserHolder, fileTypes,
                                                        fileNameGenerator, fileType))) }, {
                                                                "menu.sweep.garbage",
                                                                new CachedTask<>(model, model.getLicense(), model.getSettings()) }, {
                                                                        "menu.tusk.list", taskListAction }, null, { actions.createSelectAppItem() }, {
                                                                                actions.createLogonItem() }, null, { createViewHistoryMenu() },
                        { "menu.user.account.management", userAccountAction }, { "menu.application.authorities", authoritiesAction },
                        { "menu.license.management", licenseAction }, { "menu.locale.management", localeAction }, null,
                        { actions.createExitItem() } });
    }

    /**
     * A submenu with the master and ledger history commands built in initModels.
     */
    private JMenu createViewHistoryMenu() {
        return createMenuFor(model, "menu.view.history",
                new Object[][] { { "menu.master.change.history", masterHistoryAction },
                        { "menu.ledger.change.history", ledgerHistoryAction } });
    }

    /**
     * Starts from an empty row table and then adds the start, stop and restart items from the menu
     * set.
     */
    private JMenu createEditMenu() {
        JMenu menu = createMenu("menu.edit", new Object[][] {});
        menu.add(actions.getStartItem());
        menu.add(actions.getStopItem());
        menu.add(actions.getRestartItem());

        return menu;
    }

    /**
     * Delegates to the menu set, as does the help menu below; both are added to every menu bar.
     */
    private JMenu createAuthorityMenu() {
        return actions.createOptionMenu();
    }

    private JMenu createLicenseMenu() {
        return actions.createHelpMenuWithEnv();
    }

    /**
     * Every bar builder follows this shape: File menu, page-specific menu, option menu, help menu,
     * each built fresh on every call.
     */
    final JMenuBar createDesignMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createEditMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    /**
     * For the custom-dimension page: the middle menu offers a new custom dimension.
     */
    final JMenuBar createCustomDimensionMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createCustomDimensionMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    /**
     * For the item-table page: the middle menu offers a new item table.
     */
    final JMenuBar createItemTableMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createItemTableMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    /**
     * For one dimension panel: the middle menu edits members of that panel's tree.
     */
    JMenuBar createDimensionMenuBar(DimensionPanel panel) {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createMemberEditMenu(panel));
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    /**
     * The panel's editor is cast to TreeEditorController, so it must be one or a
     * ClassCastException is thrown. Rows with a null key hold a submenu. Export takes csv as its
     * default type, while import accepts csv and txt.
     */
    JMenu createMemberEditMenu(DimensionPanel panel) {
        TreeEditorController controller = (TreeEditorController) panel.getEditor();

        List<FileExtensionFilter> fileTypes = new ArrayList<>();
        fileTypes.add(new FileExtensionFilter("csv", "Comma-Separated Value Files"));
        fileTypes.add(new FileExtensionFilter("txt", "Text Files"));

        JMenu menu = createMenuFor(controller, "menu.edit", new Object[][] { { "menu.search", panel.getSearchAction() }, null,
                { "menu.expand.all", panel.getExpandAction() }, { "menu.collapse.all", panel.getCollapseAction() }, null,
                { "menu.cut.member", controller.getCutMemberAction() }, { "menu.copy.member", controller.getCopyMemberAction() }, null,
                { null, createPasteMenu(controller) }, { null, createDuplicateMenu(controller) }, null,
                { null, createNewMemberMenu(controller) }, null, { null, createTextEditMenu() }, null,
                { "menu.export.members", controller.exportMembers(
                        new ExportMembersCallback(this, resources, captions.getCaption("button.export"), fileChooserHolder, fileTypes,
                                null, "csv"), model.getSettings()) },
                { "menu.import.members",
                        controller.importMembers(new ImportMembersCallback(this, resources, captions.getCaption("button.import"),
                                fileChooserHolder, fileTypes), model.getSettings()) } });

        return menu;
    }

    /**
     * The same three items as the edit menu, under the text-editing key.
     */
    private JMenu createTextEditMenu() {
        JMenu menu = createMenu("menu.edit.text", new Object[][] {});
        menu.add(actions.getStartItem());
        menu.add(actions.getStopItem());
        menu.add(actions.getRestartItem());

        return menu;
    }

    /**
     * For the ledger page: the middle menu offers a new ledger.
     */
    final JMenuBar createLedgerMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createLedgerMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    /**
     * For the access permission page: the middle menu offers a new permission type.
     */
    final JMenuBar createAccessPermissionMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createAccessPermissionMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    /**
     * The dialog is added to the design tree's listener, and that same listener is the command
     * behind the menu item, so choosing the item goes through the dialog.
     */
    private JMenu createCustomDimensionMenu() {
        NewEntityDialog listener = new NewEntityDialog(this, resources, captions, "dialog.title.new.dimension",
                "title.dimension.to.borrow", "title.dimension.type", toolkitContext);
        model.getDesignTree().getListener().add(listener);

        return createMenuFor(model, "menu.edit",
                new Object[][] { { "menu.new.custom.dimension", model.getDesignTree().getListener() } });
    }

    /**
     * Same pattern, attached to the design tree's node listener instead.
     */
    private JMenu createItemTableMenu() {
        NewItemTableListener listener = new NewItemTableListener(this, resources, toolkitContext);
        model.getDesignTree().getNodeListener().add(listener);

        return createMenuFor(model, "menu.edit",
                new Object[][] { { "menu.new.item.table", model.getDesignTree().getNodeListener() } });
    }

    /**
     * The ledger dialog passes null as its type title, unlike the dimension dialog above.
     */
    private JMenu createLedgerMenu() {
        NewEntityDialog listener = new NewEntityDialog(this, resources, captions, "dialog.title.new.ledger", "title.base.ledger", null,
                toolkitContext);
        model.getLedgerTree().getChildSource().add(listener);

        return createMenuFor(model, "menu.edit",
                new Object[][] { { "menu.new.ledger", model.getLedgerTree().getChildSource() } });
    }

    /**
     * The dialog is added to the tree's child source, which is also the menu item's command.
     */
    private JMenu createAccessPermissionMenu() {
        NewItemDialogAction listener =
                new NewItemDialogAction(this, captions, "dialog.title.new.access.permission.type");
        model.getAccessPermissionTree().getChildSource().add(listener);

        return createMenuFor(model, "menu.edit",
                new Object[][] { { "menu.new.access.permission.type", model.getAccessPermissionTree().getChildSource() } });
    }

    /**
     * Four ways to paste the cut or copied member: as a root, as a child, or before or after the
     * selected member.
     */
    private JMenu createPasteMenu(TreeEditorController controller) {
        return createMenuFor(controller, "menu.paste.member",
                new Object[][] { { "menu.paste.as.root", controller.getPasteRootAction() },
                        { "menu.paste.as.child.member", controller.getPasteChildAction() },
                        { "menu.paste.as.preceding.sibling", controller.getPastePrecedingAction() },
                        { "menu.paste.as.succeeding.sibling", controller.getPasteSucceedingAction() } });
    }

    /**
     * The same four placements, for duplicating the selected member.
     */
    private JMenu createDuplicateMenu(TreeEditorController controller) {
        return createMenuFor(controller, "menu.duplicate.member",
                new Object[][] { { "menu.duplicate.as.root", controller.getDuplicateRootAction() },
                        { "menu.duplicate.as.child.member", controller.getDuplicateChildAction() },
                        { "menu.duplicate.as.preceding.sibling", controller.getDuplicatePrecedingAction() },
                        { "menu.duplicate.as.succeeding.sibling", controller.getDuplicateSucceedingAction() } });
    }

    /**
     * One dialog is added to all four new-member actions, so each placement asks for the member
     * through the same dialog.
     */
    private JMenu createNewMemberMenu(TreeEditorController controller) {
        NewItemDialogAction action = new NewItemDialogAction(this, captions, "dialog.title.new.member");
        controller.getNewRootAction().add(action);
        controller.getNewChildAction().add(action);
        controller.getNewPrecedingAction().add(action);
        controller.getNewSucceedingAction().add(action);

        return createMenuFor(controller, "menu.new.member",
                new Object[][] { { "menu.new.root.member", controller.getNewRootAction() },
                        { "menu.new.child.member", controller.getNewChildAction() },
                        { "menu.new.preceding.sibling.member", controller.getNewPrecedingAction() },
                        { "menu.new.succeeding.sibling.member", controller.getNewSucceedingAction() } });
    }

    /**
     * For the form list page: the middle menu offers a new document design list.
     */
    final JMenuBar createDocDesignMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createDocDesignMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    private JMenu createDocDesignMenu() {
        NewItemDialogAction listener = new NewItemDialogAction(this, captions, "dialog.title.new.docdesign.list");
        model.getFormListTree().getChildSource().add(listener);

        return createMenuFor(model, "menu.edit",
                new Object[][] { { "menu.new.docdesign.list", model.getFormListTree().getChildSource() } });
    }

    /**
     * For the submission route page: the middle menu offers a new route.
     */
    final JMenuBar createSubmissionRouteMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createSubmissionRouteMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    private JMenu createSubmissionRouteMenu() {
        NewItemDialogAction listener = new NewItemDialogAction(this, captions, "dialog.title.new.submission.route");
        model.getSubmissionRouteTree().getChildSource().add(listener);

        return createMenuFor(model, "menu.edit",
                new Object[][] { { "menu.new.submission.route", model.getSubmissionRouteTree().getChildSource() } });
    }

    /**
     * For the process definition page: the middle menu offers a new definition.
     */
    final JMenuBar createProcessDefMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createProcessDefMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    private JMenu createProcessDefMenu() {
        NewItemDialogAction listener = new NewItemDialogAction(this, captions, "dialog.title.new.process.def");
        model.getProcessDefTree().getChildSource().add(listener);

        return createMenuFor(model, "menu.edit",
                new Object[][] { { "menu.new.process.def", model.getProcessDefTree().getChildSource() } });
    }

    /**
     * For the translation table page: the middle menu offers a new table.
     */
    final JMenuBar createTranslationTableMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createTranslationTableMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    private JMenu createTranslationTableMenu() {
        NewItemDialogAction listener = new NewItemDialogAction(this, captions, "dialog.title.new.translation.table");
        model.getTranslationTree().getChildSource().add(listener);

        return createMenuFor(model, "menu.edit",
                new Object[][] { { "menu.new.translation.table", model.getTranslationTree().getChildSource() } });
    }

    /**
     * For the script page: the middle menu offers a new script.
     */
    final JMenuBar createScriptMenuBar() {
        JMenuBar menuBar = MenuBarFactory.create();

        menuBar.add(createFileMenu());
        menuBar.add(createScriptMenu());
        menuBar.add(createAuthorityMenu());
        menuBar.add(createLicenseMenu());

        return menuBar;
    }

    private JMenu createScriptMenu() {
        NewItemDialogAction listener = new NewItemDialogAction(this, captions, "dialog.title.new.script");
        model.getScriptTree().getChildSource().add(listener);

        return createMenuFor(model, "menu.edit",
                new Object[][] { { "menu.new.script", model.getScriptTree().getChildSource() } });
    }

    /**
     * Builds against the presenter; createMenuFor does the same against any target, and both the
     * presenter and the tree editor controllers are passed to it as that target.
     */
    private JMenu createMenu(String type, Object[][] menuPairs) {
        return LabelUtil.buildMenu(model, captions, type, menuPairs);
    }

    private JMenu createMenuFor(NavTreeModel target, String menudef, Object[][] menuDesc) {
        return LabelUtil.buildMenu(target, captions, menudef, menuDesc);
    }

    /**
     * A panel around one command, titled and tooltipped from the Captions keys, with the default
     * icon.
     */
    JPanel createTitledPanel(Command command, String titleKey, String tooltipKey) {
        return new ModelPanel(this, model, command, resources, Captions.class, titleKey, tooltipKey, Icons.defaultIcon);
    }

    /** The same panel, for the design tabs. */
    JPanel createNavigationPanel(Command command, String titleKey, String tooltipKey) {
        return createTitledPanel(command, titleKey, tooltipKey);
    }

    /**
     * Carries the parsed arguments onto the event thread so that launch runs there.
     */
    private static class ManagerTask implements Runnable {
        private final CommandLineArgs cmd;

        ManagerTask(CommandLineArgs cmd) {
            this.cmd = cmd;
        }

        @Override
        public void run() {
            Manager.launch(cmd);
        }

    }
}
