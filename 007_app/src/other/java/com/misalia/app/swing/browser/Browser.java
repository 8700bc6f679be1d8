/*
 * Builds and shows the main browser window. The constructor only receives injected services.
 * start() then sets the process-wide error handler, themes, fonts and proxy, and builds the
 * application model with the collaborators that feed it. After that it lays out the toolbar,
 * browser panel and status bar, and shows the frame. start, initWindow and initContent fill shared
 * fields in sequence, so each later step relies on an earlier one. The captions and titleBar must
 * exist before the dialog helper, the model and slot registry before the window controller, and
 * the controller before its window listener is attached.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.files.FileChooserHolder;
import com.misalia.app.common.mlgadgets.DialogHelper;
import com.misalia.app.common.mlgadgets.ExceptionHandler;
import com.misalia.app.common.panel.GadgetAction;
import com.misalia.app.swing.common.AppRegistry;
import com.misalia.app.swing.common.ClientServices;
import com.misalia.app.swing.common.ErrorReporter;
import com.misalia.app.swing.common.LaunchSettings;
import com.misalia.app.swing.common.ManualGadget;
import com.misalia.app.swing.common.MessageNotifier;
import com.misalia.app.swing.common.PreferencesLoader;
import com.misalia.app.swing.common.ServerErrorHandler;
import com.misalia.app.swing.common.StatusBar;
import com.misalia.app.swing.common.TitleUpdater;
import com.misalia.app.swing.common.WindowController;
import com.misalia.app.swing.common.WindowControllerFactory;
import com.misalia.app.swing.font.FontManager;
import com.misalia.app.swing.mlgadgets.ServerUrlAction;
import com.misalia.app.swing.slot.SlotRegistry;
import com.misalia.app.swing.theme.ThemeManager;
import com.misalia.app.uimodel.browser.BrowserAppModel;
import com.misalia.basis.server.ServerErrorException;
import com.misalia.basis.session.client.Session;
import com.misalia.basis.util.files.AppDirectories;
import com.misalia.basis.util.prefs.AppPreferences;
import com.misalia.basis.util.value.LazyValue;
import com.misalia.client.connector.DefaultServerConnector;
import com.misalia.client.connector.ServerConnector;
import com.misalia.client.http.HttpSettings;
import com.misalia.client.proxy.FallbackProxySelector;
import com.misalia.framework.ui.action.UiAction;
import com.misalia.framework.ui.model.UiModel;
import com.misalia.framework.ui.text.CaptionSource;
import com.misalia.framework.ui.text.CaptionSources;
import com.misalia.framework.ui.toolbar.ToolbarFactory;
import com.misalia.framework.ui.toolbar.ToolbarModel;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;
import java.net.ProxySelector;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

@Singleton
public final class Browser extends JFrame {
    public static final String BROWSER_NAME = "browser";
    private static final boolean DEBUG_ENABLED = false;
    private CaptionSource captions;

    static {
        // Runs once when the class is loaded and registers the same name that BROWSER_NAME holds.
        AppRegistry.register("browser");
    }

    /**
     * Slot registry taken from the application model in start. initContent activates all its slots
     * once every panel is in place.
     */
    private SlotRegistry documentManager;
    private final Session session;
    private AppPreferences config;
    private BrowserAppModel appModel;
    private WindowController windowController;
    private final LazyValue<JFileChooser> fileChooserCache = new FileChooserHolder();
    private DialogHelper dialogHelper;
    private final LaunchSettings settingsProvider;
    private final ThemeManager themeManager;
    private final FontManager fontManager;
    private final ClientServices connectionFactory;
    private final WindowControllerFactory uiFactory;
    private final ExceptionHandler exceptionHandler;
    private final ToolbarFactory formHandler;
    private final ServerErrorHandler serverHandler;
    private final List<Image> iconImages;
    JToolBar toolBar;
    private ToolbarModel toolbarBuilder;
    private TitleUpdater titleBar;

    /**
     * The startup method for applications.
     */
    public static void main(final String[] args) {
        // Defers launching to the Swing event thread, so the frame is built there rather than on
        // the main thread.
        SwingUtilities.invokeLater(new Launcher(args));
    }

    /**
     * Only stores the injected services; no window content or model exists until start() is
     * called.
     */
    @Inject
    public Browser(final LaunchSettings settingsProvider,
                   final ThemeManager themeManager,
                   final FontManager fontManager,
                   final ClientServices connectionFactory,
                   final Session session,
                   final WindowControllerFactory uiFactory,
                   final ExceptionHandler exceptionHandler,
                   final ToolbarFactory formHandler,
                   final ServerErrorHandler serverHandler,
                   final @Named("app.desktop_icon_images") List<Image> iconImages) {
        this.settingsProvider = settingsProvider;
        this.themeManager = themeManager;
        this.fontManager = fontManager;
        this.connectionFactory = connectionFactory;
        this.session = session;
        this.uiFactory = uiFactory;
        this.exceptionHandler = exceptionHandler;
        this.formHandler = formHandler;
        this.serverHandler = serverHandler;
        this.iconImages = iconImages;
    }

    /**
     * Starts UI processing.
     */
    public void start() {
        // Installed first so that an exception thrown by any later setup step, on any thread
        // without its own handler, reaches the shared handler.
        Thread.setDefaultUncaughtExceptionHandler(this.exceptionHandler);
        // Themes are read from a themes folder in the user directory and applied to this frame's
        // root pane.
        themeManager.loadThemes(new File(AppDirectories.getUserDirectory(), "themes"), getRootPane());
        fontManager.install();
        // Configured before any server connector is created below. It wraps the JVM's default
        // selector together with the host, port, user and password from the launch settings.
        HttpSettings.configureProxy(new FallbackProxySelector(ProxySelector.getDefault(),
                settingsProvider.getProxyHost(),
                settingsProvider.getProxyPort()),
                settingsProvider.getProxyUser(),
                new String(settingsProvider.getProxyPassword()));
        this.setIconImages(iconImages);
        Session locale = connectionFactory.getSession();
        // The same action is handed to the connector here and to the window controller in
        // initWindow.
        ServerUrlAction serverUrlCommand = new ServerUrlAction(this, locale, settingsProvider.getServerUrl(), settingsProvider.getServerName(), settingsProvider.getProxyPort(), settingsProvider.getProxyHost(), AppRegistry.class, "server_url", settingsProvider.getServerUrl());
        ServerConnector taskExecutor = new DefaultServerConnector(serverUrlCommand, locale, settingsProvider.getClientOptions());
        GadgetAction openManualCommand = new GadgetAction(this, new ManualGadget());
        PreferencesLoader configLoader = new PreferencesLoader(this, locale, connectionFactory.getPreferences());
        // ErrorReporter and MessageNotifier need the model, and the model needs them. They are
        // therefore built first and receive the model through setModel right after it exists.
        ErrorReporter exceptionHandler = new ErrorReporter(this);
        MessageNotifier messageInstaller = new MessageNotifier(this, locale);
        captions = CaptionSources.of(Captions.class);
        titleBar = new TitleUpdater(this, captions, Captions.DIALOG_TITLE_BROWSER);
        appModel = new BrowserAppModel(taskExecutor, locale, configLoader, messageInstaller, exceptionHandler, titleBar);
        exceptionHandler.setModel(appModel);
        messageInstaller.setModel(appModel);
        // Read before initWindow, which passes this registry to the window controller, and before
        // initContent, which activates its slots.
        this.documentManager = appModel.getSlotRegistry();
        this.initWindow(serverUrlCommand, openManualCommand);
        taskExecutor.setModel(appModel);
        // Queued rather than run directly, so the start task runs only after this method has
        // returned and the frame has been made visible.
        SwingUtilities.invokeLater(windowController.getStartTask());
        ExceptionHandler.setParent(this);
        // Any ServerErrorException routed to ExceptionHandler is shown by the server error handler
        // over this frame, together with the start task.
        ExceptionHandler.addHandler(ServerErrorException.class, (e) -> {
            serverHandler.show(Browser.this, ((ServerErrorException) e).getError(), windowController.getStartTask());
        });
        this.validate();
        this.setVisible(true);
    }

    /**
     * Reads the preferences and creates the dialog helper, then builds the window controller from
     * the model, slot registry, workspace and both actions. It relies on captions and titleBar
     * already set by start.
     */
    private void initWindow(UiAction serverUrlCommand,
                            UiAction openManualCommand) {
        this.config = connectionFactory.getPreferences();
        this.dialogHelper = new DialogHelper(this, captions, Captions.DIALOG_TITLE_BROWSER);
        this.windowController = uiFactory.create(this,
                appModel,
                this.documentManager,
                appModel.getWorkspace(),
                serverUrlCommand,
                openManualCommand);
        this.titleBar.setSuffix("");
        this.initContent();
    }

    /**
     * Fills the frame's content pane. The window controller must already exist here, because both
     * its window listener and the browser panel use it.
     */
    private void initContent() {
        this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // Closing does nothing by itself; the controller's window listener, added next, handles
        // the close request.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(windowController.getWindowListener());
        toolbarBuilder = new BrowserToolbarModel(this);
        toolBar = this.buildToolBar(toolbarBuilder);
        // The editor model is attached only after the toolbar has been built from this toolbar
        // model.
        toolbarBuilder.setEditorModel(appModel.getBrowserModel().getEditorModel());
        formHandler.attach(this);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(toolBar, BorderLayout.NORTH);
        // Receives the preferences, dialog helper, window controller and shared file chooser
        // cache. The panel is then inset by 10 px on the left and 5 px on the right.
        BrowserPanel pl = new BrowserPanel(this, appModel.getBrowserModel(), this.config, this.dialogHelper, this.windowController, this.fileChooserCache, true);
        pl.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
        getContentPane().add(pl, BorderLayout.CENTER);
        getContentPane().add(new StatusBar(this.appModel, this.session), BorderLayout.SOUTH);
        pl.setActive(true);
        // The frame takes the full screen size, for example 1920 by 1080 on such a display.
        setSize(this.getToolkit().getScreenSize());
        // Runs last, so slots are activated only after every panel sits in the content pane.
        this.documentManager.activateAll();
    }

    /**
     * Asks the ToolbarFactory for the toolbar and gives it the same 10 px left and 5 px right
     * margins as the browser panel's border.
     */
    private JToolBar buildToolBar(UiModel toolbarBuilder) {
        JToolBar toolbar = this.formHandler.createToolBar(this, toolbarBuilder);
        toolbar.setMargin(new Insets(0, 10, 0, 5));
        return toolbar;
    }
}
