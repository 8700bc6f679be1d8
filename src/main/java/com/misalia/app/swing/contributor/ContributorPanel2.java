/*
 * Builds a Swing workspace panel around a WorkspaceModel: a north toolbar, a split area of
 * captioned fields and docked pages, status tables, and a submission detail view, plus the menus
 * and toolbar buttons that drive the model's commands. The constructor takes its collaborators
 * from the caller, creates the actions, builds the layout and then activates the model. Each
 * docked region is a DockHandle registered as a listener with the model's panel manager;
 * dockPanel, undockPanel and disposeActions keep at most one registered handle per region by
 * removing the old one before replacing or clearing it. Shortcut actions made by the validate and
 * save button methods are gathered in a list that bindActions later registers against a frame.
 */
package com.misalia.app.swing.contributor;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.core.text.FormText;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.basis.kernel.data.DateTimeValue;
import com.misalia.core.data.values.SelectionItem;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.util.lang.OperationResult;
import com.misalia.core.platform.util.PendingValues;
import com.misalia.app.domain.process.record.PersonInCharge;
import com.misalia.app.domain.process.state.PackageTypeRenderer;
import com.misalia.app.domain.core.submission.SubmissionAction;
import com.misalia.app.approval.workflow.SubmissionStatus;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.mlgadgets.BaseGadget;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.ActionBar;
import com.misalia.app.common.toolkit.support.ComponentDecorator;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.ui.CaptionedField;
import com.misalia.app.common.binding.ActionBinding;
import com.misalia.app.common.binding.DockHandle;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.framework.ui.action.Action2;
import com.misalia.framework.ui.action.ShortcutAction;
import com.misalia.framework.ui.window.ShortcutRegistry;
import com.misalia.framework.ui.window.WindowContent;
import com.misalia.app.swing.guard.WeakListeners;
import com.misalia.app.swing.common.ViewFactory2;
import com.misalia.app.swing.common.MenuBuilder;
import com.misalia.app.swing.common.PrintPreviewAction;
import com.misalia.app.swing.common.PrintAction;
import com.misalia.app.swing.common.SettingsDialogFactory;
import com.misalia.app.swing.common.SettingsListModel;
import com.misalia.app.swing.document.DocumentPanelActivator;
import com.misalia.app.swing.document.ScrollSyncManager;
import com.misalia.app.swing.document.TableKind;
import com.misalia.app.swing.document.TablePanelFactory;
import com.misalia.app.swing.document.ImportExportMenuBuilder;
import com.misalia.app.uimodel.contributor.WorkspaceModel;
import com.misalia.app.uimodel.formgadgets.FormGadgetModel;
import com.misalia.framework.ui.model.MenuHost;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * The constructor is package-private, so instances are made from this package; getFormModel and
 * isActionable hand the WindowContent queries straight to the workspace model.
 */
public final class ContributorPanel2 extends BaseGadget implements WindowContent {

	/**
	 * Key handed to the save shortcut action built in addSaveButton.
	 */
	private static final String SAVE_KEY = "process.form.save";

	/**
	 * Key handed to the validate shortcut action built in addValidateButton.
	 */
	private static final String VALIDATE_KEY = "process.form.validate";

	// EDITOR TOOLBAR ICONS
	private static final Icon CANCEL_ICON = new FlatSVGIcon(ContributorPanel2.class.getClassLoader().getResource("icons/cancel.svg")).derive(16, 16);

	/**
	 * Each icon is read through the class loader once, when the class initialises, and scaled to
	 * 16 by 16 pixels; one instance is then reused on every button that shows it, for example
	 * CHECK_ICON on validate, verify and approve.
	 */
	private static final Icon CHECK_ICON = new FlatSVGIcon(ContributorPanel2.class.getClassLoader().getResource("icons/check.svg")).derive(16, 16);

	private static final Icon DIFF_ICON = new FlatSVGIcon(ContributorPanel2.class.getClassLoader().getResource("icons/diff.svg")).derive(16, 16);

	private static final Icon OPEN_EXCEL_ICON = new FlatSVGIcon(ContributorPanel2.class.getClassLoader().getResource("icons/open-excel.svg"))
			.derive(16, 16);

	private static final Icon IMPORT_ICON = new FlatSVGIcon(ContributorPanel2.class.getClassLoader().getResource("icons/import.svg")).derive(16, 16);

	private static final Icon RETURN_ICON = new FlatSVGIcon(ContributorPanel2.class.getClassLoader().getResource("icons/return.svg")).derive(16, 16);

	private static final Icon PRINT_ICON = new FlatSVGIcon(ContributorPanel2.class.getClassLoader().getResource("icons/print.svg")).derive(16, 16);

	private static final Icon SAVE_ICON = new FlatSVGIcon(ContributorPanel2.class.getClassLoader().getResource("icons/save.svg")).derive(16, 16);

