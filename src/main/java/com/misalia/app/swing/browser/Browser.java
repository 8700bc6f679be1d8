/*
 * Builds, wires and shows the application's main window. main hands the raw arguments to a
 * BrowserLauncher on the Swing event thread. start takes parsed arguments through a Guice injector
 * to the singleton frame and calls initialize. initialize sets process-wide hooks (uncaught
 * exception handler, theme, fonts, default proxy selector, connection settings) and shows a splash
 * window. It then builds the command bus, dialogs and BrowserEdition model and hands them to
 * setUpModels, which creates the window handler and lays out the content; windowHandler stays null
 * until setUpModels has run.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.mlgadgets.ExceptionHandler;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.RunnableAction;
import com.misalia.app.common.components.FileChooserSupplier;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.swing.common.AppMenuBar;
import com.misalia.app.swing.common.DialogManager;
import com.misalia.app.swing.common.DisplayMethodManager;
import com.misalia.app.swing.common.ExecutionConfirmService;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.LaunchSettings;
import com.misalia.app.swing.common.LoggingSetup;
import com.misalia.app.swing.common.MessageDialogHelper;
import com.misalia.app.swing.common.OpenManualCommand;
import com.misalia.app.swing.common.SplashWindow;
import com.misalia.app.swing.common.StatusBarPanel;
import com.misalia.app.swing.common.WindowFactory;
import com.misalia.app.swing.font.FontSettings;
import com.misalia.app.swing.mlgadgets.ServerUrlDialog;
import com.misalia.app.swing.theme.ThemeApplier;
import com.misalia.app.uimodel.edition.BrowserEdition;
import com.misalia.client.command.CommandBus;
import com.misalia.client.command.RemoteCommandBus;
import com.misalia.client.connection.ConnectionConfig;
import com.misalia.requester.http.CustomProxySelector;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.system.Directories;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.io.File;
import java.net.ProxySelector;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

@Singleton
public final class Browser extends JFrame {

  private static final Class clazz;
  private static final Logger logger;
  private static final boolean debug = false;

  static {
    // Runs before the Logger below is created, so the logger is built only after logging has been
    // configured for the browser.
    LoggingSetup.configure("browser");
    clazz = Browser.class;
    logger = new Logger(clazz);
  }
  private CaptionBundle captions;
  private VetoChain activeModel;
  private final BundleLoader factory;
  private ViewContext bundle;
  private BrowserEdition uiModel;
  private AppMenuBar windowHandler;
  /**
   * Passed on to the document panel built in createDocumentPanel.
   */
  private final Supplier<JFileChooser> fileChooserSupplier
    = new FileChooserSupplier();
  private FormBuilder titleBar;
  private final LaunchSettings settings;
  private final ThemeApplier themeManager;
  private final FontSettings uiBinder;
  private final DisplayMethodManager userSession;
  private final WindowFactory navigation;
  private final ExceptionHandler uncaughtHandler;

  /** The window's tool bar, whose items' buttons are enabled while a model is shown (the tool bar bindings). */
  final javax.swing.JToolBar toolBar = new javax.swing.JToolBar();

  public static void main(final String[] args) {
    // Queues the launcher on the event dispatch thread, so no Swing setup runs on the main thread.
    SwingUtilities.invokeLater(new BrowserLauncher(args));
  }

  /**
   * Starts the Browser on parsed arguments, as {@link BrowserLauncher} does on the raw ones (the
   * launcher's entry).
   */
  static void start(final com.misalia.app.swing.common.CommandLineArgs arguments) {
    // The injector satisfies the constructor below; initialize has to be called explicitly because
    // the constructor only stores dependencies.
    com.google.inject.Guice.createInjector(new com.misalia.app.config.AppModule(arguments))
        .getInstance(Browser.class).initialize();
  }

  /**
   * Only stores the injected services; no Swing work happens until initialize.
   */
  @Inject
  public Browser(final LaunchSettings settings,
    final ThemeApplier themeManager, final FontSettings uiBinder,
    final DisplayMethodManager userSession, final BundleLoader factory,
    final WindowFactory navigation, final ExceptionHandler uncaughtHandler) {
    this.settings = settings;
    this.themeManager = themeManager;
    this.uiBinder = uiBinder;
    this.userSession = userSession;
    this.factory = factory;
    this.navigation = navigation;
    this.uncaughtHandler = uncaughtHandler;
  }

  public void initialize() {

    // Installed first, so a failure anywhere later in startup reaches this handler on any thread
    // that has no handler of its own.
    Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);

    // Themes are read from a themes folder under the application directory and applied through the
    // frame's root pane.
    themeManager.apply(
      new File(Directories.getAppDirectory(), "themes"), getRootPane());

    uiBinder.loadSavedFonts();

    // Wraps the current default selector with the configured proxy host and port, handing the old
    // selector to the new one; this happens before any server connection object below is built.
    ProxySelector.setDefault(
      new CustomProxySelector(
        ProxySelector.getDefault(),
        settings.getProxyHost(), settings.getProxyPort()));
    ConnectionConfig.configure(settings.getConnectionSettings());

    setIconImage(Icons.PLACE_BROWSER_ICON.getImage());

    // The splash becomes a component listener before the frame is shown at the end of this method,
    // so it hears the frame's own component events.
    SplashWindow s = new SplashWindow(this);
    addComponentListener(s);
    s.setVisible(true);

    // The environment loader from the display method manager is shared by the dialog, the command
    // bus and the services below.
    BundleLoader f = userSession.getEnvironment();
    // Gets the saved server URL, user name and proxy settings, plus a key string and a default URL
    // literal.
    ServerUrlDialog d
      = new ServerUrlDialog(this, f, settings.getServerUrl(),
        settings.getUserName(), settings.getProxyPort(), settings.getProxyHost(),
        LoggingSetup.class, "server_url",
        "http://localhost:50000/fusionplace");
    // Remote commands are built on the server URL dialog and the environment loader.
    CommandBus cb = new RemoteCommandBus(d, f);

    ButtonAction oa
      = new RunnableAction(this, new OpenManualCommand()::execute);
    ExecutionConfirmService ec = new ExecutionConfirmService(
      this,
      f, userSession.getCache());
    MessageDialogHelper md = new MessageDialogHelper(this);
    DialogManager dm = new DialogManager(this, f);
    BrowserEdition e
      = new BrowserEdition(cb, f, ec, dm, md);
    // The helper and the dialog manager must exist before the edition that takes them, so each
    // gets the edition back through a setter afterwards.
    md.setContext(e);
    dm.setHandler(e);
    // The dialog's open method becomes the primary action and the manual command the secondary
    // one; this call also fills windowHandler and lays out the window.
    setUpModels(e, e.getActiveModel(), new RunnableAction(this, d::open), oa);
    // The bus is given its model only after the layout is built.
    cb.setModel(e);

    // Needs windowHandler, which setUpModels sets; the startup task is handed to the splash to run
    // when it finishes.
    Runnable createMainFrame = windowHandler.getStartupTask();
    s.setOnFinished(createMainFrame);

    // The exception handler's static frame is set once the content exists.
    ExceptionHandler.setFrame(this);
    validate();

    // Showing the frame comes last, after layout and validation, and produces the component events
    // the splash listens to.
    setVisible(true);
  }

  /**
   * Stores the model and the active veto chain, loads the Captions bundle and title gadget, then
   * asks the window factory for the handler; buildLayout reads every field set here, so it must
   * come last.
   */
  private void setUpModels(final BrowserEdition model,
    final VetoChain activeModel,
    final ButtonAction primaryAction,
    final ButtonAction secondaryAction) {
    uiModel = model;
    this.activeModel = activeModel;
    bundle = userSession.getCache();
    captions = factory.getBundle(Captions.class);
    titleBar = new FormBuilder(
      this, captions, Captions.DIALOG_TITLE_BROWSER);

    windowHandler = navigation.createWindow(this,
      uiModel, this.activeModel,
      uiModel.getWindowModel(),
      primaryAction,
      secondaryAction);
    buildLayout();
  }

  private void buildLayout() {

    // Window events are enabled and default closing is switched off, so closing the window is
    // handled only by the handler's listener.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    addWindowListener(windowHandler.getWindowListener());
    LabelBinder.bindTitle(captions, this,
      Captions.DIALOG_TITLE_BROWSER);
    getContentPane().setLayout(new BorderLayout());

    getContentPane().add(windowHandler.getHeaderComponent(),
      BorderLayout.NORTH);

    BrowserPanel documentPanel = createDocumentPanel();
    getContentPane().add(documentPanel,
      BorderLayout.CENTER);

    StatusBarPanel sp = new StatusBarPanel(uiModel, factory);
    getContentPane().add(sp,
      BorderLayout.SOUTH);

    documentPanel.setMenuVisible(true);

    // The frame is sized to the full screen.
    setSize(getToolkit().getScreenSize());
    // Fired only once the header, document panel and status bar are in the content pane.
    activeModel.fire();
  }

  /**
   * The document panel shares the frame's view context, title gadget, window handler and chooser
   * supplier; its last argument is true.
   */
  private BrowserPanel createDocumentPanel() {
    return new BrowserPanel(this,
      uiModel.getDocumentModel(), bundle,
      titleBar, windowHandler, fileChooserSupplier,
      true);
  }
}
