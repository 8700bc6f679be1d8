/*
 * Builds the editor panel for a process definition with two tabs. The basic-info tab holds a
 * member toolbar, a submission-cycle selector and three option checkboxes. The packages tab is a
 * vertical split: a package table with Excel attach and detach buttons sits above a section with
 * the form-list method groups, an additional-keys list and a captioned text field. Every control
 * is bound to a property of the one ProcessDefinitionModel, and every caption is looked up by key
 * in the same CaptionBundle. createContent returns the tabbed pane as the panel's content, and
 * createCheckBox, createSelectorPanel and createCellEditor hold the binding code the small builder
 * methods share.
 */
package com.misalia.app.swing.processdef;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.core.meta.context.AppContext;
import com.misalia.core.meta.context.CaptionBundle;
import com.misalia.core.meta.types.ValueKind;
import com.misalia.core.platform.view.PointOfView;
import com.misalia.core.platform.operation.ComponentProvider;
import com.misalia.core.platform.operation.OperationFactory;
import com.misalia.app.common.support.FieldSize;
import com.misalia.app.common.support.FileTypeFilter;
import com.misalia.app.common.ui.CaptionBinder;
import com.misalia.app.common.ui.ToolbarButton;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.mlgadgets.FileAttachOperation;
import com.misalia.app.common.mlgadgets.MemberToolbarFactory;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.SelectionCellEditor;
import com.misalia.app.common.mlgadgets.SelectorField;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.mlgadgets.TextCellEditor;
import com.misalia.app.common.toolkit.swing.ColumnRenderer;
import com.misalia.app.common.toolkit.swing.ComponentDecorator;
import com.misalia.app.common.binding.ActionOptions;
import com.misalia.app.common.binding.BooleanProperty;
import com.misalia.app.common.binding.CaptionedField;
import com.misalia.app.common.binding.CaptionedText;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.binding.SelectionProperty;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.swing.common.CheckBoxCellRenderer;
import com.misalia.app.swing.common.KeyListPanel;
import com.misalia.app.swing.common.Refreshable;
import com.misalia.app.uimodel.processdef.ProcessDefinitionModel;
import com.misalia.foundation.api.action.Action2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellEditor;

public class ProcessDefinitionPanel extends BaseEditorPanel {
    /**
     * The PointOfView given to the constructor; it is handed only to the SelectorField instances
     * built in createSelectorPanel.
     */
    private final PointOfView componentFactory;
    /**
     * Caption bundle for this package's Captions keys; the bind calls, the created labels and the
     * attach dialog title all read from it.
     */
    private final CaptionBundle captions;
    /**
     * Supplies the file chooser used by the Excel attach operation built in createExcelFilesPanel.
     */
    private final ComponentProvider<JFileChooser> fileChooserFactory;
    private ProcessDefinitionModel processDef;
    /**
     * Attach and detach actions are created by the model in createExcelFilesPanel and shared with
     * the two toolbar buttons; they stay null until that method has run, and each later run
     * replaces them.
     */
    private Action2 excelFileAttach;
    private Action2 excelFileDetach;
    /**
     * Both icons are loaded once for the class from classpath resources and scaled to 16 by 16
     * pixels for the toolbar buttons.
     */
    private static final Icon EXCEL_ICON = new FlatSVGIcon(ProcessDefinitionPanel.class.getClassLoader().getResource("icons/attachment-excel.svg")).derive(16, 16);
    private static final Icon TRASH_ICON = new FlatSVGIcon(ProcessDefinitionPanel.class.getClassLoader().getResource("icons/trash.svg")).derive(16, 16);

    public ProcessDefinitionPanel(JFrame frame, ProcessDefinitionModel processDef, ComponentProvider<JFileChooser> fileChooserFactory, DialogTitle dialogTitle, AppContext appContext, PointOfView pointOfView, Refreshable refreshable) {
        super(frame, processDef, dialogTitle, appContext, Captions.class, "panel.title.process.def", new ActionOptions(processDef.getMembers(), appContext), pointOfView, refreshable);
        // These fields are assigned only after the super constructor returns, and initialize() is
        // called last, once all of them are set.
        this.processDef = processDef;
        this.fileChooserFactory = fileChooserFactory;
        this.componentFactory = pointOfView;
        this.captions = appContext.getCaptions(Captions.class);
        this.initialize();
    }

