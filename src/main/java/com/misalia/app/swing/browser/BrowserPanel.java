package com.misalia.app.swing.browser;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.codec.Supplier;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.common.ui.FrameAction;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.app.swing.common.AppMenuBar;
import com.misalia.app.swing.document.ActionMenuBuilder;
import com.misalia.app.swing.formgadgets.FormSelectAction;
import com.misalia.app.swing.formgadgets.ResetMenus;
import com.misalia.app.uimodel.edition.EditionModel;

import java.awt.BorderLayout;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * A user panel with form and report modes.
 *
 */
public class BrowserPanel extends JPanel {

	/**
	 * When menuBar is null, each call creates a new bar, and this method does not keep it.
	 */
	public JMenuBar getMenuBar() {
		if(menuBar==null)
			 		return menuProvider.createMenuBar();
		return menuBar;
	}

	/**
	 * A bar is installed on the frame only when turning the menu on. Passing false leaves any bar
	 * already on the frame in place.
	 */
	public void setMenuVisible(boolean b) {
		menuVisible = b;
		if( b ) {
			JMenuBar bar = getMenuBar();
			frame.setJMenuBar(bar);
		}
	}

	/**
	 * Does nothing until a mode panel is current. Otherwise the refresh is queued on the event
	 * thread.
	 */
	public void refreshCurrentMode() {
		if (currentMode==null)
			return ;
		currentMode.scheduleConditionalRefresh();
	}

	private NavigationPanel northPanel;
	private NavigationPanel centerPanel;
	private final VetoChain panelStack;
	private AbstractBrowserPanel currentMode;
	final JFrame frame;
	final CaptionBundle captions;
	final BundleLoader translatorFactory;
	final ViewContext translator;
	boolean reportMode = false;
	final EditionModel uiModel;
	final AppMenuBar menuProvider;
	private final Supplier<JFileChooser> fileChooserHolder;
	final FormBuilder gadgetFactory;
	boolean menuVisible;
	JMenuBar menuBar;
	final boolean readOnly;

	/*
	 * The members that the browser panel's pages (FormTabActivator, DocumentPanelActivator,
	 * MenuBarActivator) read; no constructor of this panel sets them.
	 */
	com.misalia.app.uimodel.application.AppModel model;
	/** Whether the form panels refresh as soon as they are built. */
	boolean enabled;
	com.misalia.basis.locale.caption.Localizer captionFactory;
	com.misalia.basis.util.text.StringResolver settings;
	com.misalia.app.common.mlgadgets.ToolbarFactory toolbarFactory;
	com.misalia.app.swing.common.MenuFactory menuFactory;
	boolean menuBarVisible;
	private FormSelectionPanel activePanel;

	/*
	 * The members that the browser panel's header, tabs and notice action (ValidateSavePanel,
	 * EditorTab, ViewerTab, ExecutionNoticeAction) read.
	 */
	static final javax.swing.Icon CHECK_ICON = new com.formdev.flatlaf.extras.FlatSVGIcon(
		BrowserPanel.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);
	static final javax.swing.Icon SAVE_ICON = new com.formdev.flatlaf.extras.FlatSVGIcon(
		BrowserPanel.class.getClassLoader().getResource("icons/save.svg")).derive(16, 16);
	/** The captions' context of the header's buttons: the translator factory. */
	final BundleLoader localizer;
	/** The actions of the header, whose shortcuts {@link #registerShortcuts} registers. */
	final java.util.List<com.misalia.framework.ui.action.ActionItem> actionList = new java.util.ArrayList<>();
	private final com.misalia.app.swing.document.DocumentSynchronizer documentState =
		new com.misalia.app.swing.document.DocumentSynchronizer();
	private final com.misalia.basis.util.lang.Sink<Object> selectionTracker = new com.misalia.basis.util.lang.Sink<>();
	private NavigationPanel editorPanel;

