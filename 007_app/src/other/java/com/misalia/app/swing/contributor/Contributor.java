package com.misalia.app.swing.contributor;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ExceptionHandler;
import com.misalia.app.common.action.ActionButtonAdapter;
import com.misalia.app.common.view.SwitchableView;
import com.misalia.app.swing.common.ClientSettings;
import com.misalia.app.swing.common.DialogFactory2;
import com.misalia.app.swing.common.DialogLauncher;
import com.misalia.app.swing.common.DisplayMethodManager;
import com.misalia.app.swing.common.ElevationDialog;
import com.misalia.app.swing.common.LoggingSetup;
import com.misalia.app.swing.common.MessageDialogPresenter;
import com.misalia.app.swing.common.OpenManualCommand;
import com.misalia.app.swing.common.ServerDialogFactory;
import com.misalia.app.swing.common.StatusBar;
import com.misalia.app.swing.common.ViewFactory;
import com.misalia.app.swing.common.ViewLauncher;
import com.misalia.app.swing.common.WindowTitleUpdater;
import com.misalia.app.swing.font.FontManager;
import com.misalia.app.swing.theme.ThemeManager;
import com.misalia.app.uimodel.contributor.ContributorModule;
import com.misalia.app.uimodel.editor.StateProperty;
import com.misalia.basis.server.ServerException;
import com.misalia.basis.util.prefs.Preferences;
import com.misalia.framework.ui.command.Command;
import com.misalia.framework.ui.event.ActionModel;
import com.misalia.framework.ui.caption.CaptionBundles;
import com.misalia.framework.ui.toolbar.ToolBarModel;
import com.misalia.remote.config.NetworkProxies;
import com.misalia.client.session.TaskFactory;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.io.File;
import java.net.ProxySelector;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

// Implements the main window of contributor
@Singleton
public final class Contributor extends JFrame
{

	// Distinguishes Contributor from other applications
	public static final String APP_NAME = "contributor";

	private static final boolean ENABLED_FLAG = false;

	// Index of the reports tab
	private static final int FIRST_TAB_INDEX = 0;

	// Index of the status lists tab
	private static final int SECOND_TAB_INDEX = 1;


	// Sets up logging for this application when the class is loaded
	static {
		// Runs once when the class is first loaded, which is before main and before any window
		// exists, so logging is set up ahead of everything else.
		LoggingSetup.configure(APP_NAME);
	}


	/**
	 * The starting point of the contributor app
	 */
	public static void main(String[] args) {
		// Builds and starts the application on the event dispatch thread, where Swing components
		// must be created.
		SwingUtilities.invokeLater(new ContributorStarter(args));
	}


	// Supplies the file choosers used in the contributor window
	private final com.misalia.basis.util.lang.InstanceSource<JFileChooser> fileChooserPool =
		new com.misalia.app.common.files.FileChooserSource();


	// Stores the captions for UI text
	private com.misalia.framework.ui.caption.CaptionBundle captions;


	// Holds the contributor state property
	private StateProperty<com.misalia.app.uimodel.contributor.SelectionState> modelHolder;

	// Holds the locale context shared with dialogs and views
	private final com.misalia.basis.i18n.locale.LocaleContext dispatcher;

	// Holds the translator obtained from the display method manager
	private com.misalia.basis.util.collections.Translator storage;

	// Holds the contributor UI model
	ContributorModule controller;


	// Holds the main window handler
	com.misalia.app.swing.common.MainMenuBar windowHandler;

	// Holds the center view
	private SwitchableView centerContent;


	// Holds DialogHelper
	private com.misalia.app.common.mlgadgets.DialogHelper dialogHelper;


	// Holds the client settings
	private final ClientSettings settings;

	// Holds ThemeManager
	private final ThemeManager themeManager;

	// Holds FontManager
	private final FontManager fontManager;

	// Holds DisplayMethodManager
	private final DisplayMethodManager serviceFactory;

	// Holds the factory creating the main window handler
	private final ServerDialogFactory windowFactory;

