/*
 * BrowserPanel lays itself out with a BorderLayout and installs two PageSwitchers, one in the
 * north and one in the center region, each registered as a listener on the model's ActionGroup.
 * The north switcher gets a FormTabActivator page and a NorthPanelActivator page. The center
 * switcher gets a MenuBarActivator as its default page and a DocumentPanelActivator page. These
 * page classes read the package-private fields directly and call back into buildMenuBar and
 * setActivePanel. buildMenuBar composes the File, Edit, Action, View and Help menus through
 * LabelUtil.createMenu, using item arrays and menuFactory items.
 */
package com.misalia.app.swing.browser;

import com.misalia.base.util.lang.Holder;
import com.misalia.base.util.log.Logger;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.ToolbarFactory;
import com.misalia.app.common.binding.FrameGadget;
import com.misalia.app.common.binding.Gadget;
import com.misalia.app.common.binding.PageSwitcher;
import com.misalia.app.common.binding.ViewContext;
import com.misalia.app.swing.action.ActionGroup;
import com.misalia.app.swing.common.MenuBarFactory;
import com.misalia.app.swing.common.MenuFactory;
import com.misalia.app.swing.document.ActionMenuBuilder;
import com.misalia.app.swing.formgadgets.ColumnResetMenu;
import com.misalia.app.swing.formgadgets.ShowFormAction;
import com.misalia.app.uimodel.application.AppModel;
import com.misalia.base.core.locale.CaptionBundle;
import com.misalia.base.core.locale.Localizer;
import com.misalia.base.util.format.StringResolver;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Provides the form selection and the document display in the browser.
 */
public final class BrowserPanel extends JPanel {
	private static final Class LOG_CLASS = BrowserPanel.class;
	private static final Logger LOGGER = new Logger(LOG_CLASS);

	/**
	 * The package-private fields are read directly by the page classes in this package, for
	 * example frame, model and settings by DocumentPanelActivator and FormTabActivator, and
	 * menuFactory by MenuBarActivator.
	 */
	final JFrame frame;

	final AppModel model;
	/**
	 * Taken from loadOnStart; PanelActivatorBase checks it and calls refreshLater on each form
	 * selection panel it builds.
	 */
	final boolean enabled;
	private final ActionGroup tabs;
	final Localizer captionFactory;
	private final CaptionBundle captionBundle;
	final StringResolver settings;
	final ToolbarFactory toolbarFactory;
	final MenuFactory menuFactory;

	/**
	 * Action for selecting another form.
	 */
	private final Gadget selectFormItem;

	/**
	 * Action for selecting the POV.
	 */
	private final Gadget selectPovItem;

	private PageSwitcher northHolder;
	private PageSwitcher centerHolder;

	/** The form selection panel currently shown in the north area. */
	private FormSelectionPanel activePanel;
	/**
	 * Null until DocumentPanelActivator.createMenuBar stores a bar here; it is overwritten each
	 * time that page builds its menu bar.
	 */
	JMenuBar menuBar;
	/**
	 * Read by both center pages: while false, their createMenuBar returns null.
	 */
	boolean menuBarVisible;
	private final Holder<JFileChooser> fileChooserHolder;

	public BrowserPanel(JFrame frame, AppModel model, StringResolver settings, ToolbarFactory toolbar, MenuFactory menu, Holder<JFileChooser> fileChooser,
			boolean loadOnStart) {
		this.frame = frame;
		this.model = model;
		this.tabs = model.getActionGroup();

		this.captionFactory = model.getLocalizer();
		this.settings = settings;
		this.captionBundle = captionFactory.getBundle(Captions.class);

		this.toolbarFactory = toolbar;
		this.menuFactory = menu;
		this.fileChooserHolder = fileChooser;
		this.enabled = loadOnStart;

		// Built once and reused by every Action menu that buildActionMenu creates.
		this.selectFormItem = new FrameGadget(frame, new ShowFormAction(frame, model, model.getFormContext(), model, captionFactory, settings));
		this.selectPovItem = new FrameGadget(frame, model.getPovAction());

		// Runs last so that tabs, frame and the other fields the pages read are already set when
		// the switchers are created.
		initLayout();
	}

	/**
	 * With no stored document menu bar, a new bar from menuFactory is returned on every call and
	 * is not kept.
	 */
	public JMenuBar getMenuBar() {
		if (menuBar == null) {
			return menuFactory.createMenuBar();
		}

		return menuBar;
	}

	/**
	 * Passing false only clears the flag; the frame's current menu bar is not changed here.
	 */
	public void setMenuBarVisible(boolean visible) {
		this.menuBarVisible = visible;
		if (visible) {
			frame.setJMenuBar(getMenuBar());
		}
	}