	/**
	 * Parent frame passed to every ActionBinding, DockHandle, dialog and builder this panel
	 * creates.
	 */
	final JFrame frame;

	private final MenuBuilder menuItems;

	final WorkspaceModel uiModel;

	/**
	 * One ScrollSyncManager for the whole panel, handed to the editor's TablePanelFactory in
	 * createEditorPanel.
	 */
	private final ScrollSyncManager documentPanel = new ScrollSyncManager();

	private final DialogTitle toolkit;

	final PointOfView<Object, Object> bindings;

	final AppContext resources;

	/**
	 * Only passed on to ImportExportMenuBuilder when the report menu or export item is built.
	 */
	private final OperationResult<JFileChooser> fileChooserFactory;

	/**
	 * Caption bundle for the Captions class; every caption key used in this class is looked up
	 * here.
	 */
	private final CaptionBundle captions;

	/**
	 * Shared by addSubmitButton and addSubmitByDeputyButton, so both buttons run the same action
	 * and differ only in caption.
	 */
	private final Action2 submitAction;

	private final Action2 previewAction;

	private final Action2 exportAction;

	private final Action2 noticeAction;

	/**
	 * Package-visible, like printAllAction, so other classes in this package can reach it.
	 */
	final Action2 statusAction;

	final Action2 printAllAction;

	private final Action2 printAction;

	private final Action2 statusListAction;

	/**
	 * Panel supplied by the caller and placed as the lower half of the outer vertical split; the
	 * local of the same name in createBottomPanel is a different panel.
	 */
	private final JPanel bottomPanel;

	private final CaptionedField processField;

	/**
	 * Bound to two separate text fields, one in createLedgerKeyPanel and one in
	 * createLedgerKeyComparePanel.
	 */
	private final StatusColumnValue ledgerKeyField;

	/**
	 * These three are built in field initialisers, which run before the constructor body, so when
	 * their constructors receive this, uiModel, captions and the other fields assigned in the body
	 * are still null.
	 */
	private final PrefixedValue submitterField = new PrefixedValue(this);

	private final SecondValueOrNone submitterNameField = new SecondValueOrNone(this);

	private final FirstValueOrNone submittedOnField = new FirstValueOrNone(this);

	/**
	 * Taken from uiModel in the constructor; every DockHandle this class creates is added to it as
	 * a listener and removed from it again.
	 */
	private final WeakListeners panelManager;

	/**
	 * One instance shared by the compare action, the editor's TablePanelFactory and the
	 * DetailPanel.
	 */
	private final PendingValues<Object> pendingItems = new PendingValues<Object>();

	private final Action2 compareAction;

	private final SettingsDialogFactory userSettingsFactory;

	private final SettingsListModel userSettingsModel;

	/**
	 * Filled by addValidateButton and addSaveButton; bindActions registers whatever is here at the
	 * time it is called.
	 */
	private final List<ShortcutAction> actions = new ArrayList<>();

	/**
	 * Each dock field holds the handle currently registered with panelManager, or null once it has
	 * been undocked or disposed.
	 */
	private DockHandle northDock;

	private DockHandle leftDock;

	private DockHandle bottomDock;

	private DockHandle editorDock;

	/** True while a table's selection change is handled (GuardedSelectionListener). */
	boolean selecting;

	/**
	 * Order matters: fields and actions are assigned first, then the layout is built, then the
	 * model is activated.
	 */
	ContributorPanel2(final JFrame frame, WorkspaceModel uiModel, MenuBuilder menu, DialogTitle toolkit, AppContext resources, PointOfView<Object, Object> bindings,
			OperationResult<JFileChooser> fileChooserFactory, Action2 statusListAction, JPanel bottomPanel, SettingsDialogFactory userSettingsFactory, ViewFactory2 fac) {
		this.frame = frame;
		this.uiModel = uiModel;
		panelManager = uiModel.getPanelManager();
		this.menuItems = menu;
		this.toolkit = toolkit;
		this.resources = resources;
		this.bindings = bindings;
		this.fileChooserFactory = fileChooserFactory;
		this.captions = resources.getCaptionBundle(Captions.class);
		this.statusListAction = statusListAction;
		this.bottomPanel = bottomPanel;
		this.userSettingsFactory = userSettingsFactory;
		// The settings list model comes from the supplied factory for this uiModel and is used
		// later when the File menu builds the user-settings dialog.
		this.userSettingsModel = fac.createView(uiModel);

		previewAction = createPreviewAction();
		exportAction = createExportAction();
		noticeAction = createNoticeAction();

		statusAction = createStatusAction();

		printAllAction = createPrintAllAction();

		// Unlike the other menu actions, the print action is built from this panel rather than
		// wrapped in an ActionBinding.
		printAction = new StateDelegate(this);

		submitAction = new ButtonAction(frame, this, resources, uiModel.getSubmitHandler());

		processField = uiModel.createProcessField(bindings);
		ledgerKeyField = new StatusColumnValue(this);

		// The comparison object returns a value that is cast to Action2; it must exist before
		// initLayout, since createCompareButton binds it.
		compareAction = (Action2) uiModel.getFormModel().getComparison().createCompareAction(pendingItems);

		// Must follow the assignments above: through createMainSplitPanel and createTopPanel,
		// createCaptionFieldsPanel already reads processField and submitterField.
		initLayout();

		// The model is activated only after the whole layout and all bindings exist.
		this.uiModel.activate();

	}

