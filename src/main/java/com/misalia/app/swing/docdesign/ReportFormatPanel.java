/*
 * Builds the report-format page: a title over two tabs, appearance and unit indication, whose
 * sections bind check boxes, text fields, spinners and combo boxes to one
 * WatermarkOptionsPresenter through ComponentBinder. The appearance tab places the page-setup
 * sections beside the row-appearance sections, and each section is a GridLayout of label and
 * control pairs inside a titled border. The section builders are static and take captions, context
 * and presenter as arguments, so createAppearanceTab and createUnitIndicationTab can also be
 * called by other classes of the package. The constructor that takes a StyleSpec adds only the
 * title.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.layout.grid.ComponentSizer;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.common.list.ListSelectionHelper;
import com.misalia.app.common.ui.ObservableValue;
import com.misalia.app.common.widgets.ExpressionField;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.ExpressionBinder;
import com.misalia.app.uimodel.docspec.WatermarkOptionsPresenter;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.swing.layout.SpringGridUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * Panel for output format.
 *
 */
public final class ReportFormatPanel extends JPanel {
    private final ViewContext context;
    private final BundleLoader resources;
    /**
     * Null when built from a StyleSpec; only the other constructor passes it to the tab builders.
     */
    private final WatermarkOptionsPresenter settings;
    private final CaptionBundle captions;

    /**
     * The style page of the design editor: the title over the style spec, whose properties the form
     * designer's watermark options do not hold.
     */
    ReportFormatPanel(com.misalia.basis.locale.caption.Localizer localizer,
            com.misalia.basis.util.text.StringResolver formatter, com.misalia.app.uimodel.ledger.StyleSpec spec) {
        super(new BorderLayout());
        // Captions for the title come from the localizer's locale context.
        this.resources = localizer.getLocaleContext();
        this.context = formatter;
        this.settings = null;
        this.captions = new CaptionBundle(Captions.class, resources);
        JLabel title = new JLabel();
        title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
        LabelBinder.bindLabelText(captions, title, "panel.title.report.format");
        add(title, BorderLayout.NORTH);
    }

    /**
     * Creates a panel.
     * 
     * @param resources
     *            resources
     * @param context
     *            context
     * @param settings
     *            settings
     */
    ReportFormatPanel(BundleLoader resources, ViewContext context, WatermarkOptionsPresenter settings) {
        super(new BorderLayout());
        this.resources = resources;
        this.context = context;
        this.settings = settings;

        this.captions = new CaptionBundle(Captions.class, resources);

        // The fields must be set before initLayout, since the tab builders read resources, context
        // and settings.
        initLayout();
    }

    private void initLayout() {
        JLabel title = new JLabel();
        title.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
        LabelBinder.bindCaption(captions, title, "panel.title.report.format");

        add(title, BorderLayout.NORTH);
        add(createFormatTabs(), BorderLayout.CENTER);
    }

    private JPanel createFormatTabs() {
        JPanel p = new JPanel(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);
        p.add(tabs, BorderLayout.CENTER);

        // Tabs are added with their caption keys as titles; bindTabTitles below gets the keys in
        // the same order, so each tab is captioned by its own key.
        tabs.addTab("panel.title.report.appearance", createAppearanceTab(resources, context,
                settings));
        tabs.addTab("panel.title.unit.indication", createUnitIndicationTab(resources, settings));

        LabelBinder.bindTabTitles(captions, tabs, new String[] { "panel.title.report.appearance",
                "panel.title.unit.indication" });

        // Opens on the appearance tab.
        tabs.setSelectedIndex(0);
        return p;
    }

    /**
     * Wraps a section in a titled border whose text comes from the caption key, with a 5-pixel
     * empty border inside it so the controls keep clear of the line.
     */
    private static void applyTitledBorder(JPanel panel, CaptionBundle captions, String key) {
        TitledBorder b = new TitledBorder("");
        LabelBinder.bindCaption(captions, b, key);
        Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        panel.setBorder(BorderFactory.createCompoundBorder(b, emptyBorder));
    }