	// Holds the dialog factory passed to the status lists tab
	private final DialogFactory2 viewFactory;

	// Holds the view factory passed to the status lists tab
	private final ViewFactory tableFactory;

	// Holds ExceptionHandler
	private final ExceptionHandler exceptionHandler;

	// Holds top and bottom ToolBar Factory
	final com.misalia.framework.ui.toolbar.ToolBarFactory topToolBarFactory;
	final com.misalia.framework.ui.toolbar.ToolBarFactory bottomToolBarFactory;

	// Holds DialogLauncher
	private final DialogLauncher dialogLauncher;

	// Holds the icon images
	private final List<Image> iconImages;

	// Stores top ToolBar panel
	JPanel topPanel;

	// Stores ToolBar instance
	JToolBar topToolBar;

	// The bottom ToolBar
	JToolBar bottomToolBar;

	// Stores top ToolBar model
	private ToolBarModel topToolBarModel;

	// Stores bottom ToolBar model
	private ToolBarModel bottomToolBarModel;

	// Stores reports panel
	com.misalia.app.swing.browser.ReportBrowserPanel reportsTab;

	// Stores SubmissionAcceptanceStatusList panel
	ContributorPane submissionTab;

	// Index of a tab inside the central tabbed pane
	int tabIndex;

	// Holds the title setter for this window
	WindowTitleUpdater titleSetter;


	// Creates a new Contributor main window
	@Inject
	private Contributor(com.misalia.app.swing.common.ClientSettings settings, ThemeManager themeManager,
	                    FontManager fontManager,
						DisplayMethodManager serviceFactory,
						com.misalia.basis.i18n.locale.LocaleContext dispatcher,
	                    ServerDialogFactory windowFactory,
	                    DialogFactory2 viewFactory, ViewFactory tableFactory,
	                    ExceptionHandler exceptionHandler,
						com.misalia.framework.ui.toolbar.ToolBarFactory topToolBarFactory,
						com.misalia.framework.ui.toolbar.ToolBarFactory bottomToolBarFactory,
						DialogLauncher dialogLauncher,
						@Named("app.desktop_icon_images") List<Image> iconImages) {
		// Only stores the collaborators. No component is built until initialize is called. The
		// constructor is private, so instances come only from the injector.
		this.settings = settings;
		this.themeManager = themeManager;
		this.fontManager = fontManager;
		this.serviceFactory = serviceFactory;
		this.dispatcher = dispatcher;
		this.windowFactory = windowFactory;
		this.viewFactory = viewFactory;
		this.tableFactory = tableFactory;
		this.exceptionHandler = exceptionHandler;
		this.topToolBarFactory = topToolBarFactory;
		this.bottomToolBarFactory = bottomToolBarFactory;
		this.dialogLauncher = dialogLauncher;
		this.iconImages = iconImages;
	}


	// Initializes the window
	public void initialize() {

		/* Route uncaught exceptions to the exception handler */
		Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);

        /* Apply the theme and the font */
        themeManager.apply(
			new File(Preferences.getDirectory(), "themes"), getRootPane());
		fontManager.loadSavedFont();

		/* Configure the proxy and the user credentials */
		NetworkProxies.configure(
			new com.misalia.remote.proxy.ConfiguredProxySelector(ProxySelector.getDefault(),
			               settings.getProxyAddress(),
			               settings.isProxyEnabled()),
			settings.getUser(), new String(settings.getPassword()));
        setIconImages(iconImages);

		/* Dialog for the server parameters */
		com.misalia.app.swing.mlgadgets.ServerParamsDialog serverParamsDialog =
			new com.misalia.app.swing.mlgadgets.ServerParamsDialog(
				this, dispatcher, settings.getCommand(),
				settings.isVerbose(),
				settings.isProxyEnabled(), settings.getProxyAddress(),
				LoggingSetup.class, "server_url",
				settings.getCommand());

		/* Task factory using the server parameters */
		TaskFactory taskFactory =
			new com.misalia.remote.session.RemoteTaskFactory(
				serverParamsDialog, dispatcher, settings.getPort());

