/*
 * Builds and shows the contributor main window. main hands the parsed command line to
 * MainLauncher, which calls start on the event dispatch thread. start installs global proxy and
 * credential settings, then creates the frame, dialogs and application model and wires them to
 * each other. It then calls init, which stores shared state and builds the frame through
 * buildFrame and buildContent. start needs menuBuilder right after init, so init must run first.
 * createTabbedPanel is called from outside this class to build the two-tab panel with the reports
 * browser and the submission notes.
 */
package com.misalia.app.swing.contributor;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.core.resources.captions.CaptionBundle;
import com.misalia.core.resources.captions.Localizer;
import com.misalia.core.toolkit.text.StringResolver;
import com.misalia.core.toolkit.factory.Factory;
import com.misalia.core.toolkit.logging.AppLogger;
import com.misalia.app.config.AppModule;
import com.misalia.app.common.dialogs.FileChooserFactory;
import com.misalia.app.common.labels.LabelUtil;
import com.misalia.app.common.mlgadgets.ComponentRegistry;
import com.misalia.app.common.mlgadgets.TitleBinder;
import com.misalia.app.common.framework.CommandAction;
import com.misalia.app.common.framework.LayoutBinder;
import com.misalia.app.common.framework.PageSwitcher;
import com.misalia.app.swing.browser.BrowserPanel;
import com.misalia.app.swing.common.AppIcons;
import com.misalia.app.swing.common.CommandLineArgs;
import com.misalia.app.swing.common.ComponentSizer;
import com.misalia.app.swing.common.DefaultLayout;
import com.misalia.app.swing.common.DialogMessenger;
import com.misalia.app.swing.common.DisplayModeManager;
import com.misalia.app.swing.common.MenuBuilder;
import com.misalia.app.swing.common.ModelWiring;
import com.misalia.app.swing.common.StatusBar;
import com.misalia.app.swing.common.Startup;
import com.misalia.app.swing.common.SubmissionWiring;
import com.misalia.app.swing.mlgadgets.ServerUrlDialog;
import com.misalia.app.uimodel.contributor.ContributorModel;
import com.misalia.app.uimodel.contributor.ContributorState;
import com.misalia.app.uimodel.content.ContentHolder;
import com.misalia.app.uimodel.laf.LookAndFeelManager;
import com.misalia.net.urls.DefaultUrlProvider;
import com.misalia.net.urls.UrlProvider;
import com.misalia.net.proxy.ProxySelectorWrapper;
import com.misalia.net.auth.CredentialStore;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.net.ProxySelector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

public final class Contributor extends JFrame {

    private static final Class loggerClass = Contributor.class;
    private final Injector injector;
    /**
     * A single file-chooser factory, shared by both panels that createTabbedPanel builds.
     */
    private final Factory<JFileChooser> fileChooserFactory = (Factory) new FileChooserFactory();
    private static final AppLogger logger;
    private static final boolean verbose = false;
    /**
     * Null until init runs; read by the status bar and by both tab panels.
     */
    ContributorModel model;
    /**
     * Assigned in init. start reads it right after init to get the refresh task, and buildFrame
     * reads it for the window listener.
     */
    MenuBuilder menuBuilder;
    private CaptionBundle captions;
    private ContentHolder<ContributorState> contentController;
    private Localizer resources;
    private StringResolver settings;
    private PageSwitcher centerLayout;
    private TitleBinder titleBinder;

    static {
        // Runs once, when the class is first used, and before the logger is created, so Startup is
        // initialised under the application key before any logging.
        Startup.init("contributor");
        logger = new AppLogger(loggerClass);
    }

    public static void main(final String[] args) {
        CommandLineArgs arguments = new CommandLineArgs(args);
        // The frame is built and shown on the event dispatch thread, not on the main thread.
        SwingUtilities.invokeLater(new MainLauncher(arguments));
    }

//  -----------------------------------------------------------------------------------------------
//  STARTUP
//  -----------------------------------------------------------------------------------------------
    /**
     * Initialize the application, set global properties, and show the main frame. Runs on the
     * event dispatch thread, scheduled by {@link #main(String[])}.
     *
     * @param arguments The parsed command line arguments.
     */
    static void start(final CommandLineArgs arguments) {
        // Global setup before the frame is created.
        Startup.init(LookAndFeelManager.loadSaved());
        // The current default selector is read before it is replaced, so that the wrapper can be
        // given it along with the command-line proxy address and debug flag.
        ProxySelector defaultSelector = ProxySelector.getDefault();
        ProxySelectorWrapper selectorWrapper = new ProxySelectorWrapper(
            defaultSelector, arguments.getProxyAddress(), arguments.isDebug());
        ProxySelector.setDefault(selectorWrapper);
        // Credentials from the command line are installed before the URL dialog or the model can
        // open any connection.
        CredentialStore.install(arguments.getCredentials());

        // Create and register the frame and its content.
        Contributor frame = new Contributor();
        frame.setIconImage(AppIcons.icon.getImage());
        // The sizer listens to the frame's component events and is later given the menu builder's
        // refresh task.
        ComponentSizer sizer = new ComponentSizer(frame);
        frame.addComponentListener(sizer);
        sizer.setVisible(true);
        DisplayModeManager displayModes = new DisplayModeManager();
        Localizer resources = displayModes.getResources();
        // The dialog is seeded with the first argument, the debug, verbose and proxy options, and
        // a default stored under the "server_url" key.
        ServerUrlDialog urlDialog = new ServerUrlDialog(frame, resources, arguments.getFirstArg(),
            arguments.isDebug(), arguments.isVerbose(), arguments.getProxyAddress(),
            Startup.class, "server_url", "http://localhost:50000/fusionplace");
        UrlProvider urlProvider = new DefaultUrlProvider(urlDialog, resources);
        LayoutBinder layoutBinder = new LayoutBinder(frame, new DefaultLayout());
        CommentDialog commentDialog = new CommentDialog(frame, resources, displayModes.getPresenter());
        DialogMessenger dialogMessenger = new DialogMessenger(frame);
        ModelWiring modelWiring = new ModelWiring(frame, resources);
        SubmissionWiring submissionWiring = new SubmissionWiring(frame, resources, displayModes.getPresenter());
        // The model needs the URL provider, comment dialog, both wirings and the messenger. The
        // messenger and model wiring are attached back to it only after it exists, so the
        // references run both ways.
        ContributorModel applicationModel = new ContributorModel(urlProvider, resources, commentDialog, submissionWiring, modelWiring, dialogMessenger);
        dialogMessenger.attach(applicationModel);
        modelWiring.bind(applicationModel);
        // The URL dialog and the layout binder reach the menu builder as its URL action and layout
        // action.
        frame.init(applicationModel, applicationModel.contentController(), displayModes, urlDialog, layoutBinder);

        // Valid only after init, because menuBuilder is null until then.
        sizer.attach(frame.menuBuilder.createRefreshTask());

        // The URL provider is attached to the model only after the frame is fully initialised.
        urlProvider.attach(applicationModel);
        ComponentRegistry.register(frame);
        ComponentRegistry.register(resources);

        // Finish showing the interface.
        frame.validate();
        // The frame is validated, then shown, so the first paint uses the finished layout.
        frame.setVisible(true);
    }