    /**
     * The tabs are first added under their raw caption keys, and then bindTabTitles maps the same
     * keys, in the same order, to translated titles.
     */
    protected JPanel createTabbedPane() {
        JPanel panel = new JPanel(new BorderLayout());
        // 1 is SwingConstants.TOP, so the tab headers sit above the content.
        JTabbedPane tabbedPane = new JTabbedPane(1);
        panel.add(tabbedPane, "Center");
        tabbedPane.addTab("panel.title.basic.info", this.createBasicInfoPanel());
        tabbedPane.addTab("panel.title.packages", this.createPackagesPanel());
        CaptionBinder.bindTabTitles(this.captions, tabbedPane, new String[]{"panel.title.basic.info", "panel.title.packages"});
        // The panel opens on the packages tab at index 1 rather than on basic info.
        tabbedPane.getModel().setSelectedIndex(1);
        return panel;
    }

    /**
     * Stacks the toolbar, a 10-pixel gap, the submission-cycle selector and the options group from
     * top to bottom; placing the stack at North keeps it at its preferred height instead of
     * stretching it to the tab's height.
     */
    private JPanel createBasicInfoPanel() {
        JPanel optionsPanel = this.createTitledPanel("title.process.options");
        ComponentDecorator.stackVertically(optionsPanel, new Component[]{this.createPrivateLedgerCheckBox(), this.createLedgerOpenStatusCheckBox(), this.createProhibitWithdrawalCheckBox()}, null);
        JPanel toolbarPanel = MemberToolbarFactory.createToolbar(this.getContext(), this.processDef, this.processDef.getMembers());
        Component spacer = Box.createVerticalStrut(10);
        JPanel cyclePanel = this.createSubmissionCyclePanel();
        JPanel contentPanel = new JPanel();
        ComponentDecorator.stackVertically(contentPanel, new Component[]{toolbarPanel, spacer, cyclePanel, optionsPanel}, null);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(contentPanel, "North");
        return panel;
    }

