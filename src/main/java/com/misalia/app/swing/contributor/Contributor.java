package com.misalia.app.swing.contributor;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.logging.Logger;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.util.system.Directories;
import com.misalia.app.common.components.FileChooserSupplier;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.mlgadgets.ExceptionHandler;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.RunnableAction;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.swing.browser.BrowserPanel;
import com.misalia.app.swing.common.AppMenuBar;
import com.misalia.app.swing.common.AppSettings;
import com.misalia.app.swing.common.DialogFactory;
import com.misalia.app.swing.common.DialogManager;
import com.misalia.app.swing.common.DisplayMethodManager;
import com.misalia.app.swing.common.ExecutionConfirmService;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.LoggingSetup;
import com.misalia.app.swing.common.MessageDialogHelper;
import com.misalia.app.swing.common.OpenManualCommand;
import com.misalia.app.swing.common.SplashWindow;
import com.misalia.app.swing.common.StatusBarPanel;
import com.misalia.app.swing.common.WindowFactory;
import com.misalia.app.swing.font.FontSettings;
import com.misalia.app.swing.mlgadgets.ServerUrlDialog;
import com.misalia.app.swing.theme.ThemeApplier;
import com.misalia.app.uimodel.contributor.ContributorPanel;
import com.misalia.app.uimodel.contributor.SelectionState;
import com.misalia.app.uimodel.editor.StateHolder;
import com.misalia.client.connection.ConnectionConfig;
import com.misalia.client.command.CommandBus;
import com.misalia.client.command.RemoteCommandBus;
import com.misalia.requester.http.CustomProxySelector;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.io.File;
import java.net.ProxySelector;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

// === public class Contributor ========================================================

/**
 * <p>
 * Title: Contributor
 * </p>
 * <p>
 * Description: A class represents the main class of main top JFrame window of
 * <i>Contributor</i>.
 * </p>
 */
@Singleton
public final class Contributor extends JFrame {

	// === static fields ===

	/**
	 * A class of this instance.
	 */
	private static final Class type = Contributor.class;

	/**
	 * Assigned in the static block below rather than here, so that LoggingSetup.configure has run before
	 * the logger is created.
	 */
	private static final Logger logger;

	// === static initializer ===
	static {
		// setting swing logger level
		LoggingSetup.configure("contributor");
		// set logger
		logger = new Logger(type);
	}

	/**
	 * Flag indicating to show debug information.
	 */
	private static final boolean debug = false;

	// === entry point ===
	/**
	 * Entry point of this class
	 * 
	 * @param args arguments.
	 */
	public static void main(String args[]) {
		// Injector creation, frame construction and initialize all run later on the event dispatch
		// thread, where Swing components are built and used; main itself returns at once.
		SwingUtilities.invokeLater(new ContributorLauncher(args));
	}

	/**
	 * Starts the Contributor on parsed arguments, as {@link ContributorLauncher} does on the raw
	 * ones (the launcher's entry).
	 * 
	 * @param arguments the command line's arguments.
	 */
	static void start(final com.misalia.app.swing.common.CommandLineArgs arguments) {
		final com.google.inject.Injector injector = com.google.inject.Guice.createInjector(
				new com.misalia.app.config.AppModule(new com.misalia.app.swing.common.AppSettings(arguments)));
		injector.getInstance(Contributor.class).initialize();
	}

	// === final fields ===
	/**
	 * An application setting.
	 */
	private final AppSettings settings;

	/**
	 * A theme manager.
	 */
	private final ThemeApplier themeManager;

	/**
	 * A font bootstrapper.
	 */
	private final FontSettings bootstrapper;

	/**
	 * A processModelProvider.
	 */
	private final DisplayMethodManager processProvider;

	/**
	 * A window factory.
	 */
	private final WindowFactory windowFactory;

	/**
	 * A dialog factory.
	 */
	private final DialogFactory statusHelper;

	/**
	 * A source of file choosers.
	 */
	private final Supplier<JFileChooser> fileChooserSource = (Supplier<JFileChooser>) new FileChooserSupplier();

	/**
	 * A bundle of resource messages.
	 */
	private CaptionBundle messages;

	/**
	 * A holder for the currently displayed components.
	 */
	private StateHolder<SelectionState> contentHolder;

	/**
	 * A factory to create bundles.
	 */
	private final BundleLoader bundleFactory;

	/**
	 * A user session.
	 */
	private ViewContext userSession;

	/**
	 * A presenter.
	 */
	ContributorPanel presenter;

	/**
	 * A menu bar.
	 */
	AppMenuBar windowController;

	/**
	 * The tool bars of the reports tab (top) and of the status lists tab (bottom), which the tool
	 * bar models read.
	 */
	javax.swing.JToolBar topToolBar;
	javax.swing.JToolBar bottomToolBar;

	/**
	 * The reports tab and the status lists tab, as the views that tell their selected form.
	 */
	com.misalia.framework.core.view.WorkView reportsTab;
	com.misalia.framework.core.view.WorkView submissionTab;

