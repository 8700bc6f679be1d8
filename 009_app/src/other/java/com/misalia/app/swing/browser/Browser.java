/*
 * Builds and shows the main browser window. main queues a launcher on the Swing event thread, and
 * the injected singleton's constructor only stores its collaborators. initialize() then does the
 * setup in order: error handling, theme, fonts, proxy and network settings, server connection,
 * edition model, menus, and layout. Several fields are filled partway through initialize() and
 * read by later steps. So captions, statusBar, model and actions must be set before buildContent
 * runs, and menus before sizeWatcher.bind is called.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.common.dialogs.FileChooserHolder;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.ErrorHandler;
import com.misalia.app.common.ui.ActionBinding;
import com.misalia.app.swing.common.BrowserActions;
import com.misalia.app.swing.common.BrowserWindowListener;
import com.misalia.app.swing.common.DisplayMethodManager;
import com.misalia.app.swing.common.FrameTitleBinder;
import com.misalia.app.swing.common.IconLoader;
import com.misalia.app.swing.common.LaunchArguments;
import com.misalia.app.swing.common.LoggingSetup;
import com.misalia.app.swing.common.MenuBuilder;
import com.misalia.app.swing.common.MessageDialogListener;
import com.misalia.app.swing.common.ProcessSelector;
import com.misalia.app.swing.common.SelectionHandler;
import com.misalia.app.swing.common.StatusPanel;
import com.misalia.app.swing.common.ToolbarPanelFactory;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.swing.font.FontManager;
import com.misalia.app.swing.theme.ThemeManager;
import com.misalia.app.swing.mlgadgets.ServerConnection;
import com.misalia.app.uimodel.browser.BrowserEdition;
import com.misalia.core.resource.bundle.AppContext;
import com.misalia.core.resource.bundle.CaptionBundle;
import com.misalia.core.platform.view.PointOfView;
import com.misalia.core.platform.util.OperationResult;
import com.misalia.core.platform.prefs.PreferenceStore2;
import com.misalia.client.settings.AppSettings;
import com.misalia.client.settings.AppSettingsImpl;
import com.misalia.client.proxy.ProxySelectorWrapper;
import com.misalia.client.network.NetworkConfig;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.model.MenuHost;
import com.misalia.framework.ui.toolbar.MenuBinder;
import com.misalia.framework.ui.toolbar.ToolBarFactory;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Insets;
import java.io.File;
import java.net.ProxySelector;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

@Singleton
public final class Browser extends JFrame {


	private static final boolean DEV_MODE = false;

	static {
		LoggingSetup.initialize("browser");
	}

	public static void main(final String[] args) {
		// Queued on the event dispatch thread so the launcher creates the Swing components on the
		// thread that owns them.
		SwingUtilities.invokeLater(new BrowserLauncher(args));
	}

	private CaptionBundle captions;

	private WeakListeners actions;

	private final AppContext resourceProvider;

	private PointOfView session;

	private BrowserEdition model;

	private MenuBuilder menus;

	private final OperationResult<JFileChooser> fileChooserFactory = (OperationResult) new FileChooserHolder();

	private DialogTitle gadgets;

	private final LaunchArguments proxyConfig;


	private final ThemeManager themeManager;

	private final FontManager appearance;

	private final DisplayMethodManager sessionProvider;

	private final ToolbarPanelFactory layoutFactory;

	private final ErrorHandler errorHandler;

	private final ToolBarFactory toolBarFactory;

	JToolBar toolBar;

	private MenuBinder menu;

	private FrameTitleBinder statusBar;

	/**
	 * Only stores the collaborators and builds no components; callers must call initialize()
	 * afterwards to build and show the window.
	 */
	@Inject
	public Browser(final LaunchArguments proxyConfig,
			final ThemeManager themeManager, final FontManager appearance,
			final DisplayMethodManager sessionProvider,
			final AppContext store,
			final ToolbarPanelFactory layoutFactory,
			final ErrorHandler errorHandler,
			final ToolBarFactory toolBarFactory) {
		super();
		this.proxyConfig = proxyConfig;
		this.themeManager = themeManager;
		this.appearance = appearance;
		this.sessionProvider = sessionProvider;
		this.resourceProvider = store;
		this.layoutFactory = layoutFactory;
		this.errorHandler = errorHandler;
		this.toolBarFactory = toolBarFactory;
	}

	public void initialize() {
		// Set first so that exceptions thrown anywhere in the setup below reach the error handler.
		Thread.setDefaultUncaughtExceptionHandler(errorHandler);

		File dir = new File(PreferenceStore2.getDataDirectory(), "themes");
		// The theme is applied to the root pane before any child component is added, so the
		// components created later pick it up.
		this.themeManager.applyThemeFile(dir, getRootPane());

		this.appearance.loadSavedFonts();

		// Wraps whatever selector is currently the default rather than replacing it, adding the
		// proxy user and password from the launch arguments.
		ProxySelector.setDefault(new ProxySelectorWrapper(ProxySelector
				.getDefault(), this.proxyConfig.getProxyUser(), this.proxyConfig.getProxyPassword()));

		NetworkConfig.apply(this.proxyConfig.getNetworkOptions());

		this.setIconImage(IconLoader.BROWSER_ICON.getImage());

		final BrowserWindowListener sizeWatcher = new BrowserWindowListener(this);
		this.addComponentListener(sizeWatcher);
		sizeWatcher.setVisible(true);

		final AppContext appContext = this.sessionProvider
				.getContext();
		// Receives the login and proxy credentials from the launch arguments, together with a
		// property key and a fallback address string.
		final ServerConnection serverInstance = new ServerConnection(this,
				appContext, proxyConfig.getLoginUser(), proxyConfig
						.getLoginPassword(), proxyConfig.getProxyPassword(), proxyConfig.getProxyUser(),
				LoggingSetup.class, "server_url",
				"http://localhost:50000/ledgerhub");
		final AppSettings settings = new AppSettingsImpl(
				serverInstance, appContext);
		final Action2 reloadAction = new ActionBinding(this,
				new BrowserActions());
		final ProcessSelector currentSelector = new ProcessSelector(this,
				appContext, this.sessionProvider.getPresenterHolder());
		final MessageDialogListener typeSelector = new MessageDialogListener(this);

		final SelectionHandler listSelector = new SelectionHandler(this,
				appContext);



		// captions must be loaded before the title binder below, which takes them and the browser
		// title key.
		this.captions = appContext.getBundle(Captions.class);
		this.statusBar = new FrameTitleBinder(this,
				this.captions, Captions.DIALOG_TITLE_BROWSER);

		// The model needs both selectors in its constructor, and the selectors need the model. So
		// they are built without it and receive it through setModel just after.
		this.model = new BrowserEdition(settings,
				appContext, currentSelector,
				listSelector, typeSelector,
				this.statusBar);
		typeSelector.setModel(this.model);
		listSelector.setModel(this.model);
		// Read before buildContent because the layout factory there receives these actions.
		this.actions = this.model.getActions();
		this.buildContent(serverInstance, reloadAction);

		settings.attach(this.model);
		// Must follow buildContent, which creates menus.
		sizeWatcher.bind(this.menus.getMenu());
		ErrorHandler.install(this);

		this.validate();
		// Shown only after validate(), so the window first appears with its layout already
		// computed.
		this.setVisible(true);

	}

	/**
	 * Creates the session, dialog title and menus that buildLayout reads, then calls it. The
	 * server connection and the reload action are passed on to the layout factory.
	 */
	private void buildContent(final Action2 action, final Action2 source) {
		this.session = this.sessionProvider.getPresenterHolder();
		this.gadgets = new DialogTitle(this, this.captions,
				Captions.DIALOG_TITLE_BROWSER);
		this.menus = this.layoutFactory.create(Browser.this, this.model,
				this.actions, this.model.getToolbarSource(), action, source);
		// Clears the prefix, so until something else sets it the title binder adds nothing before
		// the browser title.
		this.statusBar.setPrefix("");
		this.buildLayout();
	}

	private void buildLayout() {
		// With DO_NOTHING_ON_CLOSE the frame does not close by itself when the user closes it.
		// Closing is left to the window listener supplied by the menus.
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.addWindowListener(this.menus.getWindowListener());

		this.menu = new BrowserMenuBinder(this);
		// The toolbar is built with the menu binder as its menu host, and the binder is then
		// attached to the edition form's gadget.
		this.toolBar = this.createToolBar(this.menu);
		this.menu.attach(this.model.getEditionForm().getFormGadget());

		this.toolBarFactory.attach(this);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(this.toolBar, BorderLayout.NORTH);
		final BrowserPanel2 topPanel = new BrowserPanel2(this,
				this.model.getEditionForm(), this.session, this.gadgets,
				this.menus, this.fileChooserFactory, true);
		// The 10-pixel left and 5-pixel right border matches the toolbar margin set in
		// createToolBar, so the panel lines up with the toolbar.
		topPanel.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 5));
		getContentPane().add(topPanel, BorderLayout.CENTER);
		getContentPane().add(new StatusPanel(this.model, this.resourceProvider),
				BorderLayout.SOUTH);

		topPanel.setMenuBarVisible(true);
		// Sizes the frame to the full screen size reported by the toolkit.
		this.setSize(this.getToolkit().getScreenSize());

		// Runs last, so listeners notified here see the finished layout.
		this.actions.notifyListeners();
	}

	private JToolBar createToolBar(MenuHost menuHost) {
		final JToolBar toolBar = this.toolBarFactory.create(Browser.this,
				menuHost);
		toolBar.setMargin(new Insets(0, 10, 0, 5));
		return toolBar;
	}

}