    private Contributor() {
        super();
        // Each frame creates its own Guice injector from AppModule.
        injector = Guice.createInjector(new AppModule());
    }

//  -----------------------------------------------------------------------------------------------
//  BUILDING THE FORM
//  -----------------------------------------------------------------------------------------------
    /**
     * Initialize and set up the GUI.
     */
    private void init(
            final ContributorModel applicationModel,
            final ContentHolder<ContributorState> contentController,
            final DisplayModeManager displayModes,
            final CommandAction actionUrlAction,
            final CommandAction layoutAction ) {
        model = applicationModel;
        this.contentController = contentController;
        resources = displayModes.getResources();
        this.settings = displayModes.getPresenter();
        // Caption bundle used for the frame title and for the tab labels in createTabbedPanel.
        captions = resources.bundleFor(Captions.class);
        titleBinder = new TitleBinder(this, captions, "dialog.title.contributor");

        // The menu builder must exist before buildFrame, which installs its window listener.
        menuBuilder = new MenuBuilder(this, applicationModel, applicationModel.getMenuState(), displayModes, model.getSelectionState(), actionUrlAction, layoutAction);
        buildFrame();
    }

    private void buildFrame() {
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Closing the window does nothing by itself; the window listener from the menu builder
        // decides what happens.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.addWindowListener(menuBuilder.createWindowListener());
        LabelUtil.apply(captions, this, "dialog.title.contributor");

        getContentPane().setLayout(new BorderLayout());
        buildContent(getContentPane());
        StatusBar statusBar = new StatusBar(model, resources);
        getContentPane().add(statusBar, BorderLayout.SOUTH);

        // The frame starts at the full screen size that the toolkit reports.
        this.setSize(this.getToolkit().getScreenSize());

        // The content controller starts inactive once the frame is built.
        contentController.setActive(false);
    }

    private void buildContent(final Container parent) {
        // On a repeat call the old switcher is unregistered first, so the controller never holds
        // two center switchers.
        if (centerLayout != null) {
            contentController.unregister(centerLayout);
        }

        centerLayout = new PageSwitcher(parent, this, BorderLayout.CENTER);
        contentController.register(centerLayout);

        // The primary page is the menu-only page and the secondary page is the content page, whose
        // panel comes from the frame.
        centerLayout.setPrimary(new ContributorMenuTab(this));
        centerLayout.setSecondary(new ContentTab(this));
        centerLayout.activate();
    }

    final JPanel createTabbedPanel() {
        JPanel mainPanel = new JPanel(new BorderLayout());
        // Index 0 is reports and index 1 is status; TabChangeListener checks these same indexes.
        int reportsTab = 0;
        int statusTab = 1;
        ContributorTabs tabs = new ContributorTabs(this, JTabbedPane.TOP);
        tabs.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        mainPanel.add(tabs, BorderLayout.CENTER);
        // The reports browser gets the model's form access, the shared presenter, the title
        // binder, the menu builder and the chooser factory.
        BrowserPanel reportsPanel = new BrowserPanel(this, model.getFormAccess(), settings, titleBinder, menuBuilder, this.fileChooserFactory, false);
        SubmissionNotesPanel notesPanel = new SubmissionNotesPanel(this, model, contentController, settings, titleBinder, menuBuilder, this.fileChooserFactory);

        String reportPrompt = "panel.title.reports";
        tabs.addTab(reportPrompt, reportsPanel);
        String commentPrompt = "panel.title.submission.acceptance.status";
        tabs.addTab(commentPrompt, notesPanel);
        // The listener is added after both tabs, so adding the first tab, which selects index 0,
        // does not reach it.
        tabs.addChangeListener(new TabChangeListener(this, tabs, notesPanel, reportsPanel));
        contentController.register(tabs);
        model.bindTabs(tabs);
        // The same keys that served as tab titles are passed with the caption bundle to LabelUtil.
        LabelUtil.apply(captions, tabs, new String[]{reportPrompt, commentPrompt});

        // This moves the selection from 0 to 1 and fires the change listener, which puts the notes
        // menu bar on the frame and hides the reports menu bar.
        tabs.setSelectedIndex(statusTab);
        return mainPanel;
    }
}