    static JPanel createAppearanceTab(BundleLoader resources, ViewContext context,
            WatermarkOptionsPresenter settings) {
        // Static, so it builds its own CaptionBundle from the resources rather than using the
        // instance field.
        CaptionBundle captions = new CaptionBundle(Captions.class, resources);
        JPanel p = new JPanel();
        // One row of three cells: page setup, row appearance and a horizontal glue; only the
        // glue's column has weight 1.0, matching the three column weights and one row weight
        // given.
        ComponentSizer.layoutGrid(p, new double[] { 0, 0, 1.0 }, new double[] { 1.0 },
                new Component[][] { { createPageSetupTab(captions, context, settings),
                        createRowAppearanceTab(captions, context, settings),
                        Box.createHorizontalGlue() } });

        p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return p;
    }

    private static JPanel createPageSetupTab(CaptionBundle captions, ViewContext context,
            WatermarkOptionsPresenter settings) {
        JPanel p = new JPanel();
        // Four rows for the four row weights: page size, font sizes and margins, each with an
        // empty middle cell and trailing glue, then a row of vertical glue whose weight 1.0 sits
        // under them.
        ComponentSizer.layoutGrid(p, new double[] { 0, 0, 1.0 }, new double[] { 0, 0, 0, 1.0 },
                new Component[][] {
                        { createPageSizeSection(captions, context, settings), null,
                                Box.createHorizontalGlue() },
                        { createFontSizesSection(captions, settings), null,
                                Box.createHorizontalGlue() },
                        { createMarginsSection(captions, settings), null, Box.createHorizontalGlue() },
                        { Box.createVerticalGlue(), Box.createVerticalGlue(),
                                Box.createVerticalGlue() } });

        p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return p;
    }

    private static JPanel createRowAppearanceTab(CaptionBundle captions, ViewContext context,
            WatermarkOptionsPresenter settings) {
        JPanel p = new JPanel();
        // Five rows for five row weights: the appearance and loop-layout sections, a row of
        // 20-pixel struts as a gap, the protected check box, and a last row of vertical glue with
        // weight 1.0; the rows hold two or three cells each.
        ComponentSizer.layoutGrid(p, new double[] { 0, 0, 1.0 }, new double[] { 0, 0, 0, 0, 1.0 },
                new Component[][] {
                        { createAppearanceSection(captions, settings), Box.createVerticalStrut(5) },
                        { createLoopLayoutSection(captions, context, settings),
                                Box.createHorizontalGlue() },
                        { Box.createVerticalStrut(20), Box.createVerticalStrut(20) },
                        { createProtectedBox(settings, captions), Box.createVerticalGlue(),
                                Box.createVerticalGlue() },
                        { Box.createVerticalGlue(), Box.createVerticalGlue(),
                                Box.createVerticalGlue() } });

        p.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return p;
    }

    static JPanel createUnitIndicationTab(BundleLoader resources, WatermarkOptionsPresenter settings) {
        CaptionBundle captions = new CaptionBundle(Captions.class, resources);
        // A SpringLayout grid of two rows and one column, so the label sits above the expression
        // field bound to the presenter's preference binding.
        JPanel p = new JPanel(new SpringLayout());
        ExpressionField expressionPanel = ExpressionField.create();
        ExpressionBinder.bind(settings, expressionPanel, settings.getPreferenceBinding());
        LabelBinder.applyCaptions(captions, expressionPanel);
        p.add(LabelBinder.createLabel(expressionPanel, captions, "title.unit.indication.expression"));
        p.add(expressionPanel);
        SpringGridUtils.makeCompactGrid(p, 2, 1, 0, 0, 6, 6);

        JPanel wrapper = new JPanel(new BorderLayout());
        // NORTH keeps the grid at its preferred height at the top of the tab.
        wrapper.add(p, BorderLayout.NORTH);

        wrapper.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return wrapper;
    }

