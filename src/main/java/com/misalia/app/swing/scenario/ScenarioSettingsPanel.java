/*
 * Builds the scenario settings panel as a vertical split pane, with a two-column scenario table on
 * top and, in a scrollable lower part, three period unit combo boxes and two check boxes for
 * aggregated numeric values. Each widget is bound to the same PeriodUnitModel, and each label or
 * title takes its caption key from Captions through the loaded CaptionBundle. The combo boxes sit
 * in a six-by-three grid that is filled strictly in add order.
 */
package com.misalia.app.swing.scenario;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.app.common.mlgadgets.TextCellEditor;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.swing.ListRenderer;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.SimpleCellEditor;
import com.misalia.app.common.mlgadgets.ValueCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.mlgadgets.FormBuilder;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.swing.common.AbstractCommandPanel;
import com.misalia.app.uimodel.periodunit.PeriodUnitModel;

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
 * Scenario setting panel.
 */
public class ScenarioSettingsPanel extends AbstractCommandPanel {

	/**
	 * Message resource.
	 */
	private final CaptionBundle captions;

	/**
	 * Scenario model.
	 */
	private final PeriodUnitModel model;

	/**
	 * Generate a new instance.
	 * 
	 * @param frame Parent window.
	 * @param model Scenario model.
	 * @param msgs Caption bundle loader.
	 */
	public ScenarioSettingsPanel(JFrame frame, PeriodUnitModel model,
			FormBuilder registry, BundleLoader msgs,
			ViewContext context) {
		// The scenario table title key is the panel title, and initialize() runs only after model
		// and captions have been assigned.
		super(frame, model, registry, msgs,
				Captions.class, Captions.panelTitleScenarioTable, context);
		this.model = model;
		captions = msgs.load(Captions.class);

		initialize();
	}

	@Override
	protected JComponent createBody() {
		// The top component is the scenario table and the bottom one is the settings form; the
		// scroll pane has its border removed so that only the form's own padding shows.
		final JSplitPane retval = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		
		JScrollPane scroll = new JScrollPane(buildTitle());
		scroll.setBorder(BorderFactory.createEmptyBorder());
		
		retval.setTopComponent(createDeleteCommand());
		retval.setBottomComponent(scroll);
		
		return retval;
	}

	/**
	 * Build user interface from model.
	 * 
	 * @return Built <code>JPanel</code>.
	 */
	private JPanel buildTitle() {
		JPanel retval =createReacquireCommand();
		
		retval.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		return retval;
	}
	
	/**
	 * Builds the scenario table.
	 */
	private JPanel createDeleteCommand() {
		final SortableTable dialog =
				SortableTable.create(getFrame(), model,
						model.getScenarioSource(), getCaptions());
		
		RowRenderer nonEditable = new RowRenderer(
				getPreferences(), true);
		// The Label column uses the simple editor and the Name column uses this value editor,
		// while both share the read-only row renderer.
		ValueCellEditor labelEditor =
				new ValueCellEditor(getFrame(),
						TextCellEditor.DEFAULT,
						getCaptions());
		SimpleCellEditor simpleEditor = new SimpleCellEditor();
		
		dialog.addColumn("Label", captions,
				Captions.tableHeaderLabel, nonEditable, simpleEditor);
		dialog.addColumn("Name", captions,
				Captions.tableHeaderName, nonEditable, labelEditor);
		
		// With weights 1 and 4 out of a total of 5, Name takes four fifths of the width and Label
		// takes one fifth; the keys must match the column identifiers given to addColumn.
		Map<String, Integer> dimensions = new HashMap<String, Integer>();
		dimensions.put("Label", 1);
		dimensions.put("Name", 4);
		
		dialog.setColumnWeights(dimensions);
		
		return dialog;
	}
	