    /**
     * Gives the panel a 10-pixel outer margin, then a titled border whose text follows the caption
     * key, then inner padding of 0 at the top, 10 at the sides and 5 at the bottom.
     */
    private JPanel createTitledPanel(String titleKey) {
        JPanel panel = new JPanel();
        // The title starts empty, and the binder fills it from the caption key.
        TitledBorder titledBorder = new TitledBorder("");
        CaptionBinder.bindBorderTitle(this.captions, titledBorder, titleKey);
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10), BorderFactory.createCompoundBorder(titledBorder, BorderFactory.createEmptyBorder(0, 10, 5, 10))));
        return panel;
    }

    private JCheckBox createPrivateLedgerCheckBox() {
        return this.createCheckBox(this.processDef.getAllocatePrivateLedgerEdition(), "title.allocate.private.ledger.edition.to.finalizer");
    }

    private JCheckBox createLedgerOpenStatusCheckBox() {
        return this.createCheckBox(this.processDef.getDisableLedgerOpenStatus(), "title.disable.ledger.open.status.in.reflecting.submission.data");
    }

    private JCheckBox createProhibitWithdrawalCheckBox() {
        return this.createCheckBox(this.processDef.getProhibitApprovedWithdrawal(), "title.prohibit.withdrawal.of.approved.submissions.Switch");
    }

    private JPanel createSubmissionCyclePanel() {
        return this.createSelectorPanel(this.processDef.getSubmissionCyclePeriodUnit(), "title.submission.cycle.period.unit");
    }

    private JCheckBox createUsePackageFormListCheckBox() {
        return this.createCheckBox(this.processDef.getUsePackageFormListForDataDefinition(), "title.use.package.form.list");
    }

    /**
     * This checkbox is bound to the calculation flag but uses the same caption key as the
     * data-definition checkbox, so the two differ on screen only by the titled group each sits in.
     */
    private JCheckBox createUseFormListCheckBox() {
        return this.createCheckBox(this.processDef.getUsePackageFormListForCalculation(), "title.use.package.form.list");
    }

    private JPanel createDataDefinitionFormListPanel() {
        return this.createSelectorPanel(this.processDef.getDataDefinitionFormList(), "title.data.definition.form.list");
    }

    private JPanel createCalculationFormListPanel() {
        return this.createSelectorPanel(this.processDef.getCalculationFormList(), "title.calculation.form.list");
    }

    /**
     * Binds a new checkbox to the given model property and labels it from the caption key; the
     * three option checkboxes and the two form-list checkboxes are all built here.
     */
    private JCheckBox createCheckBox(BooleanProperty property, String captionKey) {
        JCheckBox checkBox = new JCheckBox();
        ComponentBinder.bindCheckBox(this.processDef, checkBox, property);
        CaptionBinder.bindButtonText(this.captions, checkBox, captionKey);
        return checkBox;
    }

    /**
     * Lays out a caption label and a SelectorField left-aligned (FlowLayout 0 is LEFT), and one
     * FieldSize object sizes both of them.
     */
    private JPanel createSelectorPanel(SelectionProperty selection, String captionKey) {
        JPanel panel = new JPanel(new FlowLayout(0));
        FieldSize fieldSize = new FieldSize(20, 2);
        SelectorField selectorField = new SelectorField(this.getFrame(), this.processDef, selection, this.editorContext, fieldSize, this.componentFactory);
        panel.add(CaptionBinder.createLabel(fieldSize, this.captions, captionKey));
        panel.add(selectorField);
        return panel;
    }

    /**
     * 0 is VERTICAL_SPLIT, so the Excel package table sits on top and the scrolled package-list
     * section below; the scroll pane's border is removed so only the divider separates the two
     * halves.
     */
    private JComponent createPackagesPanel() {
        JSplitPane splitPane = new JSplitPane(0);
        JScrollPane scrollPane = new JScrollPane(this.createPackageListPanel());
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        splitPane.setTopComponent(this.createExcelFilesPanel());
        splitPane.setBottomComponent(scrollPane);
        return splitPane;
    }

    private JPanel createPackageListPanel() {
        // A single grid column with weight 1.0 holds two rows: the methods section, then a
        // captioned text field.
        JPanel panel = ComponentDecorator.createGrid(new double[]{1.0}, new Component[][]{{this.createMethodsPanel()}, {this.createLabeledField(new CaptionedText(this.captions, "msg.label.name.are.optional"))}});
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private JComponent createLabeledField(CaptionedField<String> captionedField) {
        return CaptionBinder.createCaptionedComponent(this.processDef, this.getContext(), captionedField);
    }

    /**
     * File filters allow xls, xlsx and xlsm; the model builds the attach action from the file
     * operation and its operation factory, while the detach action takes no arguments.
     */
    private JPanel createExcelFilesPanel() {
        List<FileTypeFilter> fileTypes = new ArrayList<FileTypeFilter>();
        fileTypes.add(new FileTypeFilter("xls", "Microsoft Excel 97-2003 Books"));
        fileTypes.add(new FileTypeFilter("xlsx", "Microsoft Excel 2007- Books"));
        fileTypes.add(new FileTypeFilter("xlsm", "Microsoft Excel 2007- Macro-Enabled Books"));
        FileAttachOperation fileOperation = new FileAttachOperation(this.getFrame(), this.getContext(), this.captions.getText("dialog.title.attach.excel.file"), this.fileChooserFactory, fileTypes);
        OperationFactory operationFactory = fileOperation.getOperationFactory();
        this.excelFileAttach = this.processDef.createAttachAction((OperationFactory) fileOperation, operationFactory);
        this.excelFileDetach = this.processDef.createDetachAction();
        List<Object> toolbarItems = new ArrayList<Object>();
        toolbarItems.add(null);
        toolbarItems.add(new ToolbarButton(this.captions, "button.attach.excel.file", EXCEL_ICON, 2, this.excelFileAttach));
        toolbarItems.add(new ToolbarButton(this.captions, "button.detach.excel.file", TRASH_ICON, 2, this.excelFileDetach));
        TableBuilder tableBuilder = TableBuilder.createWithToolbar(this.getFrame(), this.processDef, this.processDef.getPackages(), toolbarItems, this.getContext());
        ColumnRenderer columnRenderer = new ColumnRenderer(this.getState(), true);
        TextCellEditor labelEditor = new TextCellEditor();
        NameCellEditor nameEditor = new NameCellEditor(this.getFrame(), ValueKind.NAME, this.getContext());
        CheckBoxCellRenderer checkBoxCellRenderer = new CheckBoxCellRenderer(true);
        // Each column gets a fixed identifier, a header caption key, a renderer and an editor;
        // Form List and Submission Route each edit through their own SelectionCellEditor bound to
        // the matching model property.
        tableBuilder.addColumn("Form List", this.captions, "table.header.form.list", columnRenderer, this.createCellEditor(this.processDef.getFormList()));
        tableBuilder.addColumn("Package Label", this.captions, "table.header.package.label", columnRenderer, labelEditor);
        tableBuilder.addColumn("Package Name", this.captions, "table.header.package.name", columnRenderer, nameEditor);
        // Excel File and Hide Forms get no editor here, and Hide Forms is drawn with a checkbox
        // renderer.
        tableBuilder.addColumn("Excel File", this.captions, "table.header.excel.file", columnRenderer, null);
        tableBuilder.addColumn("Submission Route", this.captions, "table.header.submission.route", columnRenderer, this.createCellEditor(this.processDef.getSubmissionRoute()));
        tableBuilder.addColumn("Hide Forms", this.captions, "table.header.hide.forms", checkBoxCellRenderer, null);
        // The weights are keyed by the same identifiers passed to addColumn, so renaming a column
        // means renaming it in both places; of their total of 15, Form List and Package Name take
        // 4 each and Hide Forms takes 1.
        Map<String, Integer> columnWeights = new HashMap<String, Integer>();
        columnWeights.put("Form List", 4);
        columnWeights.put("Package Label", 2);
        columnWeights.put("Package Name", 4);
        columnWeights.put("Excel File", 2);
        columnWeights.put("Submission Route", 2);
        columnWeights.put("Hide Forms", 1);
        tableBuilder.setColumnWeights(columnWeights);
        tableBuilder.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return tableBuilder;
    }

    /**
     * Each call makes a separate SelectionCellEditor for the given property, using the
     * editorContext inherited from the base panel.
     */
    private TableCellEditor createCellEditor(SelectionProperty selection) {
        return new SelectionCellEditor(this.getFrame(), this.processDef, selection, this.editorContext);
    }

    /**
     * Places the data-definition and calculation groups, each a checkbox above a form-list
     * selector, in the center; the filler panel is both the last stacked item and the extra
     * argument. The additional-keys list sits at South inside a left-aligned flow, so it keeps its
     * preferred size.
     */
    private JPanel createMethodsPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel methodsPanel = new JPanel();
        JPanel dataDefinitionPanel = this.createTitledPanel("title.data.definition.method");
        ComponentDecorator.stackVertically(dataDefinitionPanel, new Component[]{this.createUsePackageFormListCheckBox(), this.createDataDefinitionFormListPanel()}, null);
        JPanel calculationPanel = this.createTitledPanel("title.calculation.method");
        ComponentDecorator.stackVertically(calculationPanel, new Component[]{this.createUseFormListCheckBox(), this.createCalculationFormListPanel()}, null);
        JPanel fillerPanel = new JPanel();
        ComponentDecorator.stackVertically(methodsPanel, new Component[]{dataDefinitionPanel, calculationPanel, fillerPanel}, fillerPanel);
        panel.add(methodsPanel, "Center");
        JPanel keysPanel = new JPanel(new FlowLayout(0));
        keysPanel.add(this.createAdditionalKeysPanel());
        panel.add(keysPanel, "South");
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    /**
     * Puts a caption label above the KeyListPanel that edits the model's additional keys.
     */
    private JPanel createAdditionalKeysPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        CaptionBinder.bindLabelText(this.captions, label, "title.additional.keys");
        panel.add(label, "North");
        panel.add(this.createKeysTable(), "Center");
        return panel;
    }

    private JPanel createKeysTable() {
        return new KeyListPanel(this.getFrame(), this.processDef.getAdditionalKeys(), this.getContext(), this.getState());
    }

    /**
     * Each call builds a fresh component tree and, through createExcelFilesPanel, new attach and
     * detach actions.
     */
    @Override
    protected JComponent createContent() {
        return this.createTabbedPane();
    }
}