	/**
	 * Index of the selected tab: 0 is the reports tab, 1 the status lists tab.
	 */
	int tabIndex;

	/**
	 * A panel to change displays with animation.
	 */
	private NavigationPanel contentSwitcher;

	/**
	 * A container for widgets.
	 */
	private FormBuilder localizer;

	// === constructor ===

	/**
	 * Constructs a new instance with the specified arguments. This constructor is
	 * private to avoid creation manually, but works with dependency injection.
	 * 
	 * @param settings         settings
	 * @param themeManager     themeManager
	 * @param bootstrapper     bootstrapper
	 * @param processProvider  processProvider
	 * @param bundleFactory    bundleFactory
	 * @param windowFactory    windowFactory
	 * @param statusHelper     statusHelper
	 * @param exceptionHandler exceptionHandler
	 */
	@Inject
	private Contributor(final AppSettings settings, final ThemeApplier themeManager,
			final FontSettings bootstrapper, final DisplayMethodManager processProvider,
			final BundleLoader bundleFactory, final WindowFactory windowFactory,
			final DialogFactory statusHelper, final ExceptionHandler exceptionHandler) {
		// @Inject lets Guice call this private constructor, and @Singleton on the class makes the
		// injector return one shared frame.
		super();

		// setting fields
		this.settings = settings;
		this.themeManager = themeManager;
		this.bootstrapper = bootstrapper;
		this.processProvider = processProvider;
		this.bundleFactory = bundleFactory;
		this.windowFactory = windowFactory;
		this.statusHelper = statusHelper;
		// The exceptionHandler field is declared below the constructor; as a final field it must
		// still be assigned here.
		this.exceptionHandler = exceptionHandler;
	}

	/**
	 * A exception handler.
	 */
	private final ExceptionHandler exceptionHandler;

	// === public methods ===

	/**
	 * Initializes this instance.
	 */
	public void initialize() {

		// setting an exception handler for such as EDT
		Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

		// setup Swing UI themes
		themeManager.apply(new File(Directories.getAppDirectory(), "themes"), this
				.getRootPane());

		// bootstrap the UI with basic font definitions
		bootstrapper.loadSavedFonts();

		// bind system ProxySelector with the settings
		ProxySelector.setDefault(new CustomProxySelector(ProxySelector
				.getDefault(), settings.getAddress(), settings.isThirdArgTrue()));
		// setting proxy authentication
		ConnectionConfig.configure(settings.getCredentials());

		// == setting application icon ==
		this.setIconImage(Icons.PLACE_CONTRIBUTOR_ICON.getImage());

		// The splash is tied to the frame as a component listener and shown before the slower
		// setup steps. Its finish callback is set only once the window controller exists.
		final SplashWindow splash = new SplashWindow(this);
		this.addComponentListener(splash);
		splash.setVisible(true);

		// create an url manager.
		final ServerUrlDialog serverUrlDialog = new ServerUrlDialog(this, bundleFactory,
				settings.getFirstArg(), settings.isThirdArgTrue(),
				settings.isSecondArgTrue(), settings.getAddress(), LoggingSetup.class,
				"server_url", "http://localhost:50000/fusionplace");
		// create and setup command controller.
		final CommandBus commandBus = new RemoteCommandBus(serverUrlDialog,
				bundleFactory);
		// create manual opening action
		final ButtonAction manualAction = new RunnableAction(this,
				new OpenManualCommand()::execute);

		// create a comment dialog.
		final CommentDialog commentDialog = new CommentDialog(this, bundleFactory,
				processProvider.getCache());
		// create a status presenter
		final MessageDialogHelper dialogSupport = new MessageDialogHelper(this);
		final DialogManager pdMan = new DialogManager(this, bundleFactory);
		final ExecutionConfirmService actionConfirmer = new ExecutionConfirmService(this,
				bundleFactory, processProvider.getCache());
		// create a main presenter.
		final ContributorPanel presenter = new ContributorPanel(commandBus, bundleFactory, commentDialog,
				actionConfirmer, pdMan, dialogSupport);
		// ContributorPanel takes dialogSupport and pdMan in its constructor, while both also need
		// the presenter. These two setters close that cycle right after the presenter is
		// constructed.
		dialogSupport.setContext(presenter);
		pdMan.setHandler(presenter);

		// create presenter and setup GUI elements
		initializePresenter(presenter, presenter.getStatusSelector(),
				new RunnableAction(this, serverUrlDialog::open), manualAction);

		// hand the start-up callback to the splash window
		splash.setOnFinished(this.windowController.getStartupTask());

		// load everything
		commandBus.attach(presenter);
		// initialize exception handler
		ExceptionHandler.setFrame(this);
		// everything loaded, validating components
		this.validate();

		// showing the main window.
		setVisible(true);

	}

	// === private methods ===