	private Action2 createPreviewAction() {
		return new ActionBinding(frame, new PrintPreviewAction(uiModel.getFormModel(), frame, resources));
	}

	private Action2 createExportAction() {
		return new ActionBinding(frame, uiModel.getFormModel().getExcelExport());
	}

	private Action2 createStatusAction() {
		return new ActionBinding(frame, new PrintAction(uiModel.getFormModel()));
	}

	private Action2 createPrintAllAction() {
		return new ActionBinding(frame, uiModel.getPrintAllCommand());
	}

	private Action2 createNoticeAction() {
		return new ActionBinding(frame, new NoticeSettingPage(this,frame, uiModel, uiModel.getNoticeSource(), uiModel.getProcessInfo().getParticipants(), toolkit, resources, bindings));
	}

	public WorkspaceModel getUiModel(){
		return uiModel;
	}

	public boolean isFinalized(){
		return uiModel.isFinalized();
	}

	@Override
	public String getDocumentTitle() {
		return "(Document Title)";
	}

	////////////////////////////////////////////////////////////////////////////////
	// INITIALISE LAYOUT
	////////////////////////////////////////////////////////////////////////////////

	private void initLayout() {

		// The main split goes in the center; the north toolbar dock is created after it, so its
		// handle is registered last.
		setLayout(new BorderLayout());

		JPanel mainPanel = createMainSplitPanel();
		add(mainPanel, BorderLayout.CENTER);

		buildNorthToolbar();

	}

	////////////////////////////////////////////////////////////////////////////////
	// DISPOSE ACTIONS
	////////////////////////////////////////////////////////////////////////////////

	void disposeActions() {
		// Each handle is removed from panelManager and its field cleared, so a later dockPanel or
		// undockPanel sees null and skips the removal.
		panelManager.removeListener(northDock);
		northDock = null;
		panelManager.removeListener(leftDock);
		leftDock = null;
		panelManager.removeListener(bottomDock);
		bottomDock = null;
		panelManager.removeListener(editorDock);
		editorDock = null;
	}

	////////////////////////////////////////////////////////////////////////////////
	// CREATE BUTTONS
	////////////////////////////////////////////////////////////////////////////////

	private void addPrintAllButton(ActionBar bar) {
		// Trailing-aligned button for the shared printAllAction.
		bar.addButton(captions, "button.print.all", printAllAction, ActionBar.TRAILING).setIcon(PRINT_ICON);
	}

	final void addLaunchExcelButton(ActionBar bar) {
		// A fresh ActionBinding is made on each call, so each bar that gets this button has its
		// own binding around the launch command.
		bar.addButton(captions, "button.launch.excel", new ActionBinding(frame, uiModel.getLaunchExcelCommand()), ActionBar.TRAILING).setIcon(OPEN_EXCEL_ICON);
	}

