/*
 * Builds panels for editing a report's StyleSpec: page size and orientation, font sizes, margins,
 * title spacing, row layout, protection and the unit indication expression. FormDesignPanel calls
 * the two package-level factories, createAppearancePanel and createUnitIndicationPanel, directly,
 * while an instance of this class puts a large title above two tabs holding those same panels.
 * Each control is bound to one StyleSpec property when it is created, and no method here reads
 * values back. Each factory makes its own CaptionBundle from Captions and the localizer, and
 * framed sub-panels get their titles through setTitledBorder.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.Bindings;
import com.misalia.app.common.binding.BooleanProperty;
import com.misalia.app.common.binding.ValueProperty;
import com.misalia.app.common.components.ExpressionEditor;
import com.misalia.app.common.components.LabelUtil;
import com.misalia.app.common.mlgadgets.EditorBinder;
import com.misalia.app.uimodel.ledger.StyleSpec;
import com.misalia.core.domain.i18n.CaptionBundle;
import com.misalia.core.domain.i18n.Localizer;
import com.misalia.core.ui.swing.CellEditApplier;
import com.misalia.core.ui.swing.SpringLayoutUtil;
import com.misalia.core.ui.swing.UnitListRenderer;
import com.misalia.core.ui.values.StringResolver;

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
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public final class ReportFormatPanel extends JPanel {

    /**
     * Point size for the header label; deriveFont with a float changes only the size, keeping the
     * label's font family and style.
     */
    public static final float TITLE_FONT_SIZE = 24;

    private final Localizer context;
    /**
     * Passed to the combo box renderers, which show the items through it.
     */
    private final StringResolver settings;
    private final StyleSpec model;
    private final CaptionBundle captions;

    /**
     * Builds the whole panel at once: the bundle must exist before buildHeader, which localizes
     * the title and the tabs.
     */
    ReportFormatPanel(Localizer context, StringResolver settings, StyleSpec model) {
        super(new BorderLayout());

        this.context = context;
        this.settings = settings;
        this.model = model;
        captions = new CaptionBundle(Captions.class, context);
        buildHeader();
    }

    private void buildHeader() {
        JLabel title = new JLabel();
        title.setFont(title.getFont().deriveFont(TITLE_FONT_SIZE));
        LabelUtil.localize(captions, title, "panel.title.report.format");
        add(title, BorderLayout.NORTH);
        // The tabs go in the center, below the title.
        add(buildTabs(), BorderLayout.CENTER);
    }

    private JPanel buildTabs() {
        JPanel tabPane = new JPanel(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane(SwingConstants.TOP);
        tabPane.add(tabs, BorderLayout.CENTER);
        // Tab titles start out as caption keys and are replaced by the localize call below, whose
        // key array must list them in tab order.
        tabs.addTab("panel.title.report.appearance", createAppearancePanel(context, settings, model));
        tabs.addTab("panel.title.unit.indication", createUnitIndicationPanel(context, model));
        LabelUtil.localize(captions, tabs, new String[] {
            "panel.title.report.appearance",
            "panel.title.unit.indication"
        });
        tabs.setSelectedIndex(0);
        return tabPane;
    }

    private static void setTitledBorder(JPanel panel, CaptionBundle captions, String titleKey) {
        // Created with an empty title that LabelUtil.localize fills from titleKey.
        TitledBorder tb = new TitledBorder("");
        LabelUtil.localize(captions, tb, titleKey);
        Border spacer = BorderFactory.createEmptyBorder(5, 5, 5, 5);
        // The titled border is outside and the 5-pixel empty border inside, so the contents sit 5
        // pixels in from the frame line.
        panel.setBorder(BorderFactory.createCompoundBorder(tb, spacer));
    }

    static JPanel createAppearancePanel(Localizer context, StringResolver settings, StyleSpec model) {
        CaptionBundle captions = new CaptionBundle(Captions.class, context);
        JPanel panel = new JPanel();
        // One row: the appearance grid, the page panel, then glue in the only column with weight
        // 1.
        Component[][] gridContent = {
            { createAppearanceGrid(captions, settings, model), createPagePanel(captions, settings, model), Box.createHorizontalGlue() }
        };
        CellEditApplier.layoutGrid(panel, new double[] { 0, 0, 1 }, new double[] { 1 }, gridContent);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private static JPanel createAppearanceGrid(CaptionBundle captions, StringResolver settings, StyleSpec model) {
        JPanel panel = new JPanel();
        // The middle column is null in every content row, and the last row holds only vertical
        // glue, which is the one row with weight 1.
        Component[][] gridContent = {
            { createPageSizePanel(captions, settings, model), null, Box.createHorizontalGlue() },
            { createFontSizesPanel(captions, model), null, Box.createHorizontalGlue() },
            { createMarginsPanel(captions, model), null, Box.createHorizontalGlue() },
            { Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue() }
        };
        CellEditApplier.layoutGrid(panel, new double[] { 0, 0, 1 }, new double[] { 0, 0, 0, 1 }, gridContent);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private static JPanel createPagePanel(CaptionBundle captions, StringResolver settings, StyleSpec model) {
        JPanel panel = new JPanel();
        // Row weights 0,0,0,0,1 give any extra height to the final glue row; the 20-pixel struts
        // in the third row put space between the row layout box and the protection checkbox.
        Component[][] gridContent = {
            { createTitleSpacingPanel(captions, model), Box.createVerticalStrut(5) },
            { createLoopLayoutPanel(captions, settings, model), Box.createHorizontalGlue() },
            { Box.createVerticalStrut(20), Box.createVerticalStrut(20) },
            { createProtectedBox(model, captions), Box.createVerticalGlue(), Box.createVerticalGlue() },
            { Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue() }
        };
        CellEditApplier.layoutGrid(panel, new double[] { 0, 0, 1 }, new double[] { 0, 0, 0, 0, 1 }, gridContent);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private static JPanel createPageSizePanel(CaptionBundle captions, StringResolver settings, StyleSpec model) {
        // Raw combo box whose items and selection come from the binding to model.pageSize(), shown
        // through settings.
        JComboBox<?> cbPaperFormat = new JComboBox();
        cbPaperFormat.setRenderer(new UnitListRenderer(settings));
        Bindings.bind(model, cbPaperFormat, model.pageSize());
        JLabel lbPageSize = LabelUtil.createLabel(cbPaperFormat, captions, "title.page.size");

        JComboBox<?> cbOrientation = new JComboBox();
        cbOrientation.setRenderer(new UnitListRenderer(settings));
        Bindings.bind(model, cbOrientation, model.orientation());
        JLabel lbOrientation = LabelUtil.createLabel(cbOrientation, captions, "title.orientation");

        JPanel panel = new JPanel();
        // GridLayout fills row by row in add order, so each label lands to the left of its combo
        // box.
        panel.setLayout(new GridLayout(2, 2));
        panel.add(lbPageSize);
        panel.add(cbPaperFormat);
        panel.add(lbOrientation);
        panel.add(cbOrientation);

        setTitledBorder(panel, captions, "title.page");
        return panel;
    }

    private static JPanel createMarginsPanel(CaptionBundle captions, StyleSpec model) {
        // The checkbox and the four fields are bound to separate properties; nothing in this
        // method links the fields to the checkbox.
        JCheckBox cbxSpecified = createCheckBox(model, captions, "title.is.margin.specified", model.marginSpecified());
        JTextField edtMarginLeft = createTextField(model, model.marginLeft());
        JLabel lbMarginLeft = LabelUtil.createLabel(edtMarginLeft, captions, "title.margin.left");
        JTextField edtMarginTop = createTextField(model, model.marginTop());
        JLabel lbMarginTop = LabelUtil.createLabel(edtMarginTop, captions, "title.margin.top");
        JTextField edtMarginRight = createTextField(model, model.marginRight());
        JLabel lbMarginRight = LabelUtil.createLabel(edtMarginRight, captions, "title.margin.right");
        JTextField edtMarginBottom = createTextField(model, model.marginBottom());
        JLabel lbMarginBottom = LabelUtil.createLabel(edtMarginBottom, captions, "title.margin.bottom");
        JPanel panel = new JPanel();
        // Five rows of two: the first pairs glue with the checkbox so the checkbox lines up with
        // the fields, then left, top, right and bottom each pair a label with its field in this
        // add order.
        panel.setLayout(new GridLayout(5, 2));
        panel.add(Box.createHorizontalGlue());
        panel.add(cbxSpecified);
        panel.add(lbMarginLeft);
        panel.add(edtMarginLeft);
        panel.add(lbMarginTop);
        panel.add(edtMarginTop);
        panel.add(lbMarginRight);
        panel.add(edtMarginRight);
        panel.add(lbMarginBottom);
        panel.add(edtMarginBottom);

        setTitledBorder(panel, captions, "title.margins");
        return panel;
    }

    private static JPanel createFontSizesPanel(CaptionBundle captions, StyleSpec model) {
        JCheckBox cbxSpecified = createCheckBox(model, captions, "title.is.font.size.specified", model.fontSizeSpecified());
        JTextField edtTitleFontSize = createTextField(model, model.titleFontSize());
        JLabel lbTitleFontSize = LabelUtil.createLabel(edtTitleFontSize, captions, "title.title.font.size");
        JTextField edtContentFontSize = createTextField(model, model.contentFontSize());
        JLabel lbContentFontSize = LabelUtil.createLabel(edtContentFontSize, captions, "title.content.font.size");
        JPanel panel = new JPanel();
        // Same scheme as the margins panel: glue beside the checkbox, then title and content font
        // size rows.
        panel.setLayout(new GridLayout(3, 2));
        panel.add(Box.createHorizontalGlue());
        panel.add(cbxSpecified);
        panel.add(lbTitleFontSize);
        panel.add(edtTitleFontSize);
        panel.add(lbContentFontSize);
        panel.add(edtContentFontSize);

        setTitledBorder(panel, captions, "title.font.sizes");
        return panel;
    }

    private static JPanel createTitleSpacingPanel(CaptionBundle captions, StyleSpec model) {
        // Each spinner is bound to one numeric-style property of the model; its label is created
        // from it.
        JSpinner edtRowTitleAreaWidth = new JSpinner();
        Bindings.bind(model, edtRowTitleAreaWidth, model.rowTitleWidth());
        JLabel lbRowTitleAreaWidth = LabelUtil.createLabel(edtRowTitleAreaWidth, captions, "title.row.title.width");
        JSpinner edtRowTitleIndent = new JSpinner();
        Bindings.bind(model, edtRowTitleIndent, model.rowTitleMinIndent());
        JLabel lbRowTitleIndent = LabelUtil.createLabel(edtRowTitleIndent, captions, "title.row.title.min.indent");
        JSpinner edtColumnTitleAreaHeight = new JSpinner();
        Bindings.bind(model, edtColumnTitleAreaHeight, model.columnTitleHeight());
        JLabel lbColumnTitleAreaHeight = LabelUtil.createLabel(edtColumnTitleAreaHeight, captions, "title.column.title.height");
        JPanel panel = new JPanel();
        // The grid receives ten components in add order: each checkbox next to glue, then three
        // label and spinner pairs.
        panel.setLayout(new GridLayout(5, 2));
        // The glue given here is the add constraint, which GridLayout ignores, so only the
        // checkbox takes a cell; the glue on the next line fills the second cell of the row.
        panel.add(createSuppressRowTitlesBox(model, captions), Box.createHorizontalGlue());
        panel.add(Box.createHorizontalGlue());
        panel.add(createSuppressHeadingsBox(model, captions));
        panel.add(Box.createHorizontalGlue());

        panel.add(lbRowTitleAreaWidth);
        panel.add(edtRowTitleAreaWidth);
        panel.add(lbRowTitleIndent);
        panel.add(edtRowTitleIndent);
        panel.add(lbColumnTitleAreaHeight);
        panel.add(edtColumnTitleAreaHeight);

        setTitledBorder(panel, captions, "title.appearance");
        return panel;
    }

    private static JPanel createLoopLayoutPanel(CaptionBundle captions, StringResolver settings, StyleSpec model) {
        JComboBox<?> cbxLoopLayout = new JComboBox();
        cbxLoopLayout.setRenderer(new UnitListRenderer(settings));
        Bindings.bind(model, cbxLoopLayout, model.loopLayout());
        JLabel lbLoopLayout = LabelUtil.createLabel(cbxLoopLayout, captions, "title.loop.layout");

        JPanel panel = new JPanel();
        // One label and one combo box side by side.
        panel.setLayout(new GridLayout(1, 2));
        panel.add(lbLoopLayout);
        panel.add(cbxLoopLayout);

        setTitledBorder(panel, captions, "title.row.appearance");
        return panel;
    }

    static JPanel createUnitIndicationPanel(Localizer context, StyleSpec model) {
        CaptionBundle captions = new CaptionBundle(Captions.class, context);
        // SpringLayout keeps the label directly above the expression editor.
        JPanel myPanel = new JPanel(new SpringLayout());

        ExpressionEditor unitIndicationEdit = ExpressionEditor.create();
        EditorBinder.bind(model, unitIndicationEdit, model.unitIndicationExpression());
        // Localizes the editor itself from the same bundle that supplies its label.
        LabelUtil.localize(captions, unitIndicationEdit);
        myPanel.add(LabelUtil.createLabel(unitIndicationEdit, captions, "title.unit.indication.expression"));
        myPanel.add(unitIndicationEdit);

        SpringLayoutUtil.makeCompactGrid(myPanel, 2, 1, //rows, cols
                          0, 0, //initX, initY
                          6, 6);        //xPad, yPad
        JPanel panel = new JPanel(new BorderLayout());
        // In BorderLayout.NORTH the grid keeps its preferred height at the top, and the rest of
        // the panel stays empty.
        panel.add(myPanel, BorderLayout.NORTH);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private static JCheckBox createProtectedBox(StyleSpec model, CaptionBundle captions) {
        return createCheckBox(model, captions, "title.protected", model.protection());
    }

    private static JCheckBox createSuppressRowTitlesBox(StyleSpec model, CaptionBundle captions) {
        return createCheckBox(model, captions, "title.suppress.row.titles", model.suppressRowTitles());
    }

    private static JCheckBox createSuppressHeadingsBox(StyleSpec model, CaptionBundle captions) {
        return createCheckBox(model, captions, "title.suppress.row.title.headings", model.suppressRowTitleHeadings());
    }

    /**
     * Margins and font sizes are edited as right-aligned text and bound to String properties, so
     * any conversion to numbers is left to the model.
     */
    private static JTextField createTextField(StyleSpec model, ValueProperty<String> model2value) {
        JTextField edit = new JTextField();
        edit.setHorizontalAlignment(SwingConstants.RIGHT);
        Bindings.bind(model, edit, model2value);
        return edit;
    }

    /**
     * Every checkbox in this class comes from here: its text comes from captionKey, and it is then
     * bound to one boolean property of the model.
     */
    private static JCheckBox createCheckBox(StyleSpec model, CaptionBundle captions, String captionKey, BooleanProperty model2value) {
        JCheckBox cb = new JCheckBox();
        LabelUtil.localize(captions, cb, captionKey);
        Bindings.bind(model, cb, model2value);
        return cb;
    }
}