	/**
	 * Does nothing until a north page has built a panel and registered it through setActivePanel.
	 */
	public void refreshActivePanel() {
		if (activePanel == null) {
			return;
		}

		activePanel.updateLater();
	}

	private void initLayout() {
		setLayout(new BorderLayout());
		setBackground(Color.GRAY);

		addNorthPanel(this);
		addCenterPanel(this);
	}

	private void addNorthPanel(JPanel container) {
		// Unregisters an earlier north switcher so it stops following the action group; during
		// construction it is still null.
		if (northHolder != null) {
			tabs.removeListener(northHolder);
		}

		northHolder = new PageSwitcher(container, frame, BorderLayout.NORTH);
		tabs.addListener(northHolder);
		northHolder.addPage(new FormTabActivator(this));
		northHolder.addPage(new NorthPanelActivator(this));
	}

	void setActivePanel(FormSelectionPanel activePanel) {
		this.activePanel = activePanel;
	}

	private void addCenterPanel(JPanel container) {
		if (centerHolder != null) {
			tabs.removeListener(centerHolder);
		}

		centerHolder = new PageSwitcher(container, frame, BorderLayout.CENTER);
		tabs.addListener(centerHolder);
		// MenuBarActivator's isActive always returns true.
		centerHolder.setDefaultPage(new MenuBarActivator(this));
		centerHolder.addPage(new DocumentPanelActivator(this));
	}

	/**
	 * Menus are added in a fixed order: File, Edit, Action, View and Help; File and Action take
	 * the document panel's model as their view context.
	 */
	JMenuBar buildMenuBar(DocumentBrowserPanel panel) {
		JMenuBar bar = MenuBarFactory.create();
		bar.add(buildFileMenu(panel));
		bar.add(buildEditMenu());
		bar.add(buildActionMenu(panel.getModel()));
		bar.add(buildViewMenu());
		bar.add(buildHelpMenu());

		return bar;
	}

	private JMenu buildFileMenu(DocumentBrowserPanel panel) {
		// Each row holds either a ready menu item alone or a caption key with its gadget, and the
		// gadgets come from the given document panel; null entries sit between the groups.
		Object[][] items = { { menuFactory.createSelectAppItem() }, null, { menuFactory.createLogonItem() }, null, { "menu.preview", panel.getLeftGadget() },
				{ "menu.print", panel.getToolGadget() }, { "menu.export.to.excel", panel.getStatusGadget() }, null,
				{ "menu.notice", panel.getNoticeGadget() }, null, { buildPrintMenuItem(panel.getModel()) }, null, { menuFactory.createExitItem() } };

		return buildMenu(panel.getModel(), "menu.file", items);
	}

	private JMenu buildActionMenu(AppModel model) {
		Object[][] items = {
				{ "menu.select.form", selectFormItem },
				{ "menu.select.pov", selectPovItem },
				null,
				{ buildFormMenu() },
				null };

		JMenu menu = buildMenu(model, "menu.action", items);
		// A new ActionMenuBuilder adds its items after the fixed entries.
		createActions(model).addItems(menu);

		return menu;
	}

	private JMenu buildFormMenu() {
		return ColumnResetMenu.columnResetMenu(model.getFormGadgets(), captionFactory);
	}

	private JMenuItem buildPrintMenuItem(AppModel model) {
		// This builder is separate from the one used in the Action menu, because each
		// createActions call constructs a new one.
		ActionMenuBuilder builder = createActions(model);
		return builder.createMenuItem();
	}

	private ActionMenuBuilder createActions(AppModel model) {
		ActionMenuBuilder builder = new ActionMenuBuilder(frame, model.getFormGadgets(), settings, model, fileChooserHolder);
		return builder;
	}

	private JMenu buildViewMenu() {
		return menuFactory.createOptionMenu();
	}

	private JMenu buildHelpMenu() {
		return menuFactory.createHelpMenu();
	}

	/**
	 * Build the Edit menu.
	 */
	private JMenu buildEditMenu() {
		// The array is empty, so the Edit menu's items are only the three menuFactory items added
		// below.
		Object[][] items = { };
		JMenu menu = buildMenu("menu.edit", items);
		menu.add(menuFactory.getStopItem());
		menu.add(menuFactory.getRestartItem());
		menu.add(menuFactory.getResetItem());

		return menu;
	}

	/**
	 * Uses this panel's model as the view context, while the overload below takes the context from
	 * the caller.
	 */
	private JMenu buildMenu(String identifier, Object[][] items) {
		return LabelUtil.createMenu(model, captionBundle, identifier, items);
	}

	private JMenu buildMenu(ViewContext viewContext, String identifier, Object[][] items) {
		return LabelUtil.createMenu(viewContext, captionBundle, identifier, items);
	}

}
