/*
 * Builds the report format editor over a PrintSettingsModel: a title label above a tabbed pane
 * holding an appearance tab and a unit indication tab. Each input control is bound through
 * FormBinder or PickerBinder to one source of the model, and is captioned from the Captions
 * bundle, either by its own text or by a label. The appearance tab nests titled sub-panels in
 * FormLayouts grids, while the small sub-panels use GridLayout label/field pairs. The two tab
 * builders are static and package-visible and fetch their own caption bundle, so they can be used
 * without this panel.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.binding.BooleanSource;
import com.misalia.app.common.mlgadgets.FormBinder;
import com.misalia.app.common.binding.ValueSource;
import com.misalia.app.common.mlgadgets.PickerBinder;
import com.misalia.app.common.layout.form.FormLayouts;
import com.misalia.app.common.ui.widgets.LocaleComboRenderer;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.widgets.UserNamePicker;
import com.misalia.app.swing.layout.SpringUtilities;
import com.misalia.app.uimodel.documentform.PrintSettingsModel;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

public final class ReportSettingsPanel extends JPanel {
    private final CaptionBundle captions;
    private final LocaleContext session;
    private final Translator renderContext;
    private final PrintSettingsModel reportModel;

    ReportSettingsPanel(LocaleContext session, Translator renderContext, PrintSettingsModel model) {
        super(new BorderLayout());
        // All fields are set before buildLayout, which reads session, renderContext and
        // reportModel through buildTabs.
        captions = CaptionBundles.get(Captions.class);
        this.session = session;
        this.renderContext = renderContext;
        this.reportModel = model;
        buildLayout();
    }

    private void buildLayout() {
        JLabel titleLabel = new JLabel();
        // The font comes from a look-and-feel key; if the key is missing, getFont returns null and
        // the label inherits its parent's font.
        titleLabel.setFont(UIManager.getFont("Fp.ObjectTitle.font"));
        CaptionBinder.bind(captions, titleLabel, "panel.title.report.format");
        add(titleLabel, BorderLayout.NORTH);
        add(buildTabs(), BorderLayout.CENTER);
    }

    /**
     * Wraps the tabbed pane in its own BorderLayout panel, centered so the tabs fill it.
     */
    private JPanel buildTabs() {
        JPanel panel = new JPanel(new BorderLayout());
        JTabbedPane tabs = new JTabbedPane(JTabbedPane.TOP);
        panel.add(tabs, BorderLayout.CENTER);
        // Each tab first gets its caption key as a placeholder title; bindTabTitles then binds the
        // keys by position, so the key array must list the tabs in the order they are added.
        tabs.addTab("panel.title.report.appearance", createAppearanceTab(session, renderContext, reportModel));
        tabs.addTab("panel.title.unit.indication", createUnitIndicationPanel(session, reportModel));
        CaptionBinder.bindTabTitles(captions, tabs,
                new String[]{"panel.title.report.appearance", "panel.title.unit.indication"});
        tabs.setSelectedIndex(0);
        return panel;
    }

    /**
     * Starts the TitledBorder with an empty title that the bundle key fills, and nests a 5-pixel
     * empty border inside it so the sub-panel's content stays clear of the border line.
     */
    private static void applyTitledBorder(JPanel panel, CaptionBundle captions, String titleKey) {
        TitledBorder b = new TitledBorder("");
        CaptionBinder.bind(captions, b, titleKey);
        panel.setBorder(BorderFactory.createCompoundBorder(b, BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    }

    static JPanel createAppearanceTab(LocaleContext session, Translator renderContext, PrintSettingsModel model) {
        CaptionBundle captions = CaptionBundles.get(Captions.class);
        JPanel panel = new JPanel();
        // Two fixed-width columns hold the page panel and the row layout panel side by side; the
        // third column, weight 1.0, takes spare width with glue so both keep their preferred
        // width.
        double[] cs = new double[]{0.0, 0.0, 1.0};
        double[] rs = new double[]{1.0};
        Component[][] cs1 = new Component[][] {
                {createPagePanel(captions, renderContext, model), createRowLayoutPanel(captions, renderContext, model), Box.createHorizontalGlue()}
        };
        FormLayouts.layout(panel, cs, rs, cs1);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private static JPanel createPagePanel(CaptionBundle captions,
            Translator renderContext, PrintSettingsModel reportModel) {
        JPanel panel = new JPanel();
        // Sub-panels stack in the first column at their preferred height, the middle column stays
        // null, and the last row's weight 1.0 pushes spare height into glue below them.
        double[] cs = new double[]{0.0, 0.0, 1.0};
        double[] rs = new double[]{0.0, 0.0, 0.0, 1.0};
        Component[][] c = new Component[][] {
            {createPageSizePanel(captions, renderContext, reportModel), null, Box.createHorizontalGlue()},
            {createFontSizesPanel(captions, reportModel), null, Box.createHorizontalGlue()},
            {createMarginsPanel(captions, reportModel), null, Box.createHorizontalGlue()},
            {Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()}
        };
        FormLayouts.layout(panel, cs, rs, c);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private static JPanel createRowLayoutPanel(CaptionBundle captions,
            Translator translator, PrintSettingsModel reportModel) {
        JPanel panel = new JPanel();
        double[] cs = new double[]{0.0, 0.0, 1.0};
        // Five rows: the spinners panel, the loop layout panel, a 20-pixel gap, the protected
        // check box, and a weight 1.0 glue row that takes spare height; some rows give only two
        // cells.
        double[] rs = new double[]{0.0, 0.0, 0.0, 0.0, 1.0};
        Component[][] c = new Component[][] {
            {createAppearanceSpinnersPanel(captions, reportModel), Box.createVerticalStrut(5)},
            {createLoopLayoutPanel(captions, translator, reportModel), Box.createHorizontalGlue()},
            {Box.createVerticalStrut(20), Box.createVerticalStrut(20)},
            {createProtectedCheckBox(reportModel, captions), Box.createVerticalGlue(), Box.createVerticalGlue()},
            {Box.createVerticalGlue(), Box.createVerticalGlue(), Box.createVerticalGlue()},
        };
        FormLayouts.layout(panel, cs, rs, c);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    private static JPanel createPageSizePanel(CaptionBundle captions,
            Translator renderContext, PrintSettingsModel reportModel) {
        // Each combo box here gets its own LocaleComboRenderer over the Translator and is bound to
        // its option source before its label is created.
        JComboBox printType = new JComboBox<>();
        printType.setRenderer(new LocaleComboRenderer(renderContext));
        FormBinder.bind(reportModel, printType,
                reportModel.getPrintTypeOptions());
        JLabel printTypeLabel = CaptionBinder.createLabel(printType, captions,
                "title.page.size");
        JComboBox orientation = new JComboBox<>();
        orientation.setRenderer(new LocaleComboRenderer(renderContext));
        FormBinder.bind(reportModel, orientation,
                reportModel.getOrientationOptions());
        JLabel orientationLabel = CaptionBinder.createLabel(orientation, captions, "title.orientation");
        JPanel panel = new JPanel();
        // GridLayout fills cells row by row, so the add order pairs each label with its combo box:
        // 2 rows by 2 columns for 4 components.
        panel.setLayout(new GridLayout(2, 2));
        panel.add(printTypeLabel);
        panel.add(printType);
        panel.add(orientationLabel);
        panel.add(orientation);
        applyTitledBorder(panel, captions, "title.page");
        return panel;
    }

    private static JPanel createMarginsPanel(CaptionBundle captions,
            PrintSettingsModel reportModel) {
        JCheckBox marginsCheckBox = createCheckBox(reportModel, captions,
                "title.is.margin.specified", reportModel.getFlagToggle());
        JTextField leftMarginField = createTextField(reportModel,
                reportModel.getThirdIndex());
        JLabel leftMarginLabel = CaptionBinder.createLabel(leftMarginField,
                captions, "title.margin.left");
        JTextField topMarginField = createTextField(reportModel,
                reportModel.getFirstText());
        JLabel topMarginLabel = CaptionBinder.createLabel(topMarginField,
                captions, "title.margin.top");
        JTextField rightMarginField = createTextField(reportModel,
                reportModel.getSecondText());
        JLabel rightMarginLabel = CaptionBinder.createLabel(rightMarginField,
                captions, "title.margin.right");
        JTextField bottomMarginField = createTextField(reportModel,
                reportModel.getThirdText());
        JLabel bottomMarginLabel = CaptionBinder.createLabel(bottomMarginField,
                captions, "title.margin.bottom");
        JPanel panel = new JPanel();
        // 5 rows by 2 columns hold exactly the 10 components below; the first row puts glue in the
        // label cell so the check box lines up with the text fields.
        panel.setLayout(new GridLayout(5, 2));
        panel.add(Box.createHorizontalGlue());
        panel.add(marginsCheckBox);
        panel.add(leftMarginLabel);
        panel.add(leftMarginField);
        panel.add(topMarginLabel);
        panel.add(topMarginField);
        panel.add(rightMarginLabel);
        panel.add(rightMarginField);
        panel.add(bottomMarginLabel);
        panel.add(bottomMarginField);
        applyTitledBorder(panel, captions, "title.margins");
        return panel;
    }

    private static JPanel createFontSizesPanel(CaptionBundle captions,
            PrintSettingsModel reportModel) {
        JCheckBox specifyFontSizesCheckBox = createCheckBox(reportModel, captions,
                "title.is.font.size.specified", reportModel.getEnabledToggle());
        JTextField titleFontField = createTextField(reportModel,
                reportModel.getFirstIndex());
        JLabel titleFontLabel = CaptionBinder.createLabel(titleFontField,
                captions, "title.title.font.size");
        JTextField contentFontField = createTextField(reportModel,
                reportModel.getSecondIndex());
        JLabel contentFontLabel = CaptionBinder.createLabel(contentFontField, captions,
                "title.content.font.size");
        JPanel panel = new JPanel();
        // A 3 by 2 grid for 6 components, with the same glue-then-check-box first row as the
        // margins panel.
        panel.setLayout(new GridLayout(3, 2));
        panel.add(Box.createHorizontalGlue());
        panel.add(specifyFontSizesCheckBox);
        panel.add(titleFontLabel);
        panel.add(titleFontField);
        panel.add(contentFontLabel);
        panel.add(contentFontField);
        applyTitledBorder(panel, captions, "title.font.sizes");
        return panel;
    }

    private static JPanel createAppearanceSpinnersPanel(CaptionBundle captions,
            PrintSettingsModel reportModel) {
        JSpinner rowTitleWidthField = new JSpinner();
        FormBinder.bind(reportModel, rowTitleWidthField, reportModel.getCopiesModel());
        JLabel rowTitleWidthLabel = CaptionBinder.createLabel(rowTitleWidthField,
                captions, "title.row.title.width");
        JSpinner rowTitleMinIndentField = new JSpinner();
        FormBinder.bind(reportModel, rowTitleMinIndentField, reportModel.getLeftMarginModel());
        JLabel rowTitleMinIndentLabel = CaptionBinder.createLabel(rowTitleMinIndentField,
                captions, "title.row.title.min.indent");
        JSpinner rowTitleColumnHeightField = new JSpinner();
        FormBinder.bind(reportModel, rowTitleColumnHeightField, reportModel.getRightMarginModel());
        JLabel rowTitleColumnHeightLabel = CaptionBinder.createLabel(rowTitleColumnHeightField,
                captions, "title.column.title.height");
        JPanel panel = new JPanel();
        // A 5 by 2 grid: each of the two check boxes takes a row with glue beside it, followed by
        // three label/spinner pairs.
        panel.setLayout(new GridLayout(5, 2));
        panel.add(createSuppressRowTitlesCheckBox(reportModel, captions));
        panel.add(Box.createHorizontalGlue());
        panel.add(createSuppressRowTitleHeadingsCheckBox(reportModel, captions));
        panel.add(Box.createHorizontalGlue());
        panel.add(rowTitleWidthLabel);
        panel.add(rowTitleWidthField);
        panel.add(rowTitleMinIndentLabel);
        panel.add(rowTitleMinIndentField);
        panel.add(rowTitleColumnHeightLabel);
        panel.add(rowTitleColumnHeightField);
        applyTitledBorder(panel, captions, "title.appearance");
        return panel;
    }

    private static JPanel createLoopLayoutPanel(CaptionBundle captions,
            Translator renderContext, PrintSettingsModel reportModel) {
        JComboBox exportLoopDirection = new JComboBox<>();
        exportLoopDirection.setRenderer(new LocaleComboRenderer(renderContext));
        FormBinder.bind(reportModel, exportLoopDirection,
                reportModel.getPaperSizes());
        JLabel exportLoopDirectionLabel = CaptionBinder.createLabel(exportLoopDirection,
                captions, "title.loop.layout");
        JPanel panel = new JPanel();
        // GridLayout gives the label and the combo box equal widths.
        panel.setLayout(new GridLayout(1, 2));
        panel.add(exportLoopDirectionLabel);
        panel.add(exportLoopDirection);
        applyTitledBorder(panel, captions, "title.row.appearance");
        return panel;
    }

    static JPanel createUnitIndicationPanel(LocaleContext session,
            PrintSettingsModel reportModel) {
        CaptionBundle captions = CaptionBundles.get(Captions.class);
        // SpringLayout arranged by makeCompactGrid below; its grid of 2 rows by 1 column must
        // match the two components added, label above picker.
        JPanel formPanel = new JPanel(new SpringLayout());
        UserNamePicker userNamePicker = UserNamePicker.create();
        PickerBinder.bind(reportModel, userNamePicker, reportModel.getTranslationSelector());
        CaptionBinder.bind(captions, userNamePicker);
        formPanel.add(CaptionBinder.createLabel((JComponent) userNamePicker, captions,
                "title.unit.indication.expression"));
        formPanel.add(userNamePicker);
        // Arguments are 2 rows, 1 column, no initial offset, and 6 pixels of horizontal and
        // vertical padding.
        SpringUtilities.makeCompactGrid(formPanel, 2, 1, 0, 0, 6, 6);
        JPanel panel = new JPanel(new BorderLayout());
        // Placed on the north side so the form keeps its preferred height, leaving the tab's spare
        // height empty below it.
        panel.add(formPanel, BorderLayout.NORTH);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    /**
     * The three named check box helpers differ only in caption key and model toggle, and all go
     * through createCheckBox.
     */
    private static JCheckBox createProtectedCheckBox(
            PrintSettingsModel reportModel, CaptionBundle captions) {
        return createCheckBox(reportModel, captions, "title.protected",
                reportModel.getOrientationToggle());
    }

    private static JCheckBox createSuppressRowTitlesCheckBox(
            PrintSettingsModel reportModel, CaptionBundle captions) {
        return createCheckBox(reportModel, captions, "title.suppress.row.titles",
                reportModel.getDuplexToggle());
    }

    private static JCheckBox createSuppressRowTitleHeadingsCheckBox(
            PrintSettingsModel reportModel, CaptionBundle captions) {
        return createCheckBox(reportModel, captions, "title.suppress.row.title.headings",
                reportModel.getCollateToggle());
    }

    /**
     * Builds the right-aligned, String-bound text field used for every margin and font-size value.
     */
    private static JTextField createTextField(PrintSettingsModel reportModel,
            ValueSource<String> valueModel) {
        JTextField field = new JTextField();
        field.setHorizontalAlignment(JTextField.RIGHT);
        FormBinder.bind(reportModel, field, valueModel);
        return field;
    }

    /**
     * Binds the caption first, then the selection source; activeDialog receives the
     * PrintSettingsModel passed by every caller.
     */
    private static JCheckBox createCheckBox(
            PrintSettingsModel activeDialog, CaptionBundle captions,
            String key, BooleanSource selectionModel) {
        JCheckBox checkBox = new JCheckBox();
        CaptionBinder.bind(captions, checkBox, key);
        FormBinder.bind(activeDialog, checkBox, selectionModel);
        return checkBox;
    }
}
