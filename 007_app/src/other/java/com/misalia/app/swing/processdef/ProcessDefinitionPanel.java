/*
 * Builds the process definition editor as a two-tab Swing panel whose controls all read and write
 * one PackageEditModel. The basic info tab stacks a label editor, a submission cycle selector and
 * three option check boxes. The packages tab is split in two: a package table with Excel attach
 * and detach commands on top, and below it the data definition and calculation method groups, a
 * message field and an additional keys table. Every caption is bound by key through one
 * CaptionBundle rather than set as fixed text. The constructor stores its collaborators in fields
 * before calling initialize(), because the builders read those fields.
 */
package com.misalia.app.swing.processdef;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.base.ItemListHolder;
import com.misalia.app.common.base.LabelSpacing;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.binding.EntryProvider;
import com.misalia.app.common.binding.FlagSource;
import com.misalia.app.common.binding.MessageSource;
import com.misalia.app.common.binding.RowSource;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.gui.CaptionBinder;
import com.misalia.app.common.gui.CaptionedCommand;
import com.misalia.app.common.mlgadgets.ButtonRegistry;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.FileGrantAction;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.MlCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.RouteSelector;
import com.misalia.app.common.mlgadgets.TableSupport;
import com.misalia.app.common.ui.swing.FormLayouts;
import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.app.swing.common.BasePanel;
import com.misalia.app.swing.common.BooleanCellRenderer;
import com.misalia.app.swing.common.ClosableView;
import com.misalia.app.swing.common.MemberTablePanel;
import com.misalia.app.uimodel.design.PackageEditModel;
import com.misalia.basis.core.dialog.DialogFactory;
import com.misalia.basis.core.locale.LocaleContext;
import com.misalia.basis.util.files.ChooserSupplier;
import com.misalia.basis.util.files.FileSelection;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.core.action.Command;
import com.misalia.framework.core.caption.CaptionBundle;
import com.misalia.framework.core.caption.CaptionBundles;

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
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.TableCellEditor;

/*
 * 業務定義利用定義画面のメイン画面表示部分.
 */
public class ProcessDefinitionPanel extends BasePanel {
    /**
     * Both icons are loaded once for the class from the classpath and scaled to 16 by 16 pixels.
     * The Excel icon labels the attach command in the package table and the trash icon labels the
     * detach command.
     */
    private static final Icon excelIcon = new FlatSVGIcon(ProcessDefinitionPanel.class.getClassLoader().getResource("icons/attachment-excel.svg")).derive(16, 16);
    private static final Icon trashIcon = new FlatSVGIcon(ProcessDefinitionPanel.class.getClassLoader().getResource("icons/trash.svg")).derive(16, 16);

    private final CaptionBundle captions;
    private final Translator context;
    private PackageEditModel uiModel;
    private final ChooserSupplier<JFileChooser> fileChooserSupplier;
    private Command excelAttachment;
    private Command excelDetachment;

    public ProcessDefinitionPanel(JFrame frame,
                                  PackageEditModel model,
                                  ChooserSupplier<JFileChooser> chooserSupplier,
            ButtonRegistry buttonRegistry,
            LocaleContext settings,
            Translator translator,
            ClosableView view) {
        // The base panel gets the model, the caption class with its title key, and an
        // EntryProvider built from the model's label adapter and the locale settings. uiModel,
        // fileChooserSupplier and context are only assigned after this call returns.
        super(frame, model, buttonRegistry, settings, Captions.class, "panel.title.process.def", new EntryProvider(model.getLabelAdapter(), settings), translator, view);
        uiModel = model;
        fileChooserSupplier = chooserSupplier;
        context = translator;
        captions = CaptionBundles.forClass(Captions.class);
        // Runs last because the tab builders read uiModel, captions, context and
        // fileChooserSupplier, which are all set just above.
        initialize();
    }

