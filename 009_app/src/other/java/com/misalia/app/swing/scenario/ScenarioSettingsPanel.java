package com.misalia.app.swing.scenario;

import com.misalia.base.ui.context.AppContext;
import com.misalia.base.ui.context.CaptionBundle;
import com.misalia.base.ui.values.ValueKind;
import com.misalia.base.pov.settings.PointOfView;
import com.misalia.app.common.captions.CaptionBinder;
import com.misalia.app.common.mlgadgets.LabelEditor;
import com.misalia.app.common.mlgadgets.ValueEditor;
import com.misalia.app.common.mlgadgets.TableBuilder;
import com.misalia.app.common.mlgadgets.DialogTitle;
import com.misalia.app.common.table.render.ItemRenderer;
import com.misalia.app.common.table.render.ColumnRenderer;
import com.misalia.app.common.support.ComponentBinder;
import com.misalia.app.swing.common.BaseEditorPanel;
import com.misalia.app.uimodel.scenario.ScenarioModel;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.border.TitledBorder;

/**
 * Sub-class of {@link BaseEditorPanel} which edits the scenario table and the leaf period unit,
 * assured view, previous year scenario and numeric value settings held by a {@link ScenarioModel}.
 */
public class ScenarioSettingsPanel extends BaseEditorPanel {

    /** UI component model to be edited. */
    private final ScenarioModel scenarioModel;

    /** Captions of this panel. */
    private final CaptionBundle captions;

    /**
     * Builds a new component.
     * @param frame Parent frame.
     * @param model Scenario model to be edited.
     * @param dialogTitle Dialog title for the editor panel.
     * @param context Package-wide application components.
     * @param settings Which point-of-view settings to reference.
     */
    public ScenarioSettingsPanel(
            JFrame frame,
            ScenarioModel model,
            DialogTitle dialogTitle,
            AppContext context,
            PointOfView settings) {

        // Passes the parameters to the superclass constructor.
        super(frame, model, dialogTitle, context, Captions.class, Captions.SCENARIO_TABLE_TITLE, settings);

        // Assign the model to the dedicated model field.
        this.scenarioModel = model;

        // The captions are fetched after super returns. The builder methods read captions and
        // scenarioModel, so components are built only once both are set.
        this.captions = context.getCaptions(Captions.class);

        // Builds the components.
        initComponents();
    }

    /**
     * Builds generated component as content.
     */
    @Override
    protected JComponent createContent() {

        JSplitPane splitPane;
        JScrollPane scroll;

        // The scenario table goes on top. The settings go below in a scroll pane whose border is
        // removed, so they scroll when the pane is shorter than they are.
        splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
        scroll = new JScrollPane(createTitleComponent());
        scroll.setBorder(BorderFactory.createEmptyBorder());
        splitPane.setTopComponent(createDeleteAction());
        splitPane.setBottomComponent(scroll);
        return splitPane;
    }

    /**
     * Creates the settings panel with padding.
     * @return Settings panel.
     */
    private JPanel createTitleComponent() {

        JPanel panel;

        // Creates combo panel.
        panel = createReloadAction();
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        return panel;
    }

    /**
     * Creates the scenario table with its label and name columns.
     * @return Scenario table.
     */
    private JPanel createDeleteAction() {

        TableBuilder tableBuilder;
        ColumnRenderer tagRenderer;
        ValueEditor componentRenderer;
        LabelEditor labelRenderer;
        Map<String, Integer> widthMap;

        // Builds grid table UI component.
        tableBuilder = TableBuilder.create(this.getFrame(), this.scenarioModel, this.scenarioModel.getScenarioRows(), this.getContext());

        // Adds the columns with their renderers and editors.
        tagRenderer = new ColumnRenderer(this.getState(), true);
        componentRenderer = new ValueEditor(this.getFrame(), ValueKind.NAME, this.getContext());
        labelRenderer = new LabelEditor();

        tableBuilder.addColumn("Label", this.captions, Captions.LABEL_HEADER, tagRenderer, labelRenderer);
        tableBuilder.addColumn("Name", this.captions, Captions.NAME_HEADER, tagRenderer, componentRenderer);

        // Sets the relative display width for each column.
        widthMap = new HashMap<String, Integer>();
        // The keys match the identifiers passed to addColumn. As relative weights, 1:4 gives Label
        // 100 px and Name 400 px of a 500 px table.
        widthMap.put("Label", 1);
        widthMap.put("Name", 4);

        // Sets column widths.
        tableBuilder.setColumnWidths(widthMap);
        // TableBuilder is returned as the panel itself, so the builder is the component placed in
        // the split pane.
        return tableBuilder;
    }

