/*
 * Provides the editing panel for a ReportModel, arranged as five tabs: source ledger with
 * dimension assignments, amount mapping matrix, report appearance, unit indication, and import
 * specs. Each control is bound to one model property through Bindings or a cell editor when it is
 * built, so edits go into the model rather than being collected here. The two format tabs come
 * from ReportFormatPanel's static factories and edit model.getStyle(). The dimension table gets
 * one editor per column, most of them one-click selector editors. isComplete and getDescription
 * pass the model's state on to callers.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.FilterSource;
import com.misalia.app.common.binding.SelectionSource;
import com.misalia.app.common.binding.UiAction;
import com.misalia.app.common.components.LabelUtil;
import com.misalia.app.common.mlgadgets.AutoConfigureAction;
import com.misalia.app.common.mlgadgets.ConfigurableTablePanel;
import com.misalia.app.common.mlgadgets.LayoutPanel;
import com.misalia.app.common.mlgadgets.SelectorCellEditor;
import com.misalia.app.uimodel.ledger.ReportModel;
import com.misalia.core.domain.i18n.CaptionBundle;
import com.misalia.core.domain.i18n.Localizer;
import com.misalia.core.domain.report.ReportNameFormatter;
import com.misalia.core.ui.swing.AlignedFlowLayout;
import com.misalia.core.ui.swing.CellEditApplier;
import com.misalia.core.ui.swing.ColumnRenderer;
import com.misalia.core.ui.swing.UnitListRenderer;
import com.misalia.core.ui.values.OrderValues;
import com.misalia.core.ui.values.StringResolver;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

public class FormDesignPanel extends LayoutPanel {

    private final JFrame owner;
    final ReportModel model;
    private final Localizer context;
    private final CaptionBundle captions;
    private final StringResolver units;

    /**
     * Built once in the constructor and bound to the auto-configure button on the ledger tab.
     */
    private final UiAction autoConfigureAction;

    public FormDesignPanel(JFrame owner, ReportModel model, Localizer context, StringResolver units) {
        super(new BorderLayout());

        this.owner = owner;
        this.model = model;
        this.units = units;
        this.context = context;
        // Loaded before the tabs are built, since every tab localizes its labels from it.
        this.captions = context.getCaptions(Captions.class);

        // Must exist before buildTabbedLayout runs, because createLedgerPanel binds it to a
        // button.
        autoConfigureAction = new AutoConfigureAction(owner, this, context, model.autoConfiguration());

        buildTabbedLayout();
    }

    private void buildTabbedLayout() {
        JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);
        // Tab titles start out as caption keys; the key array passed to LabelUtil.localize below
        // repeats them in the same order the tabs are added, so the two lists must stay in step.
        tabs.addTab("panel.title.ledger.and.dimension.assigments", createLedgerPanel());
        tabs.addTab("panel.title.amount.display", createMappingPanel());
        // The appearance and unit-indication tabs both edit the same style object from
        // model.getStyle().
        JPanel formatPanel = ReportFormatPanel.createAppearancePanel(context, units, model.getStyle());
        // The top border is 10 pixels, against 5 on the other sides.
        formatPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        tabs.addTab("panel.title.report.appearance", formatPanel);
        JPanel unitIndicationPanel = ReportFormatPanel.createUnitIndicationPanel(context, model.getStyle());
        unitIndicationPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        tabs.addTab("panel.title.unit.indication", unitIndicationPanel);
        tabs.addTab("panel.title.import.specs", createImportSpecsPanel());
        LabelUtil.localize(captions, tabs, new String[]{
            "panel.title.ledger.and.dimension.assigments",
            "panel.title.amount.display",
            "panel.title.report.appearance",
            "panel.title.unit.indication",
            "panel.title.import.specs"
        });
        // Opens on the ledger and dimension tab.
        tabs.setSelectedIndex(0);
        add(tabs, BorderLayout.CENTER);
    }

    private JPanel createLedgerPanel() {
        JPanel ledgerPanel = new JPanel();
        // Raw combo box: its items and selection come from the binding to model.sourceLedger(),
        // and it shows them through the units resolver.
        JComboBox<?> ledger = new JComboBox();
        ledger.setRenderer(new UnitListRenderer(units));
        ledger.setBorder(BorderFactory.createCompoundBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5), ledger.getBorder()));
        // The combo box takes the panel's background instead of its own.
        ledger.setBackground(getBackground());
        Bindings.bind(model, ledger, model.sourceLedger());
        JLabel lbLedger = LabelUtil.createLabel(ledger, captions, "title.source.ledger");
        lbLedger.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 0));

        JButton btAutoConfigure = new JButton();
        LabelUtil.localize(captions, btAutoConfigure, "button.auto.configure");
        Bindings.bind(model, btAutoConfigure, autoConfigureAction);
        btAutoConfigure.setIcon(Icons.AUTO_CONFIGURE);

        // The table is built before its label so the label can be attached to it.
        JPanel dimensionAssignmentsTable = createDimensionTable();
        dimensionAssignmentsTable.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        JLabel lbDimensionAssignments = LabelUtil.createLabel(dimensionAssignmentsTable, captions,
                                               "title.dimension.assignments");
        lbDimensionAssignments.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
        JPanel centerTextPanel = new JPanel(new BorderLayout());
        centerTextPanel.add(lbDimensionAssignments, BorderLayout.WEST);
        // The dimension label sits at the left and the auto-configure button at the right of one
        // header row above the table.
        centerTextPanel.add(btAutoConfigure, BorderLayout.EAST);
        centerTextPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));

        // Stacks the label, the ledger combo box, a 10-pixel gap, the header row and the table
        // from top to bottom; the table is also passed on its own as the last argument.
        CellEditApplier.layoutVertical(ledgerPanel,
                new Component[]{
                    lbLedger,
                    ledger,
                    Box.createVerticalStrut(10),
                    centerTextPanel,
                    dimensionAssignmentsTable
                }, dimensionAssignmentsTable);
        return ledgerPanel;
    }

    private JPanel createMappingPanel() {
        JPanel mappingPanel = new JPanel(new AlignedFlowLayout(0));
        // The matrix edits model.amountMapping().
        MappingMatrix mappingMatrix = new MappingMatrix(owner, context, units, model.amountMapping());
        mappingPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        mappingPanel.add(mappingMatrix);
        return mappingPanel;
    }

    @SuppressWarnings("unchecked")
    private JPanel createDimensionTable() {
        // The table panel shows model.dimensionTable() and takes its header texts from the
        // captions bundle.
        ConfigurableTablePanel myBuilder
                = ConfigurableTablePanel.create(
                        owner, model, model.dimensionTable(),
                        captions.getBundle(), false);

        // positionRenderer, despite its name, renders the Order column through OrderValues; every
        // other column goes through units.
        ColumnRenderer defaultRenderer = new ColumnRenderer(units, true);
        ColumnRenderer positionRenderer = new ColumnRenderer(OrderValues.INSTANCE, true);
        // Order is edited as plain text in a two-column field, and editing starts on a single
        // click.
        JTextField jtfOrder = new JTextField(2);
        DefaultCellEditor defaultCellEditor = new DefaultCellEditor(jtfOrder);
        defaultCellEditor.setClickCountToStart(1);
        // The first argument is the column id, the same string used as a key in colRating below.
        // Dimension gets a null editor, so it cannot be edited.
        myBuilder.addColumn("Dimension",
                captions, "table.header.dimension", defaultRenderer, null); //not editable
        myBuilder.addColumn("Position",
                captions, "table.header.position", defaultRenderer,
                createPositionEditor(model.positionSource()));
        myBuilder.addColumn("Order",
                captions, "table.header.order", positionRenderer,
                defaultCellEditor);
        myBuilder.addColumn("Member List",
                captions, "table.header.member.list",
                defaultRenderer,
                createMemberListEditor());
        myBuilder.addColumn("Member",
                captions, "table.header.member",
                defaultRenderer,
                createMemberEditor());
        myBuilder.addColumn("TranslationTable",
                captions, "table.header.translation.table",
                defaultRenderer,
                createTranslationEditor());
        // Keys must match the addColumn ids exactly, including the space in Member List and none
        // in TranslationTable. Member List gets 150, six times the 25 given to Order.
        Map<String, Integer> colRating = new HashMap<>();
        colRating.put("Dimension", 100);
        colRating.put("Position", 50);
        colRating.put("Order", 25);
        colRating.put("Member List", 150);
        colRating.put("Member", 100);
        colRating.put("TranslationTable", 100);
        myBuilder.setColumnWidths(colRating);
        // Single cells can be selected, so each cell's editor can be reached on its own, and grid
        // lines are drawn both ways.
        myBuilder.getTable().setCellSelectionEnabled(true);
        myBuilder.getTable().setShowVerticalLines(true);
        myBuilder.getTable().setShowHorizontalLines(true);
        // Runs after the columns, widths and selection mode are set.
        CellEditApplier.configureTable(myBuilder.getTable());
        return myBuilder;
    }

    private JPanel createImportSpecsPanel() {
        // This local bundle, built from Captions and the localizer, hides the captions field of
        // the same name.
        CaptionBundle captions = new CaptionBundle(Captions.class, context);
        JComboBox<?> cbxSignType = new JComboBox();
        cbxSignType.setRenderer(new UnitListRenderer(units));
        // The sign type combo box gets its items and selection from model.signType().
        Bindings.bind(model, cbxSignType, model.signType());
        JLabel lbSignType = LabelUtil.createLabel(cbxSignType, captions, "title.sign.type");

        JPanel panel = new JPanel();
        // The third column and second row hold only glue and get weight 1, while the label and
        // combo box cells get weight 0, which holds them in the top-left corner.
        CellEditApplier.layoutGrid(panel,
                new double[]{0, 0, 1},
                new double[]{0, 1},
                new Component[][]{
                    {lbSignType, cbxSignType, Box.createHorizontalGlue()},
                    {Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()}
                });
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));
        return panel;
    }

    private TableCellEditor createPositionEditor(SelectionSource modelSrc) {
        // Unlike the selector editors below, the position editor also allows direct editing; it
        // gets this panel so that applySelection can reach the dimension table.
        final SelectorCellEditor result = new PositionEditor(this, owner, model, modelSrc, context);
        result.enableDirectEdit();
        result.setClickCountToStart(1);
        return result;
    }

    private SelectorCellEditor createMemberEditor() {
        // Member is the only selector editor given a filter, model.memberFilter(); the member list
        // and translation table editors pass null.
        return createSelectorEditor(model.memberSource(), model.memberFilter(), "dialog.title.select.member");
    }

    private SelectorCellEditor createMemberListEditor() {
        return createSelectorEditor(model.memberListSource(), null, "dialog.title.select.member.list");
    }

    private SelectorCellEditor createTranslationEditor() {
        return createSelectorEditor(model.translationTableSource(), null, "dialog.title.select.translation.table");
    }

    private SelectorCellEditor createSelectorEditor(
            SelectionSource modelSrc, FilterSource modelSrc2, String captionKey) {
        // Member, member list and translation table editors all come from here; captionKey is the
        // dialog.title.select key chosen by each caller, and the editor starts on one click.
        final SelectorCellEditor result
                = new ActionTableSelector(
                        this, owner, model,
                        modelSrc, modelSrc2, context, captions, captionKey);
        result.setClickCountToStart(1);
        return result;
    }

    public boolean isComplete() {
        // Gives back the model's own completeness check, unchanged.
        return model.isComplete();
    }

    public String getDescription() {
        // Formats the model's current report name for the localizer's locale.
        return ReportNameFormatter.format(
                model.reportName().getValue(), context.getLocale());
    }
}
