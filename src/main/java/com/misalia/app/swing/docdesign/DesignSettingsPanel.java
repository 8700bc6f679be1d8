/*
 * Builds the tabbed editor for a document's design settings and reports the settings' editability
 * and type name to its EditorPanel base. The constructor creates the auto-configure action first,
 * then buildTabs assembles five tabs: ledger and dimension assignments, amount display, report
 * appearance, unit indication and import specifications, each bound to a part of the same
 * DesignSettings object. The dimension table's selector editors are SelectorEditor and
 * SimpleSelectorEditor instances that keep this panel as owner and, through the package-private
 * settings field, push the selected row into the dimension assignments. Tab titles start as
 * caption keys and are replaced with localized text once all tabs exist.
 */
package com.misalia.app.swing.docdesign;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.ui.OptionSource;
import com.misalia.app.uimodel.spec.ValueSource;
import com.misalia.app.common.localize.Captioning;
import com.misalia.app.common.mlgadgets.AutoConfigureAction;
import com.misalia.app.common.mlgadgets.EditorPanel;
import com.misalia.app.common.mlgadgets.SelectorCellEditor;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.ui.components.LayoutHelper;
import com.misalia.app.common.ui.components.PointOfViewListRenderer;
import com.misalia.app.common.ui.components.PointOfViewTableRenderer;
import com.misalia.app.common.ui.layout.StackLayout;
import com.misalia.app.uimodel.spec.DesignSettings;
import com.misalia.basis.display.view.PlainPointOfView;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.core.i18n.names.TypeNames;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.framework.ui.caption.LocalizedTexts;
import com.misalia.app.common.ui.UiAction;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class DesignSettingsPanel extends EditorPanel {

    /**
     * Shown on the auto-configure button; one instance is shared by every panel of this class.
     */
    private static final Icon gearIcon =
            new FlatSVGIcon(
                            DesignSettingsPanel.class
                                    .getClassLoader()
                                    .getResource("icons/gear-play.svg"))
                    .derive(16, 16);
    /**
     * Package-private so the selector editors created here can reach the dimension assignments
     * through their owner.
     */
    final DesignSettings settings;
    private final JFrame frame;
    private final AppContext appContext;
    private final LocalizedTexts captions;
    private final PointOfView pointOfView;
    private final UiAction action;

    public DesignSettingsPanel(
            JFrame parent, DesignSettings settings, AppContext appContext, PointOfView pointOfView) {
        super(new BorderLayout());
        this.frame = parent;
        this.settings = settings;
        this.pointOfView = pointOfView;
        this.appContext = appContext;
        this.captions = appContext.getTexts(Captions.class);

        // Created before buildTabs because buildLedgerTab binds the auto-configure button to it.
        this.action = new AutoConfigureAction(parent, this, appContext, settings.getAutoConfiguration());

        buildTabs();
    }

    private void buildTabs() {

        JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);

        // Each tab is added with its caption key as a placeholder title; setTabTitles below
        // replaces them.
        tabs.addTab("panel.title.ledger.and.dimension.assigments", buildLedgerTab());
        tabs.addTab("panel.title.amount.display", buildAmountTab());

        JPanel poiPanel =
                AppearancePanels.createReportAppearancePanel(
                        appContext,
                        pointOfView,
                        settings.getAppearance());

        // Top inset of 10 pixels and 5 on the other sides, the same as the unit indication tab
        // below.
        poiPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        tabs.addTab("panel.title.report.appearance", poiPanel);

        JPanel uiPanel =
                AppearancePanels.createUnitIndicationPanel(
                        appContext,
                        settings.getAppearance());

        uiPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 5, 5));
        tabs.addTab("panel.title.unit.indication", uiPanel);

        tabs.addTab("panel.title.import.specs", buildImportTab());

        // The keys are listed in the order the tabs were added; when a tab is added, removed or
        // moved, this array must change with it.
        Captioning.setTabTitles(
                captions,
                tabs,
                new String[] {
                    "panel.title.ledger.and.dimension.assigments",
                    "panel.title.amount.display",
                    "panel.title.report.appearance",
                    "panel.title.unit.indication",
                    "panel.title.import.specs"
                });

        tabs.setSelectedIndex(0);
        add(tabs, BorderLayout.CENTER);
    }

    private JPanel buildLedgerTab() {

        JPanel result = new JPanel();
        // Two rows of equal height: the caption label above the ledger combo box.
        JPanel ledgerPanel = new JPanel(new GridLayout(2, 1));
        ledgerPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 0, 0));

        JComboBox ledgerSelector = new JComboBox();
        ledgerSelector.setRenderer(new PointOfViewListRenderer(pointOfView));
        // The combo box edits the source ledger value, with settings passed as the binding owner.
        Bindings.bindComboBox(settings, ledgerSelector, settings.getSourceLedger());
        JLabel ledgerSelectorLabel = Captioning.createLabel(ledgerSelector, captions, "title.source.ledger");
        ledgerPanel.add(ledgerSelectorLabel);
        ledgerPanel.add(ledgerSelector);

        JButton autoConfigButton = new JButton();
        Captioning.setText(captions, autoConfigButton, "button.auto.configure");
        // The button fires the AutoConfigureAction built in the constructor.
        Bindings.bindAction(settings, autoConfigButton, action);
        autoConfigButton.setIcon(gearIcon);

        JPanel dimensionTablePanel = buildDimensionTable();

        dimensionTablePanel.setBorder(
                BorderFactory.createEmptyBorder(5, 5, 5, 5));

        // The cast lets the label be tied to the table panel as its labelled component.
        JLabel dimensionTableTitle =
                Captioning.createLabel(
                        (JComponent) dimensionTablePanel,
                        captions,
                        "title.dimension.assignments");

        dimensionTableTitle.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));

        // Title row: the dimension heading on the left, the auto-configure button on the right
        // edge.
        JPanel titlePanel = new JPanel(new BorderLayout());
        titlePanel.add(dimensionTableTitle, BorderLayout.WEST);
        titlePanel.add(autoConfigButton, BorderLayout.EAST);
        titlePanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 5));

        // Stacks from top to bottom the ledger selector, a 10 pixel gap, the title row and the
        // dimension table; the table panel is also passed on its own as the last argument.
        LayoutHelper.layoutColumn(
                result,
                new Component[] {
                    ledgerPanel,
                    Box.createVerticalStrut(10),
                    titlePanel,
                    dimensionTablePanel
                },
                dimensionTablePanel);

        return result;
    }

    private JPanel buildAmountTab() {

        JPanel result = new JPanel(new StackLayout(0));

        AmountDisplayPanel amountPanel =
                new AmountDisplayPanel(
                        frame,
                        appContext,
                        pointOfView,
                        settings.getAmountDisplay());

        // The amount display panel is the only child, inside a 5 pixel empty border.
        result.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        result.add(amountPanel);

        return result;
    }

    private JPanel buildDimensionTable() {

        // Table over the dimension assignments, with settings as the edit context and the
        // captions' own context for localization.
        TablePanel result =
                TablePanel.createCustom(
                        frame,
                        settings,
                        settings.getDimensionAssignments(),
                        captions.getContext(),
                        false);

        PointOfViewTableRenderer prefTableColRenderer =
                new PointOfViewTableRenderer(pointOfView, true);

        // The order column is drawn with PlainPointOfView instead of the panel's point of view.
        PointOfViewTableRenderer orderRenderer =
                new PointOfViewTableRenderer(PlainPointOfView.INSTANCE, true);

        // A two-column text field for typing the order value; a JTextField editor starts on a
        // double click by default, so the next line lowers that to one click.
        DefaultCellEditor textOrderEditor =
                new DefaultCellEditor(new JTextField(2));

        textOrderEditor.setClickCountToStart(1);

        // The same renderer object as prefTableColRenderer, used for the last three columns.
        PointOfViewTableRenderer b64Renderer = prefTableColRenderer;

        // Dimension has no editor; Position uses the simple selector; Order uses the text field;
        // Member List, Member and TranslationTable use selector editors built by
        // createSelectorEditor.
        result.addColumn("Dimension", captions, "table.header.dimension", prefTableColRenderer, null);

        result.addColumn("Position", captions, "table.header.position", prefTableColRenderer, createEditor(settings.getPositionSource()));

        result.addColumn("Order", captions, "table.header.order", orderRenderer, textOrderEditor);

        result.addColumn("Member List", captions, "table.header.member.list", b64Renderer, memberListEditor());

        result.addColumn("Member", captions, "table.header.member", b64Renderer, memberEditor());

        result.addColumn("TranslationTable", captions, "table.header.translation.table", b64Renderer, translationEditor());

        // Keys must match the column names passed to addColumn, spelling included; Member List
        // gets 150 and Order 25, a six-to-one ratio.
        Map layout = new HashMap<>();
        layout.put("Dimension", 100);
        layout.put("Position", 50);
        layout.put("Order", 25);
        layout.put("Member List", 150);
        layout.put("Member", 100);
        layout.put("TranslationTable", 100);

        result.setColumnWidths(layout);

        // Grid lines in both directions, then the common LayoutHelper table style.
        result.getTable().setShowVerticalLines(true);
        result.getTable().setShowHorizontalLines(true);
        LayoutHelper.styleTable(result.getTable());

        return result;
    }

    private JPanel buildImportTab() {

        LocalizedTexts captions = new LocalizedTexts(Captions.class, appContext);

        JComboBox signMode = new JComboBox();
        signMode.setRenderer(new PointOfViewListRenderer(pointOfView));

        Bindings.bindComboBox(settings, signMode, settings.getImportSignType());
        JLabel signModeLabel = Captioning.createLabel(signMode, captions, "title.sign.type");

        JPanel panel = new JPanel();
        // Column weights 0, 0 and 1 keep the label and combo box at their natural width and give
        // all spare width to the glue. Row weights 0 and 1 let the glue row take all spare height,
        // so the control sits at the top left.
        LayoutHelper.layoutGrid(
                panel,
                new double[] {0.0, 0.0, 1.0},
                new double[] {0, 1.0},
                new Component[][] {
                    {signModeLabel, signMode, Box.createHorizontalGlue()},
                    {
                        Box.createVerticalGlue(),
                        Box.createVerticalGlue(),
                        Box.createVerticalGlue()
                    },
                });

        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 5));
        return panel;
    }

    /**
     * Builds the selector for the Position column from a value source only, with no option source,
     * caption key or empty-value flag; configure is called before single-click editing is set.
     */
    private TableCellEditor createEditor(ValueSource resourceSource) {

        SelectorCellEditor result =
                new SimpleSelectorEditor(
                        this,
                        frame,
                        settings,
                        resourceSource,
                        appContext);

        result.configure();
        result.setClickCountToStart(1);

        return result;
    }

    /**
     * Member is the only column whose selector also gets an option source, from
     * settings.getMemberOptions.
     */
    private SelectorCellEditor memberEditor() {

        return createSelectorEditor(
                settings.getMemberSource(),
                settings.getMemberOptions(),
                "dialog.title.select.member");
    }

    /**
     * No option source; the caption key names the selection dialog's title.
     */
    private SelectorCellEditor memberListEditor() {

        return createSelectorEditor(
                settings.getMemberListSource(),
                null,
                "dialog.title.select.member.list");
    }

    private SelectorCellEditor translationEditor() {

        return createSelectorEditor(
                settings.getTranslationTableSource(),
                null,
                "dialog.title.select.translation.table");
    }

    /**
     * Shared factory for the Member, Member List and TranslationTable columns: every editor gets
     * allowNullValue false, the given dialog title key and single-click editing.
     */
    private SelectorCellEditor createSelectorEditor(
            ValueSource dataSource,
            OptionSource optionsFileSource,
            String selectResourceTitleKey) {

        boolean allowEmpty = false;

        SelectorCellEditor result =
                new SelectorEditor(
                        this,
                        frame,
                        settings,
                        dataSource,
                        optionsFileSource,
                        appContext,
                        captions,
                        selectResourceTitleKey,
                        allowEmpty);

        result.setClickCountToStart(1);
        return result;
    }

    /**
     * Editability is read from the settings on each call, not cached.
     */
    public boolean isEditable() {
        return settings.isEditable();
    }

    /**
     * Display name of the document spec's type in the application's locale.
     */
    public String getKind() {
        return TypeNames.displayName(settings.getDocumentSpec().getType(), appContext.getLocale());
    }
}