		/* Help action */
		ActionButtonAdapter helpHandler =
			new ActionButtonAdapter(this, new OpenManualCommand());

		/* Comment dialog */
		CommentDialog commentHandler =
			new CommentDialog(
				this, dispatcher, serviceFactory.getViews());

		/* Message dialogs */
		MessageDialogPresenter messageHandler =
			new MessageDialogPresenter(this);

		/* View launcher */
		ViewLauncher viewLauncher = new ViewLauncher(this, dispatcher);

		ElevationDialog elevationHandler =
			new ElevationDialog(this, dispatcher, serviceFactory.getViews());


		/* Load the captions of this window */
		captions = CaptionBundles.load(Captions.class);

		/* Create the title updater and the UI model */
		titleSetter =
			new WindowTitleUpdater(
				this, captions, Captions.DIALOG_TITLE_CONTRIBUTOR);
		// Created after titleSetter, because both the module and SelectedGadgetView take it.
		controller =
			new ContributorModule(taskFactory,
			                      dispatcher, commentHandler,
			                      elevationHandler,
			                      viewLauncher, messageHandler,
			                      titleSetter,
			                      new SelectedGadgetView(this, titleSetter));

		/* Connect the handlers to the model */
		messageHandler.setModel(controller);
		// The message presenter and the view launcher were handed to the module before it existed,
		// so the module is given back to them only now.
		viewLauncher.setController(controller);
		// bindModels is what creates windowHandler, and the lines below dereference it. Nothing
		// that uses windowHandler may move above this call.
		bindModels(controller.getStatusList(),
			serverParamsDialog, helpHandler);

		// invokeLater only queues the close task, so it runs after the current event-thread work,
		// not inline here.
		SwingUtilities.invokeLater(windowHandler.createCloseTask());
		taskFactory.attach(controller);
		com.misalia.app.common.mlgadgets.ExceptionHandler.setParent(this);
		// Every ServerException that reaches the handler goes to the dialog launcher with its
		// detail and a new close task.
		com.misalia.app.common.mlgadgets.ExceptionHandler.register(ServerException.class,
				e -> dialogLauncher.runOrDefer(this, ((ServerException) e).getDetail(),
						windowHandler.createCloseTask()));