	/**
	 * Builds the period unit selectors and the numeric value options.
	 */
	private JPanel createReacquireCommand() {
		JPanel retval = new JPanel();

		ListRenderer renderer = new ListRenderer(getPreferences());

		// GridLayout fills the 18 cells row by row, so the add order below sets the layout: row 0
		// is glue, rows 1 and 2 are label, combo box, glue, row 3 is glue, row 4 is the previous
		// year label, combo box, glue, and row 5 is glue. Adding or removing a single component
		// moves every later cell.
		JPanel labelPnl = new JPanel(new GridLayout(6, 3));

		// Empty first row.
		labelPnl.add(Box.createHorizontalGlue());
		labelPnl.add(Box.createHorizontalGlue());
		labelPnl.add(Box.createHorizontalGlue());

		// Leaf period unit.
		JComboBox listMinPeriodUnit = new JComboBox();
		ComponentBinder.bindComboBox(model, listMinPeriodUnit,
				model.getUnitItems());
		// One renderer instance is shared by all three combo boxes.
		listMinPeriodUnit.setRenderer(renderer);
		JLabel jlblMinPeriodUnit = LabelBinder.createLabel(listMinPeriodUnit, captions,
				Captions.titleLeafPeriodUnit);
		labelPnl.add(jlblMinPeriodUnit);
		labelPnl.add(listMinPeriodUnit);

		// Assured View
		labelPnl.add(Box.createHorizontalGlue());
		JComboBox listAssured = new JComboBox();
		ComponentBinder.bindComboBox(model, listAssured,
				model.getSubUnitItems());
		listAssured.setRenderer(renderer);
		JLabel jlblAssured = LabelBinder.createLabel(listAssured, captions,
				Captions.titleAssuredView);
		labelPnl.add(jlblAssured);
		labelPnl.add(listAssured);

		// Padding and an empty fourth row.
		labelPnl.add(Box.createHorizontalGlue());
		labelPnl.add(Box.createHorizontalGlue());
		labelPnl.add(Box.createHorizontalGlue());
		labelPnl.add(Box.createHorizontalGlue());

		// Previous year scenario.
		JComboBox listPrevYearScenario = new JComboBox();
		ComponentBinder.bindComboBox(model, listPrevYearScenario,
				model.getParentUnitItems());
		listPrevYearScenario.setRenderer(renderer);
		JLabel jlblPrevYearScenario = LabelBinder.createLabel(listPrevYearScenario, captions,
				Captions.titlePrevYearScenario);
		labelPnl.add(jlblPrevYearScenario);
		labelPnl.add(listPrevYearScenario);

		// Padding and an empty last row.
		labelPnl.add(Box.createHorizontalGlue());
		labelPnl.add(Box.createHorizontalGlue());
		labelPnl.add(Box.createHorizontalGlue());
		labelPnl.add(Box.createHorizontalGlue());

		JPanel numericValuePnl = new JPanel(new GridLayout(2, 1));
		numericValuePnl.add(closeWindow());
		numericValuePnl.add(createPreserveValuesBox());

		// The border is created with a literal English title, and bindTitle then binds the
		// localized caption key to the same border.
		TitledBorder numericValueBorder = new TitledBorder("Numeric values");
		LabelBinder.bindTitle(captions, numericValueBorder,
				Captions.titleEditOfAggregatedNumericValues);
		numericValuePnl.setBorder(numericValueBorder);

		retval.setLayout(new BoxLayout(retval, BoxLayout.PAGE_AXIS));
		retval.setBorder(
				BorderFactory.createEmptyBorder(5, 5, 5, 5));

		retval.add(labelPnl);
		retval.add(numericValuePnl);

		JPanel topPnl = new JPanel(
				new BorderLayout());
		// Placing the stacked form NORTH in a BorderLayout keeps it at its preferred height inside
		// the scroll pane instead of stretching it.
		topPnl.add(retval, BorderLayout.NORTH);

		return topPnl;
	}

	/**
	 * Builds the check box that allows editing aggregated values.
	 */
	private JCheckBox closeWindow() {
		JCheckBox retval = new JCheckBox();
		// Its checked state follows the model's enabled toggle; the border adds 5 pixels of space
		// on the left and at the bottom.
		ComponentBinder.bindCheckBox(model,
				retval, model.getEnabledToggle());
		LabelBinder.bindText(captions,
				retval, Captions.titleEditOfAggregatedNumericValuesAllowed);
		retval.setBorder(
				BorderFactory.createEmptyBorder(0, 5, 5, 0));

		return retval;
	}

	private JCheckBox createPreserveValuesBox() {
		JCheckBox retval = new JCheckBox();
		// This box follows the model's selected toggle and uses the same border as the
		// allow-editing box, so the two line up in the two-row grid.
		ComponentBinder.bindCheckBox(model,
				retval, model.getSelectedToggle());
		LabelBinder.bindText(captions,
				retval, Captions.titleEditableAggregatedNumericValuesPreserved);
		retval.setBorder(
				BorderFactory.createEmptyBorder(0, 5, 5, 0));

		return retval;
	}
}