    /**
     * Creates the selectors for leaf period unit, assured view and previous year scenario,
     * and the check boxes for numeric values and edition handling.
     * @return Settings panel.
     */
    private JPanel createReloadAction() {

        ItemRenderer componentRenderer;

        JComboBox scenarioComboBox;
        JLabel scenarioLabel;

        JComboBox leafPeriodUnitComboBox;
        JLabel leafPeriodUnitLabel;

        JComboBox prevYearScenarioComboBox;
        JLabel prevYearScenarioLabel;

        JPanel titlePanel;
        JPanel aggregatedValuesEditPanel;
        JCheckBox editAggregatedValuesInputCheckBox;
        JCheckBox aggregatedValuesPreservationCheckBox;

        // One renderer instance is shared by all three combo boxes.
        componentRenderer = new ItemRenderer(this.getState());

        // Creates the leaf period unit combo box.
        scenarioComboBox = new JComboBox();
        ComponentBinder.bindComboBox(this.scenarioModel,
                                          scenarioComboBox,
                                          this.scenarioModel.getLeafPeriodUnit());
        scenarioComboBox.setRenderer(componentRenderer);
        scenarioLabel = CaptionBinder.createLabel(scenarioComboBox, this.captions, Captions.LEAF_PERIOD_UNIT_TITLE);

        // Creates the assured view combo box.
        leafPeriodUnitComboBox = new JComboBox();
        ComponentBinder.bindComboBox(this.scenarioModel,
                                          leafPeriodUnitComboBox,
                                          this.scenarioModel.getAssuredView());
        leafPeriodUnitComboBox.setRenderer(componentRenderer);
        leafPeriodUnitLabel = CaptionBinder.createLabel(leafPeriodUnitComboBox, this.captions, Captions.ASSURED_VIEW_TITLE);

        // Creates a combo box to select a preceding scenario.
        prevYearScenarioComboBox = new JComboBox();
        ComponentBinder.bindComboBox(this.scenarioModel,
                                          prevYearScenarioComboBox,
                                          this.scenarioModel.getPrevYearScenario());
        prevYearScenarioComboBox.setRenderer(componentRenderer);
        prevYearScenarioLabel = CaptionBinder.createLabel(prevYearScenarioComboBox, this.captions, Captions.PREV_YEAR_SCENARIO_TITLE);

        // Places the three combo boxes and the edition check box on an 8x3 grid padded with glue.
        titlePanel = new JPanel(new GridLayout(8, 3));
        // Cells fill row by row, three per row: blank, leaf period unit, assured view, blank,
        // previous year scenario, blank, edition check box, blank. Adding or removing one item
        // shifts every later one.
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(scenarioLabel);
        titlePanel.add(scenarioComboBox);
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(leafPeriodUnitLabel);
        titlePanel.add(leafPeriodUnitComboBox);
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(prevYearScenarioLabel);
        titlePanel.add(prevYearScenarioComboBox);
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(buildEditionInsensitiveCheckBox());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());
        titlePanel.add(Box.createHorizontalGlue());

        // Two rows and one column stack the two check boxes at equal height.
        aggregatedValuesEditPanel = new JPanel(new GridLayout(2, 1));
        editAggregatedValuesInputCheckBox = requestClose();
        aggregatedValuesPreservationCheckBox = buildPreserveValuesCheckBox();
        aggregatedValuesEditPanel.add(editAggregatedValuesInputCheckBox);
        aggregatedValuesEditPanel.add(aggregatedValuesPreservationCheckBox);
        TitledBorder border = new TitledBorder("Numeric values");
        CaptionBinder.bindBorder(this.captions, border, Captions.AGGREGATED_VALUES_EDIT_TITLE);
        aggregatedValuesEditPanel.setBorder(border);

        JPanel editPanel = new JPanel();
        // PAGE_AXIS stacks the grid above the numeric values box, top to bottom.
        editPanel.setLayout(new BoxLayout(editPanel, BoxLayout.PAGE_AXIS));
        editPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        editPanel.add(titlePanel);
        editPanel.add(aggregatedValuesEditPanel);

        JPanel panel;
        panel = new JPanel(new BorderLayout());
        // NORTH keeps the settings at their preferred height at the top of the scroll pane rather
        // than stretching them.
        panel.add(editPanel, BorderLayout.NORTH);

        return panel;
    }

    /**
     * This check box is bound to the model's aggregated-edit-allowed value. The empty border is
     * top 0, left 5, bottom 5, right 0, which indents the box 5 px and leaves 5 px below it; the
     * two builders after this one use the same insets.
     */
    private JCheckBox requestClose() {
        JCheckBox checkBox;
        checkBox = new JCheckBox();
        ComponentBinder.bindCheckBox(this.scenarioModel, checkBox, this.scenarioModel.getAggregatedEditAllowed());
        CaptionBinder.bindButton(this.captions, checkBox, Captions.AGGREGATED_VALUES_EDIT_ALLOWED_TITLE);
        checkBox.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));

        return checkBox;
    }

    private JCheckBox buildPreserveValuesCheckBox() {
        JCheckBox checkBox;
        checkBox = new JCheckBox();
        ComponentBinder.bindCheckBox(this.scenarioModel, checkBox, this.scenarioModel.getAggregatedValuesPreserved());
        CaptionBinder.bindButton(this.captions, checkBox, Captions.AGGREGATED_VALUES_PRESERVED_TITLE);
        checkBox.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));

        return checkBox;
    }

    private JCheckBox buildEditionInsensitiveCheckBox() {
        JCheckBox checkBox;
        checkBox = new JCheckBox();
        ComponentBinder.bindCheckBox(this.scenarioModel, checkBox, this.scenarioModel.getEditionInsensitive());
        CaptionBinder.bindButton(this.captions, checkBox, Captions.EDITION_INSENSITIVE_TITLE);
        checkBox.setBorder(BorderFactory.createEmptyBorder(0, 5, 5, 0));

        return checkBox;
    }
}
