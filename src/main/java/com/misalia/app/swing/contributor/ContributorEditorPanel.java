/*
 * Builds the Swing editor panel for one contributor model. The main area splits into a left
 * navigation region, a right region and a bottom panel that the caller supplies, and a second
 * navigation region sits along the south edge. The constructor first obtains every action that the
 * toolbars and menus use, most of them wrapped in an ActionWrapper tied to the frame. It then
 * builds the layout and finally asks the model to notify its listeners. Regions whose content
 * switches are NavigationPanel objects registered in the model's VetoChain, and replaceViewAt,
 * releaseView and releaseViews keep that registry matched to the views held in the four view
 * fields. Tab, table and value helper classes are handed this panel, which exposes package-visible
 * fields and builders such as createTablesPanel, createDetailsPanel and the add...Button methods.
 */
package com.misalia.app.swing.contributor;

import com.misalia.app.core.model.user.User;
import com.misalia.app.domain.model.workflow.ActionType;
import com.misalia.app.model.core.workflow.PackageStatus;
import com.misalia.app.approval.workflow.SubmissionStatus;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.BackupAction;
import com.misalia.app.common.mlgadgets.BasePanel;
import com.misalia.app.common.mlgadgets.ToolbarBuilder;
import com.misalia.app.common.binding.ActionWrapper;
import com.misalia.app.common.ui.Binding;
import com.misalia.app.common.ui.ButtonAction;
import com.misalia.app.common.ui.NavigationPanel;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.swing.common.Icons;
import com.misalia.app.swing.common.PrintPreviewAction;
import com.misalia.app.swing.common.ExportAction;
import com.misalia.app.swing.common.DialogFactory;
import com.misalia.app.swing.common.StandardMenuFactory;
import com.misalia.app.swing.document.DocumentSynchronizer;
import com.misalia.app.swing.document.LoadingPanel;
import com.misalia.app.swing.document.TableKind;
import com.misalia.app.swing.document.TablePanelFactory;
import com.misalia.app.swing.document.ActionMenuBuilder;
import com.misalia.app.swing.action.VetoChain;
import com.misalia.basis.kernel.data.DateTimeValue;
import com.misalia.basis.model.data.KeyedValue;
import com.misalia.base.model.dimension.MemberRef;
import com.misalia.basis.ui.Displayable;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.basis.util.lang.Sink;
import com.misalia.basis.util.codec.Supplier;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Toolkit;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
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
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Final, with a package-private constructor, so only classes in this package can create it; the
 * unchecked warnings are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public final class ContributorEditorPanel extends BasePanel {

    /**
     * Source of the captions bundle loaded in the constructor; it is also passed to every
     * LabelBinder.attach call and to most wrapped actions.
     */
    final com.misalia.basis.resource.bundle.BundleLoader messages;
    private final StandardMenuFactory menuBar;
    final JFrame frame;
    private final com.misalia.app.common.mlgadgets.FormBuilder controller;
    /**
     * The contributor UI model that every binding, table model, menu and action in this panel is
     * drawn from; it is also the Binding used for the file menu.
     */
    final com.misalia.app.uimodel.contributor.ContribUiModel model;
    /**
     * Created once per panel and handed only to the basic editor's TablePanelFactory.
     */
    private final DocumentSynchronizer document = new DocumentSynchronizer();
    /**
     * Shared by every RowRenderer, by the process display value, by the notice panel and by the
     * menu builders.
     */
    final com.misalia.basis.util.view.ViewContext<Object, Object> cellRenderer;
    private final Supplier<JFileChooser> fileChooserProvider;
    private final com.misalia.framework.ui.caption.CaptionBundle captions;
    /**
     * Holds the model's refresh action wrapped for the frame; addLaunchExcelButton shows it under
     * the button.launch.excel caption.
     */
    private final ButtonAction launchExcelAction;
    private final ButtonAction submitAction;
    private final ButtonAction validateAction;
    private final ButtonAction previewAction;
    /**
     * Assigned from createLaunchExcelAction, so it wraps the form gadgets' launch-Excel action;
     * the export toolbar button and the export menu entry share this one instance.
     */
    private final ButtonAction exportAction;
    private final ButtonAction noticeAction;
    /**
     * Assigned from createPrintAction, which wraps an ExportAction over the form gadgets; it backs
     * addPrintButton.
     */
    final ButtonAction printAction;
    /**
     * Assigned from createValidateAction, which wraps the model's editor; addPrintDocumentButton
     * shows it under the same button.print caption as printAction.
     */
    final ButtonAction printDocumentAction;
    /**
     * A SwitchingTask built from this panel; it backs only the print entry of the file menu.
     */
    private final ButtonAction printMenuAction;
    private final ButtonAction statusListAction;
    private final JPanel bottomPanel;
    /**
     * Display value created by the model from cellRenderer; it is the first of the two text fields
     * in the process row.
     */
    private final ObservableValue processField;
    /**
     * Bound twice, in the ledger-key panel and in the compare-key panel, and also passed on to
     * ContributorBrowserPanel.
     */
    private final ContributorNameValue ledgerEditionField;
    /**
     * These three receive this during field initialization, which runs before the constructor
     * body, so model, messages and the other fields set in the constructor are still null while
     * their constructors run.
     */
    private final ContributorTitleValue secondaryField = new ContributorTitleValue(this);
    private final ProcessNameProvider submitterField = new ProcessNameProvider(this);
    private final ContributorOptionalValue submittedOnField = new ContributorOptionalValue(this);
    /**
     * The model's VetoChain; each NavigationPanel built here is registered in it and must be
     * unregistered when it is replaced or released.
     */
    private final VetoChain panelStack;
    /**
     * One Sink shared by compareAction, the basic editor's TablePanelFactory and
     * ContributorBrowserPanel.
     */
    private final Sink<Object> refreshToken = new Sink<>();
    private final ButtonAction compareAction;
    private final DialogFactory settingsMenuFactory;
    /**
     * The four navigation views are null until their builders run and go back to null through
     * releaseViews or releaseView.
     */
    private NavigationPanel northView;
    private NavigationPanel southView;
    private NavigationPanel basicEditorView;
    private NavigationPanel eastView;
    boolean dirty = false;

    /**
     * Assignment order matters: captions, the actions and the bound values must all be set before
     * buildLayout, because the layout binds processField and secondaryField and resolves every
     * caption key through captions.
     */
    ContributorEditorPanel(final JFrame frame, final com.misalia.app.uimodel.contributor.ContribUiModel provider, final StandardMenuFactory menuBar, final com.misalia.app.common.mlgadgets.FormBuilder controller,
                           final com.misalia.basis.resource.bundle.BundleLoader messages, final com.misalia.basis.util.view.ViewContext<Object, Object> cellRenderer,
                           final Supplier<JFileChooser> fileChooserProvider, final ButtonAction statusListAction, final JPanel bottomPanel, final DialogFactory settingsMenuFactory) {
        this.frame = frame;
        this.model = provider;
        this.panelStack = provider.getView();
        this.menuBar = menuBar;
        this.controller = controller;
        this.messages = messages;
        this.cellRenderer = cellRenderer;
        this.fileChooserProvider = fileChooserProvider;
        // Every caption key used by the buttons, borders, headers and menus resolves through this
        // bundle.
        this.captions = messages.load(Captions.class);
        this.statusListAction = statusListAction;
        this.bottomPanel = bottomPanel;
        this.settingsMenuFactory = settingsMenuFactory;
        // Wraps the model's refresh action directly, without going through a create... helper.
        this.launchExcelAction = new ActionWrapper(frame, provider.getRefreshAction());
        this.previewAction = this.createPreviewAction();
        this.exportAction = this.createLaunchExcelAction();
        this.noticeAction = this.createNoticeAction();
        this.printAction = this.createPrintAction();
        this.printDocumentAction = this.createValidateAction();
        // Receives this panel and backs only the print menu entry.
        this.printMenuAction = new SwitchingTask(this);
        // One BackupAction over the model's page model; both the submit and the submit-by-deputy
        // buttons use it.
        this.submitAction = new BackupAction(frame, this, messages, provider.getPageModel());
        this.validateAction = provider.getFormAction();
        this.processField = provider.createDisplayValue(this.cellRenderer);
        this.ledgerEditionField = new ContributorNameValue(this);
        // Built by the form gadgets' import-on-pipeline factory with refreshToken;
        // createCompareButton binds it later.
        this.compareAction = this.model.getFormGadgets().getImportOnPipeline().create(this.refreshToken);
        // Runs only after every action and bound value above has been assigned.
        this.buildLayout();
        // Runs last, after every binding made during the layout has been attached to the model.
        this.model.notifyChanged();
    }

    /**
     * Preview action built over the form gadgets, the frame and messages, then wrapped for the
     * frame.
     */
    private ButtonAction createPreviewAction() {
        return new ActionWrapper(this.frame, new PrintPreviewAction(this.model.getFormGadgets(), this.frame, this.messages));
    }

    private ButtonAction createLaunchExcelAction() {
        return new ActionWrapper(this.frame, this.model.getFormGadgets().getLaunchExcel());
    }

    private ButtonAction createPrintAction() {
        return new ActionWrapper(this.frame, new ExportAction(this.model.getFormGadgets()));
    }

    /**
     * Wraps the model's editor; its result is stored in printDocumentAction.
     */
    private ButtonAction createValidateAction() {
        return new ActionWrapper(this.frame, this.model.getEditor());
    }

    /**
     * The wrapped ExecutionNoticePanel receives this panel, the model, its repository and its
     * title provider, together with the controller, messages and cellRenderer.
     */
    private ButtonAction createNoticeAction() {
        return new ActionWrapper(this.frame, new ExecutionNoticePanel(this, this.frame, this.model, this.model.getRepository(), this.model.getFormContext().getTitleProvider(), this.controller, this.messages, this.cellRenderer));
    }

    public com.misalia.app.uimodel.contributor.ContribUiModel getModel() {
        return this.model;
    }

    /**
     * Follows only model.isModifiable, independent of canEdit and isLocked below.
     */
    public boolean isEditable() {
        return this.model.isModifiable();
    }

    /**
     * Returns the same literal whatever the model holds.
     */
    @Override
    public String getDocumentTitle() {
        return "(Document Title)";
    }

    /**
     * The main panel takes the centre; buildSouthPanel then adds a NavigationPanel hosted directly
     * in this panel at the south edge.
     */
    private void buildLayout() {
        this.setLayout(new BorderLayout());
        this.add(this.createMainPanel(), "Center");
        this.buildSouthPanel();
    }

    /**
     * Unregisters and clears all four views; afterwards each builder registers a fresh view,
     * because replaceViewAt skips the unregister step when the previous view is null.
     */
    void releaseViews() {
        this.panelStack.unregister(this.southView);
        this.southView = null;
        this.panelStack.unregister(this.northView);
        this.northView = null;
        this.panelStack.unregister(this.eastView);
        this.eastView = null;
        this.panelStack.unregister(this.basicEditorView);
        this.basicEditorView = null;
    }

    /**
     * Each add...Button method adds one button whose text comes from a caption key, then replaces
     * its icon; most of them reuse a field or model action, so buttons on different toolbars share
     * one action instance.
     */
    void addPreviewButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.preview", this.previewAction, ToolbarBuilder.DEFAULT_STYLE);
        button.setIcon(Icons.PREVIEW_ICON);
    }

    final void addPrintButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.print", this.printAction, ToolbarBuilder.DEFAULT_STYLE);
        button.setIcon(Icons.PRINT_ICON);
    }

    final void addPrintDocumentButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.print", this.printDocumentAction, ToolbarBuilder.DEFAULT_STYLE);
        button.setIcon(Icons.PRINT_ICON);
    }

    final void addExportButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.export.to.excel", this.exportAction, ToolbarBuilder.DEFAULT_STYLE);
        button.setIcon(Icons.EXPORT_ICON);
    }

    final void addLaunchExcelButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.launch.excel", this.launchExcelAction, ToolbarBuilder.DEFAULT_STYLE);
        button.setIcon(Icons.LAYOUT_ICON);
    }

    /**
     * Wraps the form gadgets' refresh in a new BackupAction on every call, so each toolbar gets
     * its own instance.
     */
    final void addRefreshButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.refresh", new BackupAction(this.frame, this, this.messages, this.model.getFormGadgets().getRefresh()));
        button.setIcon(Icons.REFRESH_ICON);
    }

    /**
     * Uses the form gadgets' validate action unwrapped; addLedgerValidateButton shows the same
     * caption for the model's form action instead.
     */
    final void addValidateButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.validate", this.model.getFormGadgets().getValidate());
        button.setIcon(Icons.SIGNED_YES_ICON);
    }

    final void addReflectButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.reflect", this.model.getReflectAction());
        button.setIcon(Icons.IMPORT_ICON);
    }

    final void addReceiveButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.receive", this.model.getReceiveAction());
        button.setIcon(Icons.IMPORT_ICON);
    }

    final void addLedgerValidateButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.validate", this.validateAction);
        button.setIcon(Icons.SIGNED_YES_ICON);
    }

    final void addSubmitButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.submit", this.submitAction);
        button.setIcon(Icons.SIGNED_YES_ICON);
    }

    /**
     * Same action as addSubmitButton; only the caption key differs.
     */
    final void addSubmitByDeputyButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.submit.by.deputy", this.submitAction);
        button.setIcon(Icons.SIGNED_YES_ICON);
    }

    final void addWithdrawButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.withdraw", this.model.getWithdrawAction());
        button.setIcon(Icons.SIGNED_NO_ICON);
    }

    /**
     * Same withdraw action as addWithdrawButton, under the deputy caption.
     */
    final void addWithdrawByDeputyButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.withdraw.by.deputy", this.model.getWithdrawAction());
        button.setIcon(Icons.SIGNED_NO_ICON);
    }

    /**
     * The return button runs the model's move action.
     */
    final void addReturnButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.return", this.model.getMoveAction());
        button.setIcon(Icons.SIGNED_NO_ICON);
    }

    /**
     * The approve button runs the model's copy action.
     */
    final void addApproveButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.approve", this.model.getCopyAction());
        button.setIcon(Icons.SIGNED_YES_ICON);
    }

    /**
     * Like refresh, this creates a new BackupAction around the form gadgets' save on each call.
     */
    final void addSaveButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.save", new BackupAction(this.frame, this, this.messages, this.model.getFormGadgets().getSave()));
        button.setIcon(Icons.SAVE_ICON);
    }

    final void addStatusListButton(final ToolbarBuilder toolbar) {
        AbstractButton button = toolbar.addButton(this.captions, "button.staus.list", this.statusListAction);
        button.setIcon(Icons.UP_ICON);
    }

    /**
     * The south view is placed at "South" of this panel itself; its four activators are added in
     * this order.
     */
    private void buildSouthPanel() {
        this.southView = this.replaceViewAt(this.southView, this, "South");
        this.southView.addActivator(new SouthMainTab(this));
        this.southView.addActivator(new ContentPanelTab(this));
        this.southView.addActivator(new ExtendedPanelTab(this));
        this.southView.addActivator(new MinimalPanelTab(this));
    }

    /**
     * Builds one titled, transparent text field per entry: index 0 pairs processField with
     * field.caption.process, and index 1 pairs secondaryField with field.caption.submitter2. The
     * value and caption arrays must stay the same length and order.
     */
    private JPanel createProcessFields() {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        ObservableValue[] processInfoValues = new ObservableValue[]{this.processField, this.secondaryField};
        String[] captions = new String[]{"field.caption.process", "field.caption.submitter2"};
        for (int i = 0; i < processInfoValues.length; ++i) {
            final JTextField field = new JTextField();
            field.setOpaque(false);
            LabelBinder.attach(this.messages, ComponentBinder.bind(this.model, field, processInfoValues[i]));
            final TitledBorder border = new TitledBorder("");
            LabelBinder.setTitle(this.captions, border, captions[i]);
            // The title border sits outside 1-pixel vertical and 5-pixel horizontal padding around
            // the text.
            field.setBorder(ComponentSizer.combineBorders(new Border[]{border, BorderFactory.createEmptyBorder(1, 5, 1, 5)}));
            panel.add(field);
        }
        panel.setOpaque(false);
        return panel;
    }

    /**
     * A single right-aligned titled field bound to ledgerEditionField.
     */
    private JComponent createLedgerKeyPanel() {
        final JTextField field = new JTextField();
        field.setOpaque(false);
        LabelBinder.attach(this.messages, ComponentBinder.bind(this.model, field, this.ledgerEditionField));
        final TitledBorder border = new TitledBorder("");
        LabelBinder.setTitle(this.captions, border, "field.caption.ledger.edition.key");
        field.setBorder(ComponentSizer.combineBorders(new Border[]{border, BorderFactory.createEmptyBorder(1, 5, 1, 5)}));
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(field);
        panel.setOpaque(false);
        return panel;
    }

    /**
     * Unlike the ledger-key panel, the title border goes around a row holding the field, a
     * 20-pixel gap and the compare button, and the field itself gets an empty border.
     */
    private JComponent createCompareKeyPanel() {
        final JTextField field = new JTextField();
        field.setOpaque(false);
        LabelBinder.attach(this.messages, ComponentBinder.bind(this.model, field, this.ledgerEditionField));
        field.setBorder(BorderFactory.createEmptyBorder());
        final JPanel fieldWithCompareButton = new JPanel();
        fieldWithCompareButton.setLayout(new BoxLayout(fieldWithCompareButton, BoxLayout.LINE_AXIS));
        fieldWithCompareButton.add(field);
        fieldWithCompareButton.add(Box.createHorizontalStrut(20));
        fieldWithCompareButton.add(this.createCompareButton());
        final TitledBorder border = new TitledBorder("");
        LabelBinder.setTitle(this.captions, border, "field.caption.ledger.edition.key");
        fieldWithCompareButton.setBorder(ComponentSizer.combineBorders(new Border[]{border, BorderFactory.createEmptyBorder(1, 5, 1, 5)}));
        final JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panel.add(fieldWithCompareButton);
        panel.setOpaque(false);
        return panel;
    }

    /**
     * The left part of a horizontal split holds the top panel and the right part holds the button
     * panel; that split sits above bottomPanel in a vertical split.
     */
    private JPanel createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JSplitPane lower = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true, this.createTopPanel(), this.createButtonPanel());
        lower.setDividerSize(6);
        lower.setBorder(BorderFactory.createEmptyBorder());
        lower.setOneTouchExpandable(true);
        ComponentSizer.apply(lower);
        JSplitPane upper = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, lower, this.bottomPanel);
        upper.setDividerSize(4);
        upper.setBorder(BorderFactory.createEmptyBorder());
        // Divider positions come from the screen size, not the panel size. On a 1920x1080 screen
        // the horizontal divider lands at 480 and the vertical one at 720.
        lower.setDividerLocation((int) (this.getScreenWidth() / 4.0D));
        upper.setDividerLocation((int) (this.getScreenHeight() * 2.0D / 3.0D));
        panel.add(upper, "Center");
        return panel;
    }

    private double getScreenWidth() {
        return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    }

    private double getScreenHeight() {
        return Toolkit.getDefaultToolkit().getScreenSize().getHeight();
    }

    /**
     * northView fills the centre of this panel with two activators, and the process fields row
     * sits above it.
     */
    private JPanel createTopPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        this.northView = this.replaceView(this.northView, panel);
        this.northView.addActivator(new NorthActionTab(this));
        this.northView.addActivator(new NorthSubmitTab(this));
        panel.add(this.createProcessFields(), "North");
        return panel;
    }

    /**
     * The package table sits above the submissions table with equal resize weight; when
     * includeSheets is true, that pair is nested above the sheets table in another split, again
     * weighted 0.5.
     */
    final JPanel createTablesPanel(boolean includeSheets) {
        JPanel panel = new JPanel(new BorderLayout());
        JSplitPane lower = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, this.createPackageTablePanel(), this.createSubmissionsPanel());
        lower.setDividerSize(4);
        lower.setBorder(BorderFactory.createEmptyBorder());
        lower.setResizeWeight(0.5D);
        if (includeSheets) {
            JSplitPane upper = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, lower, this.createSheetsPanel());
            upper.setDividerSize(4);
            upper.setBorder(BorderFactory.createEmptyBorder());
            upper.setResizeWeight(0.5D);
            panel.add(upper, "Center");
        } else {
            panel.add(lower, "Center");
        }

        return panel;
    }

    /**
     * The package table is single-selection with fixed column order. Preferred widths of 200 and
     * 10 give the type column most of the starting width, and KeyedValue and PackageStatus cells
     * go through the shared RowRenderer.
     */
    private JPanel createPackageTablePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        ItemTable table = new ItemTable(this, this.model.getProcessTableModel());
        String[] headers = new String[]{"table.header.package.type", "table.header.package.status"};
        LabelBinder.setColumnHeaders(this.captions, table.getColumnModel(), headers);
        table.getColumnModel().getColumn(0).setPreferredWidth(200);
        table.getColumnModel().getColumn(1).setPreferredWidth(10);
        RowRenderer renderer = new RowRenderer(this.cellRenderer);
        table.setDefaultRenderer(KeyedValue.class, renderer);
        table.setDefaultRenderer(PackageStatus.class, renderer);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        // The selection listener and registerTable link this table to the model; the table is then
        // sized by ComponentSizer.
        table.getSelectionModel().addListSelectionListener(new SecondRowSelectionHandler(this, table));
        this.model.registerTable(table);
        ComponentSizer.apply(table);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        panel.add(new JScrollPane(table), "Center");
        return panel;
    }

    /**
     * Built the same way as the package table, but over the submission table model with
     * Displayable and SubmissionStatus renderers and a RowSelectionListener.
     */
    private JPanel createSubmissionsPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        StateTable table = new StateTable(this, this.model.getSubmissionTableModel());
        String[] headers = new String[]{"table.header.submissions", "table.header.status.for.this.participant"};
        LabelBinder.setColumnHeaders(this.captions, table.getColumnModel(), headers);
        table.getColumnModel().getColumn(0).setPreferredWidth(200);
        table.getColumnModel().getColumn(1).setPreferredWidth(10);
        RowRenderer renderer = new RowRenderer(this.cellRenderer);
        table.setDefaultRenderer(Displayable.class, renderer);
        table.setDefaultRenderer(SubmissionStatus.class, renderer);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.getSelectionModel().addListSelectionListener(new RowSelectionListener(this, table));
        this.model.registerTable(table);
        ComponentSizer.apply(table);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        panel.add(new JScrollPane(table), "Center");
        return panel;
    }

    /**
     * A single sheets column whose renderer is registered for Object, so every cell class falls
     * through to RowRenderer.
     */
    private JPanel createSheetsPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        MainTable table = new MainTable(this, this.model.getFormTableModel());
        String[] columnHeaderKeys = new String[]{"table.header.sheets"};
        LabelBinder.setColumnHeaders(this.captions, table.getColumnModel(), columnHeaderKeys);
        RowRenderer renderer = new RowRenderer(this.cellRenderer);
        table.setDefaultRenderer(Object.class, renderer);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.getSelectionModel().addListSelectionListener(new RowSelectionHandler(this, table));
        this.model.registerTable(table);
        ComponentSizer.apply(table);
        table.setShowHorizontalLines(false);
        table.setShowVerticalLines(false);
        panel.add(new JScrollPane(table), "Center");
        return panel;
    }

    /**
     * eastView fills this panel's centre with three activators added in this order.
     */
    private JPanel createButtonPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        this.eastView = this.replaceView(this.eastView, panel);
        this.eastView.addActivator(new ContributorPanelTab(this));
        this.eastView.addActivator(new ListPanelTab(this));
        this.eastView.addActivator(new ExecutionPanelTab(this));
        return panel;
    }

    final boolean canEdit() {
        return !this.isLocked();
    }

    /**
     * The panel counts as locked, and canEdit returns false, when the model reports that it can
     * load either history or a submission.
     */
    final boolean isLocked() {
        return this.model.canLoadHistory() || this.model.canLoadSubmission();
    }

    /**
     * Re-registers basicEditorView, unregistering any earlier one first. The primary table
     * activator and the loading panel share the form gadgets, and the compare-key row sits above
     * the view.
     */
    final JPanel createBasicEditorPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel viewPanel = new JPanel(new BorderLayout());
        this.basicEditorView = this.replaceView(this.basicEditorView, viewPanel);
        this.basicEditorView.addActivator(new TablePanelFactory("Contributor-basicEditorPanelActivator", this.frame, this.document, this.model.getFormGadgets(), TableKind.PRIMARY_TABLE, this.controller, this.messages, this.cellRenderer, this.refreshToken, false));
        this.basicEditorView.addActivator(new LoadingPanel(this.model.getFormGadgets(), this.messages));
        viewPanel.setBorder(BorderFactory.createEmptyBorder());
        panel.add(this.createCompareKeyPanel(), "North");
        panel.add(viewPanel, "Center");
        return panel;
    }

    /**
     * Drops the basic editor view from the VetoChain before returning the browser panel, so only
     * one of these two views is registered at a time.
     */
    final JPanel createDetailPanel() {
        this.basicEditorView = this.releaseView(this.basicEditorView);
        return new ContributorBrowserPanel(this.model.getFormGadgets(), this.ledgerEditionField, this.model.getContentHost(), this.frame, this.messages, this.controller, this.cellRenderer, this.panelStack, this.model, this.refreshToken);
    }

    /**
     * The button's enabled state and action come from compareAction through ComponentBinder; the
     * caption replaces the icon-only look.
     */
    private JButton createCompareButton() {
        JButton button = new JButton();
        ComponentBinder.bind(this.model, button, this.compareAction);
        button.setIcon(Icons.DIFF_ICON);
        LabelBinder.setText(this.captions, button, "button.compare");
        return button;
    }

    /**
     * The ledger key row sits on top, and below it a split places the submitter info and the
     * history table above the comment panel. The divider is placed at two fifths of screen height,
     * for example 432 on a 1080-pixel screen.
     */
    final JPanel createDetailsPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(this.createLedgerKeyPanel(), "North");
        JPanel submitterInfoPanel = new JPanel(new BorderLayout());
        submitterInfoPanel.add(this.createSubmitterInfoPanel(), "North");
        submitterInfoPanel.add(this.createHistoryTablePanel(), "Center");
        JSplitPane viewSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, submitterInfoPanel, this.createCommentPanel());
        viewSplitPane.setDividerSize(1);
        viewSplitPane.setBorder(BorderFactory.createEmptyBorder());
        panel.add(viewSplitPane, "Center");
        viewSplitPane.setDividerLocation((int) (this.getScreenHeight() * 2.0D / 5.0D));
        return panel;
    }

    /**
     * Two label and field rows laid out with column weights 0.1 and 0.9.
     */
    private JPanel createSubmitterInfoPanel() {
        final JTextField tf = new JTextField();
        tf.setOpaque(false);
        LabelBinder.attach(this.messages, ComponentBinder.bind(this.model, tf, this.submitterField));
        final JLabel label = LabelBinder.labelFor(tf, this.captions, "field.caption.submitter");
        // Shows "(NONE)" until the submittedOnField binding supplies a value.
        final JTextField tfc = new JTextField("(NONE)");
        tfc.setOpaque(false);
        LabelBinder.attach(this.messages, ComponentBinder.bind(this.model, tfc, this.submittedOnField));
        final JLabel labelc = LabelBinder.labelFor(tfc, this.captions, "field.caption.submitted.on");
        // The field keeps its own border, padded by 5 pixels inside and outside.
        tf.setBorder(ComponentSizer.combineBorders(new Border[]{
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                tf.getBorder(),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)
        }));
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        tfc.setBorder(ComponentSizer.combineBorders(new Border[]{
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                tfc.getBorder(),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)
        }));
        labelc.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return ComponentSizer.layoutGrid(
                new double[]{0.1D, 0.9D},
                new Component[][]{{label, tf}, {labelc, tfc}}
        );
    }

    /**
     * History of submission actions in four columns: actor participant, person in charge, action
     * and date/time. Preferred widths of 100, 0, 0 and 0 set the starting sizes, and MemberRef,
     * User, ActionType and DateTimeValue cells share one RowRenderer.
     */
    private JPanel createHistoryTablePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        ColumnTable table = new ColumnTable(this, this.model.getActionTableModel());
        String[] columnHeaderKeys = new String[]{"table.header.actor.participant", "table.header.person.in.charge", "table.header.submission.action", "table.header.date.time"};
        LabelBinder.setColumnHeaders(this.captions, table.getColumnModel(), columnHeaderKeys);
        table.getColumnModel().getColumn(0).setPreferredWidth(100);
        table.getColumnModel().getColumn(1).setPreferredWidth(0);
        table.getColumnModel().getColumn(2).setPreferredWidth(0);
        table.getColumnModel().getColumn(3).setPreferredWidth(0);
        RowRenderer renderer = new RowRenderer(this.cellRenderer);
        table.setDefaultRenderer(MemberRef.class, renderer);
        table.setDefaultRenderer(User.class, renderer);
        table.setDefaultRenderer(ActionType.class, renderer);
        table.setDefaultRenderer(DateTimeValue.class, renderer);
        table.setColumnSelectionAllowed(false);
        table.setRowSelectionAllowed(true);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.getTableHeader().setReorderingAllowed(false);
        table.getSelectionModel().addListSelectionListener(new RowSelectionUpdater(this, table));
        this.model.registerTable(table);
        ComponentSizer.apply(table);
        table.setShowHorizontalLines(false);
        // Unlike the other tables in this panel, this one shows vertical grid lines.
        table.setShowVerticalLines(true);
        JScrollPane scrortable = new JScrollPane(table);
        scrortable.setBorder(ComponentSizer.combineBorders(new Border[]{
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                scrortable.getBorder()}));
        panel.add(scrortable, "Center");
        final JLabel label = LabelBinder.labelFor(table, this.captions, "field.caption.history.table");
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        panel.add(label, "North");
        return panel;
    }

    /**
     * Word-wrapped text area bound to the model's selection listener, with a caption label above
     * it.
     */
    private JPanel createCommentPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JTextArea area = new JTextArea();
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        ComponentBinder.bind(this.model, area, this.model.getSelectionListener());
        JScrollPane scrollpane = new JScrollPane(area);
        scrollpane.setBorder(ComponentSizer.combineBorders(new Border[]{
                BorderFactory.createEmptyBorder(5, 5, 5, 5),
                scrollpane.getBorder(),
                BorderFactory.createEmptyBorder(5, 5, 5, 5)})
        );
        panel.add(scrollpane, "Center");
        final JLabel label = LabelBinder.labelFor(scrollpane, this.captions, "field.caption.comment");
        label.setBorder(BorderFactory.createEmptyBorder(5, 5, 1, 5));
        panel.add(label, "North");
        return panel;
    }

    /**
     * Short menu bar with the file menu plus the option and environment menus from the
     * StandardMenuFactory.
     */
    JMenuBar createMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(this.createFileMenu());
        menuBar.add(this.menuBar.createOptionMenu());
        menuBar.add(this.menuBar.createEnvMenu());
        return menuBar;
    }

    /**
     * Adds the edit and tools menus between the file and option menus.
     */
    final JMenuBar createFullMenuBar() {
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(this.createFileMenu());
        menuBar.add(this.createEditMenu());
        menuBar.add(this.createToolsMenu());
        menuBar.add(this.menuBar.createOptionMenu());
        menuBar.add(this.menuBar.createEnvMenu());
        return menuBar;
    }

    private JMenu createFileMenu() {
        // Each row is either a single prebuilt menu item or a caption key paired with an action;
        // null rows sit between groups of entries.
        Object[][] items = new Object[][]{
                {this.menuBar.createNewItem()},
                null,
                {this.menuBar.createOpenItem()},
                null,
                {"menu.preview", this.previewAction},
                {"menu.print", this.printMenuAction},
                {"menu.export.to.excel", this.exportAction},
                null,
                {"menu.notice", this.noticeAction},
                null,
                {this.createAsMenuItem()},
                null,
                {"menu.user.settings", this.settingsMenuFactory.create("", this.frame, this.cellRenderer)},
                null,
                {this.menuBar.createExitItem()}
        };
        return this.createMenu(this.getModel(), "menu.file", items);
    }

    /**
     * Starts from an empty item table, then appends the cut, copy and paste items from the
     * StandardMenuFactory.
     */
    private JMenu createEditMenu() {
        JMenu menu = this.createMenuFromModel("menu.edit", new Object[0][]);
        menu.add(this.menuBar.createCutItem());
        menu.add(this.menuBar.createCopyItem());
        menu.add(this.menuBar.createPasteItem());
        return menu;
    }

    private JMenu createToolsMenu() {
        return this.createMenuFactory().createActionMenu();
    }

    private JMenuItem createAsMenuItem() {
        return this.createMenuFactory().createTranslationTablesItem();
    }

    /**
     * Creates a new ActionMenuBuilder on each call, so the tools menu and the translation-tables
     * item come from separate builder instances.
     */
    private ActionMenuBuilder createMenuFactory() {
        return new ActionMenuBuilder(this.frame, this.model.getFormGadgets(), this.cellRenderer, this.model, this.fileChooserProvider);
    }

    /**
     * Takes the binding explicitly, whereas createMenuFromModel always binds to model.
     */
    private JMenu createMenu(final Binding binding, final String captionKey, final Object[][] items) {
        return LabelBinder.createMenu(binding, this.captions, captionKey, items);
    }

    private JMenu createMenuFromModel(final String captionKey, final Object[][] items) {
        return LabelBinder.createMenu(this.model, this.captions, captionKey, items);
    }

    private NavigationPanel replaceView(final NavigationPanel previous, final JPanel view) {
        return this.replaceViewAt(previous, view, "Center");
    }

    /**
     * Unregisters the previous view, then registers a new NavigationPanel hosted in view at place.
     * The caller must store the returned panel in the matching field, or the next call cannot
     * unregister it.
     */
    private NavigationPanel replaceViewAt(NavigationPanel previous, final JPanel view, final String place) {
        if(previous != null) {
            this.panelStack.unregister(previous);
        }
        previous = new NavigationPanel(view, this.frame, place);
        this.panelStack.register(previous);
        return previous;
    }

    /**
     * Always returns null, so callers clear their field by assigning the result, as
     * createDetailPanel does.
     */
    private NavigationPanel releaseView(NavigationPanel current) {
        if(current != null) {
            this.panelStack.unregister(current);
        }
        return null;
    }


}