    private static JPanel createMarginsSection(CaptionBundle captions,
            WatermarkOptionsPresenter settings) {
        JCheckBox marginSpecifiedCheckBox = createCheckBox(settings, captions,
                "title.is.margin.specified", settings.getToggleTwo());

        // Left, top, right and bottom margins bind to getOffsetXValue, getOffsetYValue,
        // getMarginXValue and getMarginYValue, in that order.
        JTextField leftMarginField = createMarginField(settings, settings.getOffsetXValue());
        JLabel leftMarginLabel = LabelBinder
                .createLabel(leftMarginField, captions, "title.margin.left");

        JTextField topMarginField = createMarginField(settings, settings.getOffsetYValue());
        JLabel topMarginLabel = LabelBinder.createLabel(topMarginField, captions, "title.margin.top");

        JTextField rightMarginField = createMarginField(settings, settings.getMarginXValue());
        JLabel rightMarginLabel = LabelBinder
                .createLabel(rightMarginField, captions, "title.margin.right");

        JTextField bottomMarginField = createMarginField(settings, settings.getMarginYValue());
        JLabel bottomMarginLabel = LabelBinder.createLabel(bottomMarginField, captions,
                "title.margin.bottom");

        JPanel p = new JPanel();
        // GridLayout fills row by row in add order, so the ten components below make a top row of
        // glue and check box, then four label and field rows.
        p.setLayout(new GridLayout(5, 2));
        p.add(Box.createHorizontalGlue());
        p.add(marginSpecifiedCheckBox);

        p.add(leftMarginLabel);
        p.add(leftMarginField);

        p.add(topMarginLabel);
        p.add(topMarginField);

        p.add(rightMarginLabel);
        p.add(rightMarginField);

        p.add(bottomMarginLabel);
        p.add(bottomMarginField);

        applyTitledBorder(p, captions, "title.margins");

        return p;
    }

    private static JPanel createFontSizesSection(CaptionBundle captions,
            WatermarkOptionsPresenter settings) {
        // The font-size fields reuse createMarginField; the check box binds to getToggleOne, the
        // title size to getValueOne and the content size to getValueTwo.
        JCheckBox fontSizeSpecifiedCheckBox = createCheckBox(settings, captions,
                "title.is.font.size.specified", settings.getToggleOne());

        JTextField titleFontSizeField = createMarginField(settings, settings.getValueOne());
        JLabel titleFontSizeLabel = LabelBinder.createLabel(titleFontSizeField, captions,
                "title.title.font.size");

        JTextField contentFontSizeField = createMarginField(settings, settings.getValueTwo());
        JLabel contentFontSizeLabel = LabelBinder.createLabel(contentFontSizeField, captions,
                "title.content.font.size");

        JPanel p = new JPanel();
        // Three rows for six components: glue and check box, then the title and content size
        // pairs.
        p.setLayout(new GridLayout(3, 2));
        p.add(Box.createHorizontalGlue());
        p.add(fontSizeSpecifiedCheckBox);

        p.add(titleFontSizeLabel);
        p.add(titleFontSizeField);

        p.add(contentFontSizeLabel);
        p.add(contentFontSizeField);

        applyTitledBorder(p, captions, "title.font.sizes");

        return p;
    }

    private static JPanel createAppearanceSection(CaptionBundle captions,
            WatermarkOptionsPresenter settings) {
        JSpinner rowTitleWidthSpinner = new JSpinner();
        // Row title width, minimum indent and column title height spinners bind to
        // getFirstSpacingBinding, getSecondSpacingBinding and getRotationBinding, in that order.
        ComponentBinder.bind(settings, rowTitleWidthSpinner, settings.getFirstSpacingBinding());
        JLabel rowTitleWidthLabel = LabelBinder.createLabel(rowTitleWidthSpinner, captions,
                "title.row.title.width");

        JSpinner rowMinPaddingSpinner = new JSpinner();
        ComponentBinder.bind(settings, rowMinPaddingSpinner, settings.getSecondSpacingBinding());
        JLabel rowMinPaddingLabel = LabelBinder.createLabel(rowMinPaddingSpinner, captions,
                "title.row.title.min.indent");

        JSpinner columnHeightSpinner = new JSpinner();
        ComponentBinder.bind(settings, columnHeightSpinner, settings.getRotationBinding());
        JLabel columnHeightLabel = LabelBinder.createLabel(columnHeightSpinner, captions,
                "title.column.title.height");

        JPanel p = new JPanel();
        p.setLayout(new GridLayout(5, 2));
        // The glue here is the add call's constraint, not a component; GridLayout does not use it,
        // so this row is the check box and the glue added next, and ten components fill the five
        // by two grid.
        p.add(createSuppressRowTitlesBox(settings, captions), Box.createHorizontalGlue());
        p.add(Box.createHorizontalGlue());
        p.add(createSuppressRowHeadingsBox(settings, captions));
        p.add(Box.createHorizontalGlue());
        p.add(rowTitleWidthLabel);
        p.add(rowTitleWidthSpinner);

        p.add(rowMinPaddingLabel);
        p.add(rowMinPaddingSpinner);

        p.add(columnHeightLabel);
        p.add(columnHeightSpinner);
        applyTitledBorder(p, captions, "title.appearance");

        return p;
    }