	final void addValidateButton(ActionBar bar) {
		// Ctrl+K triggers this action; it is also added to the actions list so bindActions can
		// register the shortcut with a frame.
		var action = new FirstDocumentEditorBrowser(this, VALIDATE_KEY, List.<KeyStroke>of(KeyStroke.getKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_DOWN_MASK)), captions,
				"button.validate");
		// Bound to the form model before it is put on the bar.
		action.bindTo(uiModel.getFormModel());
		// Without this step bindActions would not register the Ctrl+K shortcut.
		actions.add(action);
		bar.addShortcutButton(action).setIcon(CHECK_ICON);
	}

	final void addReflectButton(ActionBar bar) {
		// Reflect and receive share IMPORT_ICON and differ only in caption and command.
		bar.addCommandButton(captions, "button.reflect", uiModel.getReflectCommand()).setIcon(IMPORT_ICON);
	}

	final void addReceiveButton(ActionBar bar) {
		bar.addCommandButton(captions, "button.receive", uiModel.getReceiveCommand()).setIcon(IMPORT_ICON);
	}

	final void addVerifyButton(ActionBar bar) {
		// Uses the same caption key as addValidateButton but runs the model's validate command,
		// not the Ctrl+K shortcut action.
		bar.addCommandButton(captions, "button.validate", uiModel.getValidateCommand()).setIcon(CHECK_ICON);
	}

	final void addSubmitButton(ActionBar bar) {
		bar.addCommandButton(captions, "button.submit", submitAction).setIcon(SAVE_ICON);
	}

	final void addSubmitByDeputyButton(ActionBar bar) {
		bar.addCommandButton(captions, "button.submit.by.deputy", submitAction).setIcon(SAVE_ICON);
	}

	final void addWithdrawButton(ActionBar bar) {
		// Withdraw and its deputy variant share the model's withdraw command; only the caption
		// differs.
		bar.addCommandButton(captions, "button.withdraw", uiModel.getWithdrawCommand()).setIcon(CANCEL_ICON);
	}

	final void addWithdrawByDeputyButton(ActionBar bar) {
		bar.addCommandButton(captions, "button.withdraw.by.deputy", uiModel.getWithdrawCommand()).setIcon(CANCEL_ICON);
	}

	final void addReturnButton(ActionBar bar) {
		bar.addCommandButton(captions, "button.return", uiModel.getReturnCommand()).setIcon(CANCEL_ICON);
	}

	final void addApproveButton(ActionBar bar) {
		bar.addCommandButton(captions, "button.approve", uiModel.getApproveCommand()).setIcon(CHECK_ICON);
	}

	final void addSaveButton(ActionBar bar) {
		// Ctrl+S triggers this action; like the validate action it goes into the actions list for
		// bindActions.
		var action = new SecondDocumentEditorBrowser(this, SAVE_KEY, List.<KeyStroke>of(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK)), captions,
				"button.save");
		action.bindTo(uiModel.getFormModel());
		actions.add(action);
		var btn = bar.addShortcutButton(action);
		// Marked as the primary button: background from the look-and-feel key, white text and a
		// bold copy of this panel's font.
		btn.setBackground(UIManager.getColor("Fp.primaryButtonColor"));
		btn.setForeground(Color.WHITE);
		btn.setFont(getFont().deriveFont(Font.BOLD));
		btn.setIcon(SAVE_ICON);
	}

	final void addStatusListButton(ActionBar bar) {
		bar.addCommandButton(captions, "button.staus.list", statusListAction).setIcon(RETURN_ICON);
	}

	////////////////////////////////////////////////////////////////////////////////
	// CREATE NORTH TOOLBAR
	////////////////////////////////////////////////////////////////////////////////

	private void buildNorthToolbar() {
		// The north dock wraps this panel itself at BorderLayout.NORTH; the four toolbar pages are
		// added in the order first, third, fourth, second.
		northDock = dockPanel(northDock, this, BorderLayout.NORTH);
		northDock.addActivator(new FirstToolbarPage(this));
		northDock.addActivator(new ThirdToolbarPage(this));
		northDock.addActivator(new FourthToolbarPage(this));
		northDock.addActivator(new SecondToolbarPage(this));
	}

	////////////////////////////////////////////////////////////////////////////////
	// CREATE CAPTIONED FIELDS PANEL
	////////////////////////////////////////////////////////////////////////////////

	private JPanel createCaptionFieldsPanel() {
		// One titled text field per entry, laid out left to right; fields and caption keys are
		// paired by index.
		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));

		CaptionedField[] fields = { processField, submitterField };
		// This local array hides the captions field, which is why the title below uses
		// this.captions to reach the bundle.
		String[] captions = { "field.caption.process", "field.caption.submitter2" };

		for (int i = 0; i < fields.length; i++) {
			final JTextField comp = new JTextField();
			comp.setOpaque(false);
			// The text field is bound to the model value, and the binding is registered with the
			// app context.
			CaptionBinder.registerBinding(resources, ComponentBinder.bindField(uiModel, comp, fields[i]));
			final TitledBorder border = new TitledBorder("");
			CaptionBinder.bindTitle(this.captions, border, captions[i]);
			// The titled border sits outside a 1 by 5 pixel empty inset, so text does not touch
			// the border.
			comp.setBorder(ComponentDecorator.compoundBorder(new Border[] { border, BorderFactory.createEmptyBorder(1, 5, 1, 5) }));
			panel.add(comp);
		}
		panel.setOpaque(false);
		return panel;
	}

	private JComponent createLedgerKeyPanel() {
		// Read-only style ledger key display, right-aligned, used in the submission detail panel.
		final JTextField comp = new JTextField();
		comp.setOpaque(false);
		CaptionBinder.registerBinding(resources, ComponentBinder.bindField(uiModel, comp, ledgerKeyField));
		final TitledBorder border = new TitledBorder("");
		CaptionBinder.bindTitle(captions, border, "field.caption.ledger.edition.key");
		comp.setBorder(ComponentDecorator.compoundBorder(new Border[] { border, BorderFactory.createEmptyBorder(1, 5, 1, 5) }));
		final JPanel base = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		base.add(comp);
		base.setOpaque(false);
		return base;
	}

	private JComponent createLedgerKeyComparePanel() {
		final JTextField comp = new JTextField();
		comp.setOpaque(false);
		// A second text field bound to the same ledgerKeyField, this one used with the compare
		// button in the editor.
		CaptionBinder.registerBinding(resources, ComponentBinder.bindField(uiModel, comp, ledgerKeyField));
		// The field has no border of its own; the titled border is put on the enclosing box, so
		// the caption spans both the field and the compare button.
		comp.setBorder(BorderFactory.createEmptyBorder());
		final JPanel internal = new JPanel();
		internal.setLayout(new BoxLayout(internal, BoxLayout.LINE_AXIS));
		internal.add(comp);
		internal.add(Box.createHorizontalStrut(20));
		internal.add(createCompareButton());
		final TitledBorder border = new TitledBorder("");
		CaptionBinder.bindTitle(captions, border, "field.caption.ledger.edition.key");
		internal.setBorder(ComponentDecorator.compoundBorder(new Border[] { border, BorderFactory.createEmptyBorder(1, 5, 1, 5) }));
		JPanel base = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		base.add(internal);
		base.setOpaque(false);
		return base;
	}

	////////////////////////////////////////////////////////////////////////////////
	// CREATE MAIN PANEL
	////////////////////////////////////////////////////////////////////////////////

	private JPanel createMainSplitPanel() {
		JPanel panel = new JPanel(new BorderLayout());

		// Left is the captioned fields plus left dock, right is the docked bottom pages; one-touch
		// arrows let the user collapse either side.
		JSplitPane topPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, createTopPanel(), createBottomPanel());
		topPanel.setDividerSize(6);
		topPanel.setBorder(BorderFactory.createEmptyBorder());
		topPanel.setOneTouchExpandable(true);
		ComponentDecorator.decorateSplitPane(topPanel);

		// Splits the horizontal pair above the caller's bottomPanel.
		JSplitPane verticalSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, topPanel, bottomPanel);
		verticalSplit.setDividerSize(4);
		verticalSplit.setBorder(BorderFactory.createEmptyBorder());

		// Based on the screen, not the frame: a 1920 pixel wide screen puts the divider at 480.
		topPanel.setDividerLocation((int) (getScreenWidth() / 4));

		// Two thirds of the screen height; with 1080 pixels the divider sits at 720.
		verticalSplit.setDividerLocation((int) (getScreenHeight() * 2 / 3));

		panel.add(verticalSplit, BorderLayout.CENTER);

		return panel;
	}

	/**
	 * Both helpers read the default toolkit's screen size each time they are called.
	 */
	private double getScreenWidth() {
		return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
	}

	private double getScreenHeight() {
		return Toolkit.getDefaultToolkit().getScreenSize().getHeight();
	}

	private JPanel createTopPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// The left dock fills the center of this panel, and its two pages are added as activators.
		leftDock = dockPanel(leftDock, panel);
		leftDock.addActivator(new LeftDockFirstPage(this));

		leftDock.addActivator(new LeftDockSecondPage(this));

		// Captioned process and submitter fields sit above the docked content.
		panel.add(createCaptionFieldsPanel(), BorderLayout.NORTH);
		return panel;
	}

	/**
	 * Package table above submission table, each getting half of any extra height; when sheet is
	 * true this pair sits above the sheet table in a further split.
	 */
	JPanel buildMainPanel(boolean sheet) {
		JPanel panel = new JPanel(new BorderLayout());
		JSplitPane subPanel = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, createPackageTablePanel(), createSubmissionTablePanel());
		subPanel.setDividerSize(4);
		subPanel.setBorder(BorderFactory.createEmptyBorder());
		subPanel.setResizeWeight(0.5);
		if (sheet) {
			JSplitPane vertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, subPanel, createSheetTablePanel());
			vertical.setDividerSize(4);
			vertical.setBorder(BorderFactory.createEmptyBorder());
			vertical.setResizeWeight(0.5);
			panel.add(vertical, BorderLayout.CENTER);
		} else {
			panel.add(subPanel, BorderLayout.CENTER);
		}
		return panel;
	}

	private JPanel createPackageTablePanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// Package table: caption-bound headers, single row selection, fixed column order, and one
		// renderer shared by SelectionItem and PackageTypeRenderer cells.
		SecondStatusTable table = new SecondStatusTable(this, uiModel.getPackageTableModel());
		String[] columns = { "table.header.package.type", "table.header.package.status" };
		CaptionBinder.bindHeaders(captions, table.getColumnModel(), columns);
		// Preferred widths of 200 and 10 make the type column far wider than the status column.
		table.getColumnModel().getColumn(0).setPreferredWidth(200);
		table.getColumnModel().getColumn(1).setPreferredWidth(10);
		ColumnRenderer renderer = new ColumnRenderer(bindings);
		table.setDefaultRenderer(SelectionItem.class, renderer);
		table.setDefaultRenderer(PackageTypeRenderer.class, renderer);
		table.setColumnSelectionAllowed(false); // 列選択
		table.setRowSelectionAllowed(true); // 行選択
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // シングルセレクト
		table.getTableHeader().setReorderingAllowed(false); // 列の入れ替えなし
		// Each table gets its own selection handler class; see the selecting flag for guarding
		// re-entry.
		table.getSelectionModel().addListSelectionListener(new FirstTableSelectionHandler(this, table));
		// Every table built here is registered with the model after its listener is attached.
		uiModel.registerTable(table);
		ComponentDecorator.decorateTable(table);
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		return panel;
	}

	private JPanel createSubmissionTablePanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// Same setup as the package table, with renderers for FormText and SubmissionStatus cells.
		FourthStatusTable table = new FourthStatusTable(this, uiModel.getSubmissionTableModel());
		String[] columns = { "table.header.submissions", "table.header.status.for.this.participant" };
		CaptionBinder.bindHeaders(captions, table.getColumnModel(), columns);
		table.getColumnModel().getColumn(0).setPreferredWidth(200);
		table.getColumnModel().getColumn(1).setPreferredWidth(10);
		ColumnRenderer renderer = new ColumnRenderer(bindings);
		table.setDefaultRenderer(FormText.class, renderer);
		table.setDefaultRenderer(SubmissionStatus.class, renderer);
		table.setColumnSelectionAllowed(false); // 列選択
		table.setRowSelectionAllowed(true); // 行選択
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // シングルセレクト
		table.getTableHeader().setReorderingAllowed(false); // 列の入れ替えなし
		table.getSelectionModel().addListSelectionListener(new SecondTableSelectionHandler(this, table));
		uiModel.registerTable(table);
		ComponentDecorator.decorateTable(table);
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		return panel;
	}

	private JPanel createSheetTablePanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// A single-column table whose renderer is registered for Object.class, so it applies to
		// any cell class without a more specific renderer.
		ThirdStatusTable table = new ThirdStatusTable(this, uiModel.getSheetTableModel());
		String[] columns = { "table.header.sheets" };
		CaptionBinder.bindHeaders(captions, table.getColumnModel(), columns);
		ColumnRenderer renderer = new ColumnRenderer(bindings);
		table.setDefaultRenderer(Object.class, renderer);
		table.setColumnSelectionAllowed(false); // 列選択
		table.setRowSelectionAllowed(true); // 行選択
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // シングルセレクト
		table.getTableHeader().setReorderingAllowed(false); // 列の入れ替えなし
		table.getSelectionModel().addListSelectionListener(new ThirdTableSelectionHandler(this, table));
		uiModel.registerTable(table);
		ComponentDecorator.decorateTable(table);
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
		panel.add(new JScrollPane(table), BorderLayout.CENTER);
		return panel;
	}

	private JPanel createBottomPanel() {
		// This local hides the bottomPanel field; the field is the caller's panel used in
		// createMainSplitPanel, this one is the right side of the horizontal split.
		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomDock = dockPanel(bottomDock, bottomPanel);
		// Three pages are added to the bottom dock: simple, edit and view.
		bottomDock.addActivator(new SimplePanelPage(this));

		bottomDock.addActivator(new EditPanelPage(this));
		bottomDock.addActivator(new ViewPanelPage(this));

		return bottomPanel;
	}

	final boolean isEditable() {
		return !isReadOnly();
	}

	/**
	 * Read-only when the model is locked or closed; isEditable is its negation.
	 */
	final boolean isReadOnly() {
		return uiModel.isLocked() || uiModel.isClosed();
	}

	final JPanel createEditorPanel() {
		JPanel table = new JPanel(new BorderLayout());

		JPanel editor = new JPanel(new BorderLayout());
		// Replaces any existing editor handle, removing the old one from panelManager first.
		editorDock = dockPanel(editorDock, editor);
		// The editor table gets the shared ScrollSyncManager and pendingItems, with the primary
		// table kind and a final false flag.
		editorDock.addActivator(new TablePanelFactory("Contributor-basicEditorPanelActivator", frame, documentPanel, uiModel.getFormModel(), TableKind.PRIMARY_TABLE, toolkit, resources,
				bindings, pendingItems, false));
		editorDock.addActivator(new DocumentPanelActivator(uiModel.getFormModel(), resources));
		editor.setBorder(BorderFactory.createEmptyBorder());

		// Ledger key with the compare button on top, docked editor below.
		table.add(createLedgerKeyComparePanel(), BorderLayout.NORTH);
		table.add(editor, BorderLayout.CENTER);
		return table;
	}

	final JPanel createViewerPanel() {
		// Removes and clears the editor handle, so only one of the editor or viewer panel holds
		// the editorDock at a time.
		editorDock = undockPanel(editorDock);
		// The viewer gets the same ledgerKeyField, panelManager and pendingItems as the rest of
		// this panel.
		return new DetailPanel(uiModel.getFormModel(), ledgerKeyField, uiModel.getDetailModel(), frame, resources, toolkit, bindings, panelManager, uiModel, pendingItems);
	}

	private JButton createCompareButton() {
		// Button bound through ComponentBinder to the compare action created in the constructor.
		JButton prop = new JButton();
		ComponentBinder.bindButton(uiModel, prop, compareAction);
		prop.setIcon(DIFF_ICON);
		CaptionBinder.bindText(captions, prop, "button.compare");
		return prop;
	}

	final JPanel createSubmissionDetailPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// Ledger key on top; below, submitter fields and history in one pane, split from the
		// comment area.
		panel.add(createLedgerKeyPanel(), BorderLayout.NORTH);
		JPanel sub = new JPanel(new BorderLayout());
		sub.add(createSubmitterFieldsPanel(), BorderLayout.NORTH);
		sub.add(createHistoryPanel(), BorderLayout.CENTER);
		JSplitPane outer = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, sub, createCommentPanel());

		outer.setDividerSize(1);
		outer.setBorder(BorderFactory.createEmptyBorder());
		panel.add(outer, BorderLayout.CENTER);

		// Two fifths of screen height; with 1080 pixels the divider starts at 432.
		outer.setDividerLocation((int) (getScreenHeight() * 2 / 5));

		return panel;
	}

	/**
	 * Two label and field rows, submitter name and submission date, each field bound to its own
	 * value object.
	 */
	private JPanel createSubmitterFieldsPanel() {
		JTextField comp1 = new JTextField();
		comp1.setOpaque(false);
		CaptionBinder.registerBinding(resources, ComponentBinder.bindField(uiModel, comp1, submitterNameField));
		JLabel label1 = CaptionBinder.createLabel(comp1, captions, "field.caption.submitter");
		JTextField comp2 = new JTextField("(NONE)");
		comp2.setOpaque(false);
		CaptionBinder.registerBinding(resources, ComponentBinder.bindField(uiModel, comp2, submittedOnField));
		JLabel label2 = CaptionBinder.createLabel(comp2, captions, "field.caption.submitted.on");
		// The original text field border is wrapped between two 5 pixel empty borders.
		comp1.setBorder(ComponentDecorator.compoundBorder(new Border[] { BorderFactory.createEmptyBorder(5, 5, 5, 5), comp1.getBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5) }));
		label1.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		comp2.setBorder(ComponentDecorator.compoundBorder(new Border[] { BorderFactory.createEmptyBorder(5, 5, 5, 5), comp2.getBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5) }));
		label2.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		// Labels get a tenth of the grid width and fields the rest.
		return ComponentDecorator.createFormGrid(new double[] { .1, .9 }, new Component[][] { { label1, comp1 }, { label2, comp2 } });
	}

	private JPanel createHistoryPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// History table with four columns: actor, person in charge, action, date and time.
		FirstStatusTable table = new FirstStatusTable(this, uiModel.getHistoryTableModel());
		String[] columns = { "table.header.actor.participant", "table.header.person.in.charge", "table.header.submission.action", "table.header.date.time" };
		CaptionBinder.bindHeaders(captions, table.getColumnModel(), columns);
		table.getColumnModel().getColumn(0).setPreferredWidth(100);
		// Only the first column states a preferred width; the other three ask for 0.
		table.getColumnModel().getColumn(1).setPreferredWidth(0);
		table.getColumnModel().getColumn(2).setPreferredWidth(0);
		table.getColumnModel().getColumn(3).setPreferredWidth(0);
		ColumnRenderer renderer = new ColumnRenderer(bindings);
		table.setDefaultRenderer(SelectionItem.class, renderer);
		table.setDefaultRenderer(PersonInCharge.class, renderer);
		table.setDefaultRenderer(SubmissionAction.class, renderer);
		table.setDefaultRenderer(DateTimeValue.class, renderer);
		table.setColumnSelectionAllowed(false); // 列選択
		table.setRowSelectionAllowed(true); // 行選択
		table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION); // シングルセレクト
		table.getTableHeader().setReorderingAllowed(false); // 列の入れ替えなし
		table.getSelectionModel().addListSelectionListener(new RowChangeListener(this, table));
		uiModel.registerTable(table);
		ComponentDecorator.decorateTable(table);
		table.setShowHorizontalLines(false);
		// Unlike the other tables, the history table shows vertical grid lines.
		table.setShowVerticalLines(true);
		JScrollPane scroll = new JScrollPane(table);
		scroll.setBorder(ComponentDecorator.compoundBorder(new Border[] { BorderFactory.createEmptyBorder(5, 5, 5, 5), scroll.getBorder() }));
		panel.add(scroll, BorderLayout.CENTER);
		// The label is created for the table, and placed above its scroll pane.
		JLabel label = CaptionBinder.createLabel(table, captions, "field.caption.history.table");
		label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.add(label, BorderLayout.NORTH);
		return panel;
	}

	private JPanel createCommentPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		JTextArea textArea = new JTextArea();
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		// Word-wrapped comment area bound to the model's comment document.
		ComponentBinder.bindTextArea(uiModel, textArea, uiModel.getCommentDocument());
		JScrollPane scroll = new JScrollPane(textArea);
		scroll.setBorder(ComponentDecorator.compoundBorder(new Border[] { BorderFactory.createEmptyBorder(5, 5, 5, 5), scroll.getBorder(), BorderFactory.createEmptyBorder(5, 5, 5, 5) }));
		panel.add(scroll, BorderLayout.CENTER);
		JLabel label = CaptionBinder.createLabel(scroll, captions, "field.caption.comment");
		label.setBorder(BorderFactory.createEmptyBorder(5, 5, 1, 5));
		panel.add(label, BorderLayout.NORTH);
		return panel;
	}

	////////////////////////////////////////////////////////////////////////////////
	// CREATE MENUBAR
	////////////////////////////////////////////////////////////////////////////////

	JMenuBar createMenuBar() {

		// Short menu bar: File, Window and Help; createFullMenuBar adds Edit and Report between
		// them.
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(menuItems.createWindowMenu());
		menuBar.add(menuItems.createHelpMenu());
		return menuBar;
	}

	final JMenuBar createFullMenuBar() {
		JMenuBar menuBar = new JMenuBar();
		menuBar.add(createFileMenu());
		menuBar.add(createEditMenu());
		menuBar.add(createReportMenu());
		menuBar.add(menuItems.createWindowMenu());
		menuBar.add(menuItems.createHelpMenu());
		return menuBar;
	}

	private JMenu createFileMenu() {
		// Each row is either one prebuilt menu item or a caption key paired with its action; null
		// rows sit between the groups.
		Object[][] items = new Object[][] { new Object[] { menuItems.createNewMenuItem() }, null, new Object[] { menuItems.createOpenMenuItem() }, null, new Object[] { "menu.preview", previewAction },
				new Object[] { "menu.print", printAction }, new Object[] { "menu.export.to.excel", exportAction }, null, new Object[] { "menu.notice", noticeAction },
				null, new Object[] { createExportMenuItem() }, null,
				new Object[] { "menu.user.settings", userSettingsFactory.createDialog("", frame, bindings, userSettingsModel) }, null,
				new Object[] { menuItems.createExitMenuItem() }, };
		return buildMenu(getUiModel(), "menu.file", items);
	}

	private JMenu createEditMenu() {
		// Built from an empty item array, then cut, copy and paste are appended directly.
		JMenu menu = buildMenu("menu.edit", new Object[][] {});
		menu.add(menuItems.createCutMenuItem());
		menu.add(menuItems.createCopyMenuItem());
		menu.add(menuItems.createPasteMenuItem());
		return menu;
	}

	private JMenu createReportMenu() {
		// Each call makes a new ImportExportMenuBuilder, so the report menu and the export item
		// come from separate builders.
		return createMenuFactory().createMenu();
	}

	private JMenuItem createExportMenuItem() {
		return createMenuFactory().createMenuItem();
	}

	private ImportExportMenuBuilder createMenuFactory() {
		return new ImportExportMenuBuilder(frame, uiModel.getFormModel(), bindings, uiModel, fileChooserFactory);
	}

	/**
	 * This overload takes the menu host explicitly; the one below uses uiModel.
	 */
	private JMenu buildMenu(MenuHost source, String title, Object[][] items) {
		return CaptionBinder.createMenu(source, captions, title, items);
	}

	private JMenu buildMenu(String title, Object[][] items) {
		return CaptionBinder.createMenu(uiModel, captions, title, items);
	}

	private DockHandle dockPanel(DockHandle current, JPanel dockedPanel) {
		return dockPanel(current, dockedPanel, BorderLayout.CENTER);
	}

	/**
	 * Keeps one registered handle per region: the old one is removed from panelManager before the
	 * new one is made and added.
	 */
	private DockHandle dockPanel(DockHandle current, JPanel dockedPanel, String position) {
		if (current != null) {
			panelManager.removeListener(current);
		}
		// The new handle wraps the given panel at the given BorderLayout position and belongs to
		// the frame.
		DockHandle result = new DockHandle(dockedPanel, frame, position);
		panelManager.addListener(result);
		return result;
	}

	/**
	 * Unregisters the handle if there is one and returns null for the caller to store.
	 */
	private DockHandle undockPanel(DockHandle current) {
		if (current != null) {
			panelManager.removeListener(current);
		}
		return null;
	}

	boolean loaded = false;

	/**
	 * Registers each collected shortcut action with the shared ShortcutRegistry for the given
	 * frame, so it must run after the validate and save buttons are added.
	 */
	public void bindActions(JFrame frame) {
		for (ShortcutAction action : actions) {
			ShortcutRegistry.getInstance().register(frame, action);
		}

	}

	/**
	 * Same form model the actions and tables above are built from.
	 */
	@Override
	public FormGadgetModel getFormModel() {
		return uiModel.getFormModel();
	}

	/**
	 * Delegates to the workspace model.
	 */
	@Override
	public boolean isActionable() {
		return uiModel.isActionable();
	}

}