	/**
	 * The editor of the document (the editor tab): the form's table, or its loading page while it
	 * loads. The previous editor's panel stops following the dispatcher first.
	 */
	JPanel createEditorPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		if (editorPanel != null) panelStack.removeListener(editorPanel);
		editorPanel = new NavigationPanel(panel, frame, BorderLayout.CENTER);
		panelStack.addListener(editorPanel);
		editorPanel.addSource(new com.misalia.app.swing.document.TablePanelFactory(
			"Browser-basicEditorPanelActivator", frame, documentState, uiModel.getEditionForm(),
			com.misalia.app.swing.document.TableKind.PRIMARY_TABLE, gadgetFactory,
			translatorFactory, translator, selectionTracker, true));
		editorPanel.addSource(new com.misalia.app.swing.document.LoadingPanel(
			uiModel.getEditionForm(), translatorFactory));
		editorPanel.refresh();
		return panel;
	}

	/**
	 * The viewer of the edition (the viewer tab): the primary document panel of the edition's form;
	 * the editor's panel stops following the dispatcher.
	 */
	JPanel createViewerPanel() {
		if (editorPanel != null) panelStack.removeListener(editorPanel);
		editorPanel = null;
		return new CaptionedEditionPanel(uiModel.getEditionForm(), uiModel.getPrimaryView(),
			uiModel.getSecondaryView(), frame, translatorFactory, gadgetFactory, translator,
			panelStack, uiModel, selectionTracker);
	}

	/** Registers the shortcuts of the header's actions with the frame. */
	void registerShortcuts(JFrame parent) {
		for (com.misalia.framework.ui.action.ActionItem action : actionList) {
			if (action instanceof com.misalia.framework.ui.action.ShortcutAction) {
				com.misalia.framework.ui.window.ShortcutRegistry.getInstance().register(parent,
					(com.misalia.framework.ui.action.ShortcutAction) action);
			}
		}
	}

	/*
	 * The document actions of the browser panel, whose file menu BrowserPanel2 builds; each call
	 * makes a new action over the edition's form.
	 */
	/** The print preview of the edition's form. */
	ButtonAction getPrimaryAction() {
		return new FrameAction(frame, new com.misalia.app.swing.common.PrintPreviewAction(
			uiModel.getEditionForm(), frame, translatorFactory));
	}

	/** The print of the edition's form. */
	ButtonAction getSecondaryAction() {
		return new FrameAction(frame,
			new com.misalia.app.swing.common.PrintAction(uiModel.getEditionForm()));
	}

	/** The export of the edition's form. */
	ButtonAction getTertiaryAction() {
		return new FrameAction(frame, uiModel.getEditionForm().createWriteTask());
	}

	/** The notices of the edition, after the form selection. */
	ButtonAction getNoticeAction() {
		return new com.misalia.app.swing.notice.NoticeListAction(frame, uiModel, uiModel,
			formAction, translatorFactory, translator);
	}

	void setActivePanel(FormSelectionPanel activePanel) {
		this.activePanel = activePanel;
	}

	/** The menu bar of a browser panel's document page: the menu factory's bar. */
	JMenuBar buildMenuBar(DocumentBrowserPanel panel) {
		return menuFactory.createMenuBar();
	}

	public BrowserPanel(
		JFrame frame,
		EditionModel uiModel,
		ViewContext translator,
		FormBuilder gadgetFactory,
		AppMenuBar menuProvider,
		Supplier<JFileChooser> fileChooserHolder,
		boolean readOnly) {
		this.frame = frame;
		this.uiModel = uiModel;
		this.panelStack = uiModel.getDispatcher();
		// The translator factory comes from the model's context and must be set before the
		// captions are loaded from it.
		this.translatorFactory = uiModel.getBundleLoader();
		this.localizer = translatorFactory;
		this.translator = translator;
		captions = translatorFactory.getBundle(Captions.class);
		this.gadgetFactory = gadgetFactory;
		this.menuProvider = menuProvider;
		this.fileChooserHolder = fileChooserHolder;
		this.readOnly = readOnly;
		// Both actions are assigned before initLayout, so the sources registered there never see
		// them as null.
		formAction =
			new FrameAction(frame,
				new FormSelectAction(frame, uiModel,
					uiModel.getFormContext(), uiModel, translatorFactory,
						translator));
		paramAction = new FrameAction(frame, uiModel.getPointOfViewAction());
		initLayout();
	}

	private final ButtonAction formAction;
	private final ButtonAction paramAction;

	/*
	 * The members of the one-form browser panel, which the contributor's process panel extends: the
	 * form with its ledger list and its gadget; the form's slot follows the browser's action set,
	 * and the callback is told of each document the form shows. This panel has no form and report
	 * modes, so their members stay null.
	 */
	com.misalia.app.uimodel.formgadgets.DocumentFormModel formModel;
	com.misalia.app.common.ui.ViewSettings viewSettings;
	com.misalia.app.uimodel.editor.LedgerListModel ledgerListModel;
	com.misalia.app.swing.action.WeakListenerSet browserActionSet;
	com.misalia.app.uimodel.formgadgets.FormGadgetModel formGadget;
	com.misalia.basis.util.lang.Callback<Object> onDocumentChanged;
	/** The share of the height that the tool panel takes as the panel grows (0: none). */
	double toolPanelWeight;
	private com.misalia.app.common.panel.PanelSlot formSlot;
	private Object shownDocument;

	/**
	 * The one-form panel: the form's table, or its loading page while it loads, above the tool
	 * panel. The subclass builds the layout (buildLayout) once every reference is stored.
	 */
	protected BrowserPanel(
		com.misalia.app.uimodel.formgadgets.DocumentFormModel model,
		com.misalia.app.common.ui.ViewSettings settings,
		com.misalia.app.uimodel.editor.LedgerListModel ledgerListModel,
		JFrame frame,
		com.misalia.basis.i18n.locale.LocaleContext ui,
		com.misalia.app.common.mlgadgets.FormRegistry formRegistry,
		com.misalia.basis.util.collections.Translator<Object, Object> cache,
		com.misalia.app.swing.action.WeakListenerSet browserActionSet,
		com.misalia.app.uimodel.formgadgets.FormGadgetModel formGadget,
		com.misalia.basis.util.lang.Callback<Object> onDocumentChanged,
		boolean readOnly,
		double toolPanelWeight) {
		this.frame = frame;
		this.formModel = model;
		this.viewSettings = settings;
		this.ledgerListModel = ledgerListModel;
		this.translatorFactory = ui;
		this.localizer = ui;
		this.translator = cache instanceof ViewContext ? (ViewContext) cache : cache::translate;
		this.captions = ui.getBundle(Captions.class);
		this.gadgetFactory = formRegistry;
		this.browserActionSet = browserActionSet;
		this.formGadget = formGadget;
		this.onDocumentChanged = onDocumentChanged;
		this.readOnly = readOnly;
		this.toolPanelWeight = toolPanelWeight;
		this.uiModel = null;
		this.panelStack = null;
		this.menuProvider = null;
		this.fileChooserHolder = null;
		this.formAction = null;
		this.paramAction = null;
		// Every change of the form is looked at; the callback hears only of another document.
		model.addModifiedListener(changed -> {
			if (model.getDocument() != shownDocument) {
				shownDocument = model.getDocument();
				onDocumentChanged.invoke(shownDocument);
			}
		});
	}

	/**
	 * Lays out the one-form panel: the form's slot, which follows the browser's action set, over
	 * the tool panel that createToolPanel makes.
	 */
	protected void buildLayout() {
		setLayout(new BorderLayout());
		JPanel editor = new JPanel(new BorderLayout());
		if (formSlot != null) browserActionSet.unregister(formSlot);
		formSlot = new com.misalia.app.common.panel.PanelSlot(editor, frame, BorderLayout.CENTER);
		browserActionSet.register(formSlot);
		formSlot.addProvider(new com.misalia.app.swing.document.TablePanelFactory(
			"Browser-basicEditorPanelActivator", frame, documentState, formGadget,
			com.misalia.app.swing.document.TableKind.PRIMARY_TABLE, gadgetFactory,
			translatorFactory, translator, selectionTracker, readOnly));
		formSlot.addProvider(new com.misalia.app.swing.document.LoadingPanel(formGadget, translatorFactory));
		formSlot.refresh();
		javax.swing.JSplitPane split = new javax.swing.JSplitPane(javax.swing.JSplitPane.VERTICAL_SPLIT, true,
			editor, createToolPanel());
		split.setResizeWeight(1d - toolPanelWeight);
		add(split, BorderLayout.CENTER);
	}

	/** The tool panel below the form: the default one unless a subclass makes another. */
	protected JPanel createToolPanel() {
		return createDefaultToolPanel();
	}

	/** The default tool panel: the form's ledger list, to choose the ledger from. */
	protected JPanel createDefaultToolPanel() {
		javax.swing.JComboBox box = new javax.swing.JComboBox<>();
		com.misalia.app.common.binding.ComponentBinder.bindComboBox(ledgerListModel, box, ledgerListModel.getView());
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(box, BorderLayout.NORTH);
		panel.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return panel;
	}

	/**
	 * The north navigation panel holds the form and report mode tabs. The center panel holds the
	 * mode content, with the menu-bar tab as its default.
	 */
	private void initLayout() {
		setLayout(new BorderLayout());
		showNorthPanel(this);
		showCenterPanel(this);
	}

	/**
	 * The old listener is removed before the new one is added, so replacing does not leave two
	 * north listeners on the dispatcher.
	 */
	private void showNorthPanel(JPanel panel) {
		if (northPanel != null) panelStack.removeListener(northPanel);
		northPanel =
			new NavigationPanel(panel, frame, BorderLayout.NORTH);
		panelStack.addListener(northPanel);
		northPanel.addSource(new FormModeTab(this));
		northPanel.addSource(new ReportModeTab(this));
	}

	void setCurrentMode(AbstractBrowserPanel object) {
		this.currentMode = object;
	}

	private void showCenterPanel(JPanel panel) {
		if (centerPanel != null) panelStack.removeListener(centerPanel);
		centerPanel =
			new NavigationPanel(panel, frame, BorderLayout.CENTER);
		panelStack.addListener(centerPanel);
		centerPanel.setDefaultSource(new BrowserMenuBarTab(this));
		centerPanel.addSource(new ModePanelSource(this));

	}

	/**
	 * Menu order is File, Edit, Action, View, Tools.
	 */
	JMenuBar createMenuBar(DocumentBrowserPanel documentPanel) {
		JMenuBar menubar =
			new JMenuBar();
		menubar.add(createFileMenu(documentPanel));
		menubar.add(createEditMenu());
		menubar.add(createActionMenu(documentPanel.getUiModel()));
		menubar.add(createViewMenu());
		menubar.add(createToolsMenu());
		return menubar;
	}

	private JMenu createFileMenu(DocumentBrowserPanel documentPanel) {
		// Rows mix ready-made items with caption-key and action pairs. Null rows are passed
		// through to LabelBinder.createMenu.
		Object[][] menuEntries =
			new Object[][] { { menuProvider.createOpenItem()}, null,
				{ menuProvider.createCloseItem()}, null,
				{ "menu.preview", documentPanel.getFileAction()},
				{ "menu.print", documentPanel.getPrintAction()},
				{ "menu.export.to.excel", documentPanel.getExportAction()},
				null,
				{ "menu.notice", documentPanel.getBrowseAction()}, null,
				{ createSelectionItem(documentPanel.getUiModel())}, null,
				{ menuProvider.createSettingsItem()}, null,
				{ menuProvider.createExitItem()}, };
		return createMenuFor(documentPanel.getUiModel(), "menu.file", menuEntries);
	}

	private JMenu createActionMenu(EditionModel uiModel) {
		Object[][] menuEntries =
			new Object[][] {
				{ "menu.select.form", formAction },
				{ "menu.select.pov", paramAction}, null,
				{ createFormMenu()}, null,
				};
		final JMenu menu = createMenuFor(uiModel, "menu.action", menuEntries);


		// Import and export items are appended after the table-built entries.
		ActionMenuBuilder actions= createDocumentActions(uiModel) ;
		actions.addImportExportItems(menu);

		return menu;
	}

	private JMenu createFormMenu() {
		return ResetMenus.createResetMenu(uiModel.getEditionForm(),translatorFactory );
	}

	private JMenuItem createSelectionItem(EditionModel uiModel) {
		// A new ActionMenuBuilder is created on every call.
		ActionMenuBuilder documentActions =
			createDocumentActions(uiModel);
		return documentActions.createTranslationTablesItem();
	}

	private ActionMenuBuilder createDocumentActions(EditionModel uiModel) {
		return new ActionMenuBuilder(frame,
				uiModel.getEditionForm(), translator, uiModel, fileChooserHolder);
	}

	private JMenu createViewMenu() {
		return menuProvider.createViewMenu();
	}

	private JMenu createToolsMenu() { 
		return menuProvider.createToolsMenu();
	}

	private JMenu createEditMenu() {
		// Created from an empty table, then filled directly with cut, copy and paste.
		JMenu dj = createMenu("menu.edit", new Object[][] {});
		{
			dj.add(menuProvider.createCutItem());
			dj.add(menuProvider.createCopyItem());
			dj.add(menuProvider.createPasteItem());
		}
		return dj;
	}

	private JMenu createMenu(final String key, Object[][] menuEntries) {
		// Binds the menu to uiModel, whereas createMenuFor binds it to the owner it is given.
		return LabelBinder.createMenu(uiModel, captions, key, menuEntries);
	}

	private JMenu createMenuFor(Binding panelOwner, String key,
		Object[][] menuEntries) {
		return LabelBinder.createMenu(panelOwner, captions, key, menuEntries);
	}

}