    private static JPanel createLoopLayoutSection(CaptionBundle captions, ViewContext context,
            WatermarkOptionsPresenter settings) {

        JComboBox loopOptionsCombo = new JComboBox();
        loopOptionsCombo.setRenderer(new ListRenderer(context));
        // The combo shows its items through ListRenderer and takes its choice through a
        // ListSelectionHelper over getCellSizeSelection.
        ComponentBinder.bind(settings, loopOptionsCombo, new ListSelectionHelper(settings, settings.getCellSizeSelection()));
        JLabel loopOptionsLabel = LabelBinder.createLabel(loopOptionsCombo, captions, "title.loop.layout");

        JPanel p = new JPanel();
        p.setLayout(new GridLayout(1, 2));
        p.add(loopOptionsLabel);
        p.add(loopOptionsCombo);

        applyTitledBorder(p, captions, "title.row.appearance");
        return p;
    }

    private static JPanel createPageSizeSection(CaptionBundle captions, ViewContext context,
            WatermarkOptionsPresenter settings) {

        // paperSizeLabel and paperOrientationLabel are the combo boxes and the _1 variables their
        // labels; size binds through getFirstSpacingModel, orientation through
        // getSecondSpacingModel.
        JComboBox paperSizeLabel = new JComboBox();
        paperSizeLabel.setRenderer(new ListRenderer(context));
        ComponentBinder.bind(settings, paperSizeLabel, new ListSelectionHelper(settings, settings.getFirstSpacingModel()));
        JLabel paperSizeLabel_1 = LabelBinder.createLabel(paperSizeLabel, captions, "title.page.size");

        JComboBox paperOrientationLabel = new JComboBox();
        paperOrientationLabel.setRenderer(new ListRenderer(context));
        ComponentBinder.bind(settings, paperOrientationLabel, new ListSelectionHelper(settings, settings.getSecondSpacingModel()));
        JLabel paperOrientationLabel_1 = LabelBinder.createLabel(paperOrientationLabel, captions,
                "title.orientation");

        JPanel p = new JPanel();
        // Two rows, each a label followed by its combo box.
        p.setLayout(new GridLayout(2, 2));
        p.add(paperSizeLabel_1);
        p.add(paperSizeLabel);

        p.add(paperOrientationLabel_1);
        p.add(paperOrientationLabel);

        applyTitledBorder(p, captions, "title.page");

        return p;
    }

    private static JCheckBox createProtectedBox(WatermarkOptionsPresenter settings,
            CaptionBundle captions) {
        // The check box helpers differ only in caption key and binding: protected uses
        // getToggleBindingOne, suppress row titles getToggleBindingTwo, suppress headings
        // getToggleBindingThree.
        return createCheckBox(settings, captions, "title.protected", settings
                .getToggleBindingOne());
    }

    private static JCheckBox createSuppressRowTitlesBox(WatermarkOptionsPresenter settings,
            CaptionBundle captions) {
        return createCheckBox(settings, captions, "title.suppress.row.titles", settings
                .getToggleBindingTwo());
    }

    private static JCheckBox createSuppressRowHeadingsBox(WatermarkOptionsPresenter settings,
            CaptionBundle captions) {
        return createCheckBox(settings, captions, "title.suppress.row.title.headings", settings
                .getToggleBindingThree());
    }

    private static JTextField createMarginField(WatermarkOptionsPresenter settings,
            ObservableValue<String> textBinding) {
        // Used for margins and font sizes alike; the text is right-aligned and bound to the given
        // string value through ComponentBinder.
        JTextField leftMarginField = new JTextField();
        leftMarginField.setHorizontalAlignment(SwingConstants.RIGHT);
        ComponentBinder.bind(settings, leftMarginField, textBinding);
        return leftMarginField;
    }

    private static JCheckBox createCheckBox(WatermarkOptionsPresenter settings,
            CaptionBundle captions, String key, BooleanBinding listener) {
        // Starts without text; the caption key supplies it, and the binding connects the box to
        // the presenter.
        JCheckBox box = new JCheckBox();
        LabelBinder.bindCaption(captions, box, key);
        ComponentBinder.bind(settings, box, listener);
        return box;
    }
}