        /* Lay out and show the window */
        validate();
		// Shown last, after the layout and all handlers are in place.
		setVisible(true);
	}


	// Creates the components of this window and updates them
	private void bindModels(StateProperty<com.misalia.app.uimodel.contributor.SelectionState> modelHolder,
	                        Command dialogLauncher, Command
	                                                            helpLauncher) {
		// Kept in a field for setCenterContainer and createTabbedPanel, which both add views to
		// this property.
		this.modelHolder = modelHolder;

		// Must be set before createTabbedPanel, which passes it to both tabs.
		this.storage = serviceFactory.getViews();

		dialogHelper =
			new com.misalia.app.common.mlgadgets.DialogHelper(
				this, captions, Captions.DIALOG_TITLE_CONTRIBUTOR);
		// Must be created before buildLayout below, which installs its window listener.
		// createTabbedPanel also passes it to both tabs.
		windowHandler =
			windowFactory.create(
				this, controller, controller.getMenuModel(),
				controller.getSessionModel(),
				dialogLauncher, helpLauncher);

        /* Clear the title's subtitle */
		titleSetter.setSubtitle("");

		buildLayout();
	}


	// Sets the view layout in this window
	private void buildLayout() {
		// With DO_NOTHING_ON_CLOSE, the close button does nothing by itself. Closing is left
		// entirely to the window listener from windowHandler.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(windowHandler.createWindowListener());

		getContentPane().setLayout(new BorderLayout());

		topPanel = new JPanel();
		getContentPane().add(topPanel, BorderLayout.NORTH);

		topPanel.setLayout(new GridLayout(1, 1));

		/* Top tool bar */
		topToolBarModel = new ProcessTabComponents(this);

		// The model is bound to the report selection only after the bar has been built from it.
		topToolBar = createToolBar(topToolBarModel, topToolBarFactory);

        /* Set the initial state of the top tool bar model */
		topToolBarModel.bind(controller.getReportModel().getSelection());

		/* Bottom tool bar */
		bottomToolBarModel = new WorkspaceTabComponents(this);

		bottomToolBar = createToolBar(bottomToolBarModel, bottomToolBarFactory);
		controller.setToolBarModel(bottomToolBarModel);

		// Configure the center view
		setCenterContainer(getContentPane());

		/* Status bar */
		getContentPane().add(new StatusBar(controller, dispatcher),
			BorderLayout.SOUTH);

		/* Fill the screen */
		setSize(getToolkit().getScreenSize());

		modelHolder.setChoice(false);
	}


	/**
	 * Sets the content view
	 */
	private void setCenterContainer(Container contentPane) {
		/* Detach the previous view */
		if (centerContent != null) {
			// Detaches the previous view before the replacement is added. On the first call there
			// is nothing to detach.
			modelHolder.removeValue(centerContent);
		}

		centerContent = new SwitchableView(
			contentPane, this, BorderLayout.CENTER);
		modelHolder.setValue(centerContent);

		centerContent.setMenuPanel(new ContributorMenuPanel(this));
		centerContent.setContentPanel(new ContributorContentPanel(this));
		centerContent.refresh();
	}


	// Creates a tabbed panel for this window
	final JPanel createTabbedPanel() {
		// Create a panel which will be used to contain tabbed panels
		JPanel result = new JPanel(new BorderLayout());

		ContributorTabs tabbedPanel =
			new ContributorTabs(this,
				1);

		// Right-to-left orientation lays the tab row out starting from the right edge.
		tabbedPanel.setComponentOrientation(
			ComponentOrientation.RIGHT_TO_LEFT);
		result.add(tabbedPanel, BorderLayout.CENTER);

		/* Reports tab */
		reportsTab =
			new com.misalia.app.swing.browser.ReportBrowserPanel(
				this, controller.getReportModel(), storage, dialogHelper, windowHandler,
				fileChooserPool, false);

		/* Status lists tab */
		submissionTab =
            new ContributorPane(
				this, controller, modelHolder, storage, dialogHelper,
			windowHandler, fileChooserPool,
			viewFactory, tableFactory, titleSetter);
		// The title given here is the caption key. Tabs are added reports first, then status
		// lists, so they get indices 0 and 1. The key array passed to bindTabTitles below must
		// keep this same order.
		tabbedPanel.addTab(Captions.PANEL_TITLE_REPORTS,
			reportsTab);

		tabbedPanel.addTab(
				Captions.PANEL_TITLE_SUBMISSION_ACCEPTANCE_STATUS,
				submissionTab);

		/* Listen to tab selection changes */
		tabbedPanel.addChangeListener(new TabSelectionListener(this, tabbedPanel));
		// The change listener is registered before the status lists tab is selected below. That
		// first switch from tab 0 to tab 1 is therefore delivered to TabSelectionListener.
		modelHolder.setValue(tabbedPanel);
		controller.setTabbedPane(tabbedPanel);

		/* Bind the tab titles to the captions */
		CaptionBinder.bindTabTitles(captions, tabbedPanel, new String[]{
			Captions.PANEL_TITLE_REPORTS,
			Captions.PANEL_TITLE_SUBMISSION_ACCEPTANCE_STATUS
		});

		/* Select the status lists tab */
		tabbedPanel.setSelectedIndex(SECOND_TAB_INDEX);
		return result;
	}


	/**
	 * Creates and configures the toolbar
	 */
    private JToolBar createToolBar(ActionModel biObserver, com.misalia.framework.ui.toolbar.ToolBarFactory toolbarFactory) {
		// The margin is 0 on top, 10 on the left, 0 at the bottom and 5 on the right.
		JToolBar result = toolbarFactory.build(this, biObserver);

        result.setMargin(new Insets(0, 10, 0, 5));
		return result;
	}

}