    protected JPanel buildMainPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);
        panel.add(tabs, BorderLayout.CENTER);
        // Caption keys serve as provisional tab titles. bindTabTitles replaces them by position,
        // so its key array must list the tabs in the same order they are added here.
        tabs.addTab("panel.title.basic.info", buildBasicInfoTab());
        tabs.addTab("panel.title.packages", createPackagesTab());
        CaptionBinder.bindTabTitles(captions, tabs, new String[] { "panel.title.basic.info", "panel.title.packages" });
        // Index 1 is the packages tab, so the panel opens there rather than on basic info.
        tabs.getModel().setSelectedIndex(1);
        return panel;
    }

    private JPanel buildBasicInfoTab() {
        JPanel optionsPanel = createTitledPanel("title.process.options");
        FormLayouts.stackVertically(optionsPanel, new Component[] { createPrivateLedgerCheckBox(),
            createDisableLedgerOpenCheckBox(),
            createProhibitWithdrawCheckBox() }, null);
        JPanel labelPanel = TableSupport.createLabelEditorPanel(getLocaleContext(), uiModel, uiModel.getLabelAdapter());
        Component strut = Box.createVerticalStrut(10);
        JPanel cyclePanel = createSubmissionCyclePanel();
        JPanel content = new JPanel();
        // From top to bottom the stack holds the label editor, a 10-pixel vertical gap, the
        // submission cycle row and then the options group.
        FormLayouts.stackVertically(content, new Component[] { labelPanel, strut, cyclePanel, optionsPanel }, null);
        JPanel wrapper = new JPanel(new BorderLayout());
        // Placing the stack in the NORTH slot of a BorderLayout keeps it at its preferred height
        // at the top of the tab instead of stretching it to fill the tab.
        wrapper.add(content, BorderLayout.NORTH);
        return wrapper;
    }

    private JPanel createTitledPanel(String titleKey) {
        JPanel panel = new JPanel();
        TitledBorder border = new TitledBorder("");
        CaptionBinder.bindBorderTitle(captions, border, titleKey);
        // The border starts with an empty title that the caption binding fills from titleKey. It
        // has three layers from the outside in: a 10-pixel empty margin on all sides, the titled
        // border, then inner padding of 0 top, 10 left, 5 bottom and 10 right.
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10),
                    BorderFactory.createCompoundBorder(border, BorderFactory.createEmptyBorder(0, 10, 5, 10))));
        return panel;
    }

    private JCheckBox createPrivateLedgerCheckBox() {
        return createCheckBox(uiModel.getPrimaryFlag(), "title.allocate.private.ledger.edition.to.finalizer");
    }

    private JCheckBox createDisableLedgerOpenCheckBox() {
        return createCheckBox(uiModel.getSecondaryFlag(), "title.disable.ledger.open.status.in.reflecting.submission.data");
    }

    private JCheckBox createProhibitWithdrawCheckBox() {
        return createCheckBox(uiModel.getTertiaryFlag(), "title.prohibit.withdrawal.of.approved.submissions.Switch");
    }

    private JPanel createSubmissionCyclePanel() {
        return createSelectorRow(uiModel.getSubmissionCycleView(), "title.submission.cycle.period.unit");
    }

    /**
     * This method and createPackageFormListCheckBoxAlt share one caption key but bind to different
     * flags. This one uses the enabled flag for the data definition group, and the alternate uses
     * the active flag for the calculation group.
     */
    private JCheckBox createPackageFormListCheckBox() {
        return createCheckBox(uiModel.getEnabledFlag(), "title.use.package.form.list");
    }

    private JCheckBox createPackageFormListCheckBoxAlt() {
        return createCheckBox(uiModel.getActiveFlag(), "title.use.package.form.list");
    }

    private JPanel createDataDefinitionFormPanel() {
        return createSelectorRow(uiModel.getRouteView(), "title.data.definition.form.list");
    }

    private JPanel createCalculationFormPanel() {
        return createSelectorRow(uiModel.getExcelFileView(), "title.calculation.form.list");
    }

    /**
     * Binds the box to the flag through uiModel first, then sets its text from the caption key.
     * Every check box on this panel is built here.
     */
    private JCheckBox createCheckBox(FlagSource flag, String titleKey) {
        JCheckBox box = new JCheckBox();
        ActionBinder.bindCheckBox(uiModel, box, flag);
        CaptionBinder.bindText(captions, box, titleKey);
        return box;
    }

    private JPanel createSelectorRow(RowSource rows, String titleKey) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // One spacing object is handed to both the selector and its label, so the two lay out with
        // the same 20 and 2 values.
        LabelSpacing spacing = new LabelSpacing(20, 2);
        RouteSelector selector = new RouteSelector(getFrame(), uiModel, rows, localeContext, spacing, context);
        panel.add(CaptionBinder.createSpacedLabel(spacing, captions, titleKey));
        panel.add(selector);
        return panel;
    }

    private JComponent createPackagesTab() {
        // The top pane holds the package table from createExcelAttachmentPanel. The bottom pane
        // holds the method groups and the keys list in a borderless scroll pane.
        JSplitPane split = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        JScrollPane scroll = new JScrollPane(createPackagesList());
        scroll.setBorder(BorderFactory.createEmptyBorder());
        split.setTopComponent(createExcelAttachmentPanel());
        split.setBottomComponent(scroll);
        return split;
    }

    private JPanel createPackagesList() {
        // A single column with weight 1.0 and two rows: the methods panel above a field showing
        // the message under msg.label.name.are.optional.
        JPanel panel = FormLayouts.createGrid(new double[] { 1.0 }, new Component[][] { { createMethodsPanel() },
            { createLabeledField(new MessageSource(captions, "msg.label.name.are.optional")) } });
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private JComponent createLabeledField(ValueSource<String> source) {
        return CaptionBinder.createMessageField(uiModel, getLocaleContext(), source);
    }

    private JPanel createExcelAttachmentPanel() {
        // File type choices for the attach dialog, each an extension paired with a description:
        // xlsx, xls and xlsm.
        List<ItemListHolder> changeables = new ArrayList<>();
        changeables.add(new ItemListHolder("xlsx", "Microsoft Excel 2007- Books"));
        changeables.add(new ItemListHolder("xls", "Microsoft Excel 97-2003 Books"));
        changeables.add(new ItemListHolder("xlsm", "Microsoft Excel 2007- Macro-Enabled Books"));
        FileGrantAction grantAction = new FileGrantAction(getFrame(), getLocaleContext(), captions.getText("dialog.title.attach.excel.file"), fileChooserSupplier, changeables);
        FileSelection fileSelection = grantAction.getFileSelection();
        // The import command receives the grant action itself, cast to a FileSelection, together
        // with the selection it exposes. The detach command comes from createApplyAction with no
        // arguments.
        excelAttachment = uiModel.createImportAction((FileSelection) grantAction, fileSelection);
        excelDetachment = uiModel.createApplyAction();
        // The list starts with a null entry ahead of the attach and detach commands, and the table
        // receives all three in that order.
        List commands = new ArrayList<>();
        commands.add(null);
        commands.add(new CaptionedCommand(captions, "button.attach.excel.file", excelIcon, 2, excelAttachment));
        commands.add(new CaptionedCommand(captions, "button.detach.excel.file", trashIcon, 2, excelDetachment));
        ConfigurableTable table = ConfigurableTable.createWithCommands(getFrame(), uiModel, uiModel.getSelection(), commands, getLocaleContext());
        TranslatingRenderer renderer = new TranslatingRenderer(getTranslator(), true);
        LabelCellEditor labelEditor = new LabelCellEditor();
        NameCellEditor nameEditor = new NameCellEditor(getFrame(), DialogFactory.NAME_INPUT, getLocaleContext());
        BooleanCellRenderer booleanRenderer = new BooleanCellRenderer(true);
        // Each column's first argument is its identifier, which is reused as the key in the
        // weights map below. Excel File and Hide Forms get a null editor, and only Hide Forms uses
        // the boolean renderer.
        table.addColumn("Form List", captions, "table.header.form.list", renderer, createRouteEditor(uiModel.getFormListView()));
        table.addColumn("Package Label", captions, "table.header.package.label", renderer, labelEditor);
        table.addColumn("Package Name", captions, "table.header.package.name", renderer, nameEditor);
        table.addColumn("Excel File", captions, "table.header.excel.file", renderer, null);
        table.addColumn("Submission Route", captions, "table.header.submission.route", renderer, createRouteEditor(uiModel.getHideFormsView()));
        table.addColumn("Hide Forms", captions, "table.header.hide.forms", booleanRenderer, null);
        // The keys repeat the column identifiers passed to addColumn. Form List and Package Name
        // carry the largest weight, 4, and Hide Forms the smallest, 1.
        Map<String, Integer> weights = new HashMap<>();
        weights.put("Form List", 4);
        weights.put("Package Label", 2);
        weights.put("Package Name", 4);
        weights.put("Excel File", 2);
        weights.put("Submission Route", 2);
        weights.put("Hide Forms", 1);
        table.setColumnWeights(weights);
        table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return table;
    }

    /**
     * Builds a new MlCellEditor over the given rows. The Form List and Submission Route columns
     * each get their own instance.
     */
    private TableCellEditor createRouteEditor(RowSource rows) {
        return new MlCellEditor(getFrame(), uiModel, rows, localeContext);
    }

    /**
     * Each method group stacks a form-list check box over its selector row. The blank filler is
     * stacked last and is also passed as the final argument, where the other stacks in this class
     * pass null.
     */
    private JPanel createMethodsPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JPanel methods = new JPanel();
        JPanel dataDefinitionPanel = createTitledPanel("title.data.definition.method");
        FormLayouts.stackVertically(dataDefinitionPanel, new Component[] { createPackageFormListCheckBox(),
            createDataDefinitionFormPanel() }, null);
        JPanel calculationPanel = createTitledPanel("title.calculation.method");
        FormLayouts.stackVertically(calculationPanel, new Component[] { createPackageFormListCheckBoxAlt(),
            createCalculationFormPanel() }, null);
        JPanel filler = new JPanel();
        FormLayouts.stackVertically(methods, new Component[] { dataDefinitionPanel, calculationPanel, filler }, filler);
        panel.add(methods, BorderLayout.CENTER);
        // Wrapping the keys panel in a left-aligned FlowLayout row keeps it at its preferred width
        // at the left edge of the SOUTH area.
        JPanel keysRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
        keysRow.add(createAdditionalKeysPanel());
        panel.add(keysRow, BorderLayout.SOUTH);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private JPanel createAdditionalKeysPanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JLabel label = new JLabel();
        CaptionBinder.bindText(captions, label, "title.additional.keys");
        panel.add(label, BorderLayout.NORTH);
        panel.add(createAdditionalKeysList(), BorderLayout.CENTER);
        return panel;
    }

    private JPanel createAdditionalKeysList() {
        return new MemberTablePanel(getFrame(), uiModel.getSelectionModel(), getLocaleContext(), getTranslator());
    }

    @Override
    protected JComponent createContent() {
        return buildMainPanel();
    }
}