	/**
	 * Initializes and binds main presenter.
	 * 
	 * @param presenter presenter
	 * @param controller controller
	 * @param logonAction logonAction
	 * @param openManualAction openManualAction
	 */
	private void initializePresenter(final ContributorPanel presenter,
			final StateHolder<SelectionState> controller, final ButtonAction logonAction,
			final ButtonAction openManualAction) {

		// caching objects from model holder
		this.presenter = presenter;
		// contentHolder, userSession, messages and localizer must all be set before setupWindow
		// and createTabPanel read them.
		this.contentHolder = controller;
		this.userSession = processProvider.getCache();
		// Loads the Captions bundle. Its keys are the Captions constants used for the frame title
		// and the tab labels.
		this.messages = this.bundleFactory.load(Captions.class);
		this.localizer = new FormBuilder(this, messages, Captions.DIALOG_TITLE_CONTRIBUTOR);

		// create menu bar controller
		this.windowController = windowFactory.createWindow(this, presenter, presenter
				.getMenuModel(), presenter.getActionModel(), logonAction, openManualAction);

		// Runs only after windowController is assigned, because setupWindow installs that
		// controller's window listener. initialize also reads windowController right after this
		// method returns, to set the splash callback.
		this.setupWindow();
	}

	// bind components into the window
	private void setupWindow() {

		// setting event mask
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// setup WindowListener for the main window
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		// With DO_NOTHING_ON_CLOSE, the frame is neither hidden nor disposed automatically, so
		// what closing does is left to this listener.
		this.addWindowListener(windowController.createWindowListener());
		// setup makeTitle listener
		LabelBinder.bindTitle(messages, this, Captions.DIALOG_TITLE_CONTRIBUTOR);

		// selecting content.
		this.getContentPane().setLayout(new BorderLayout());
		// The navigation panel goes into CENTER before the status bar is added to SOUTH, and
		// before contentHolder.update(false) runs below.
		attachContent(this.getContentPane());
		// setup status bar
		final StatusBarPanel statusPnl = new StatusBarPanel(presenter, bundleFactory);
		// add it to the frame
		this.getContentPane().add(statusPnl, BorderLayout.SOUTH);
		// setup main size to the screen size
		this.setSize(this.getToolkit().getScreenSize());
		// initializing content holder (without transition animation)
		this.contentHolder.update(false);
	}

	/**
	 * Sets content and menu for the current analysis process mode.
	 * 
	 * @param dest destination the destination of contains.
	 */
	private void attachContent(final Container dest) {

		// if there is some panel already, delete it from the content holder
		if (contentSwitcher != null) {
			// Keeps only one switcher registered in the content holder. On the first call
			// contentSwitcher is still null, so nothing is removed.
			contentHolder.remove(contentSwitcher);
		}

		// create panel with navigation enabled
		contentSwitcher = new NavigationPanel(dest, this, BorderLayout.CENTER);
		// register created middle panel into the content holder
		contentHolder.add(contentSwitcher);
		// install menu bar navigator
		contentSwitcher.setMenuNavigator(new ContributorMenuHandler(this));
		// install content navigator
		contentSwitcher.setContentNavigator(new ContributorContentHandler(this));
		// Started only after both navigators are installed.
		contentSwitcher.start();
	}

	/**
	 * Create a Contributor panel.
	 * 
	 * @return a Contributor panel.
	 */
	final JPanel createTabPanel() {
		// create a panel
		final JPanel panel = new JPanel();

		// set layout to the panel
		panel.setLayout(new BorderLayout());

		// set tabs with its action listener
		final ContributorTabs pane = new ContributorTabs(this, SwingConstants.TOP);

		// Tabs are laid out from the right edge, so the first tab added, Reports, appears
		// rightmost.
		pane.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);

		panel.add(pane, BorderLayout.CENTER);

		// create a browser panel
		final BrowserPanel broserPnl = new BrowserPanel(this, presenter
				.ensureApplicationLoaded(), userSession, localizer, windowController,
				fileChooserSource, false);

		// create a workspace panel
		final ContributorWorkspacePanel workspacePnl = new ContributorWorkspacePanel(this,
				presenter, contentHolder, userSession, localizer, windowController,
				fileChooserSource, statusHelper);

		// add a tab
		pane.addTab(Captions.PANEL_TITLE_REPORTS, broserPnl);
		// Tab order is fixed: index 0 is Reports and index 1 is the status lists. bindTabTitles
		// below takes its keys in this same order, and setSelectedIndex(1) relies on index 1 being
		// the workspace panel.
		pane.addTab(Captions.PANEL_TITLE_SUBMISSION_ACCEPTANCE_STATUS, workspacePnl);

		// set tab change listener
		pane.addChangeListener(new TabSelectionListener(this, pane, workspacePnl, broserPnl));
		// register created panel into the content holder
		contentHolder.add(pane);
		// hand the tab pane to the presenter
		presenter.setTabPane(pane);

		// bind tab titles
		LabelBinder.bindTabTitles(messages, pane, new String[] { Captions.PANEL_TITLE_REPORTS,
				Captions.PANEL_TITLE_SUBMISSION_ACCEPTANCE_STATUS });

		// set the second tab (No.1)
		pane.setSelectedIndex(1);

		// Each call builds new tabs and registers the pane in contentHolder again. The tabbed pane
		// is the returned panel's only child.
		return panel;
	}

}
