/*
 * Lays out a drill-down editor for a CaseSelectionModel as a horizontal split. The left side is a
 * one-column cases table, and the right side has two drill-down selectors, one for the application
 * and one for the form, above a condition text area. The constructor builds both sides once. Every
 * widget takes its data from drillDownModel and its captions from the Captions bundle, and the
 * table and selectors share the same frame and settings. All fields are final, so the panel holds
 * no state that changes after construction.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.DrillDownSelector;
import com.misalia.app.common.mlgadgets.FormatCellEditor;
import com.misalia.app.common.ui.components.FormLayouts;
import com.misalia.app.common.ui.components.TranslatingRenderer;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.common.widgets.SizedComboBox;
import com.misalia.app.uimodel.documentform.CaseSelectionModel;
import com.misalia.basis.core.context.LocaleContext;
import com.misalia.basis.core.data.ValueFormats;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

final public class DrillDownPanel extends JPanel {
	private final JFrame frame;
	private final Translator dimensionModel;
	private final LocaleContext settings;
	private final CaseSelectionModel drillDownModel;
	private final CaptionBundle captions;
	
	public DrillDownPanel(JFrame frame,
			LocaleContext settings, 
			Translator dimensionModel, 
			CaseSelectionModel drillDownModel) {
		super(new BorderLayout());
		this.frame = frame;
		this.settings = settings;
		this.dimensionModel = dimensionModel;
		this.drillDownModel = drillDownModel;
		captions = CaptionBundles.forClass(Captions.class);
		layoutSplit();
	}
	
	private void layoutSplit() {
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
				createCasesPanel(), createDrillDownPanel());
		// The divider is placed from the screen width, not the panel's width. The cast applies to
		// getScreenWidth() before the integer arithmetic, so a 1366-pixel screen gives 1366 * 1 /
		// 3 = 455, with the remainder dropped.
		splitPane.setDividerLocation((int) getScreenWidth() * 1 / 3);
		add(splitPane, BorderLayout.CENTER);
	}
	
	private double getScreenWidth() {
		return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
	}
	
	private JPanel createDrillDownPanel() {
		JComboBox<String> applicationCombo = new SizedComboBox(20, 0);
		// The combo's own border is read before the combo is handed to the selector, and is then
		// set on the selector so the selector carries that border.
		Border comboBorder = applicationCombo.getBorder();
		DrillDownSelector applicationSelector = new DrillDownSelector(frame,
				drillDownModel, 
				drillDownModel.getApplicationSelection(), settings, applicationCombo);
		applicationSelector.setBorder(comboBorder);
		JLabel applicationLabel = CaptionBinder.
				bindLabel((JComponent) applicationSelector, captions, "title.drill.down.to.application");
		JComboBox<String> formCombo = new SizedComboBox(20, 0);
		comboBorder = formCombo.getBorder();
		DrillDownSelector formSelector = new DrillDownSelector(frame,
			drillDownModel, 
			drillDownModel.getFormSelection(), settings, formCombo);
		formSelector.setBorder(comboBorder);
		JLabel formLabel = CaptionBinder.
				bindLabel((JComponent) formSelector, captions, "title.drill.down.to.form");
		// Each row holds a label, a selector and glue with weights 0.1, 0.3 and 0.6, so the glue
		// gets the largest share of any spare width.
		JPanel applicationPanel = FormLayouts.create(
				new double[] {0.1, 0.3, 0.6}, new Component[][] {
					{applicationLabel, applicationSelector, Box.createHorizontalGlue()},
					{formLabel, formSelector, Box.createHorizontalGlue()}});
		CaptionBinder.bind(applicationPanel, captions, "title.drill.down.to");
		JTextArea applicationCondition = new JTextArea();
		// Fifty columns and five rows only set the preferred size of the text area; longer text
		// scrolls.
		applicationCondition.setColumns(50);
		applicationCondition.setRows(5);
		// the text area is wrapped in a scroll pane, which is added below
		JScrollPane conditionScroll = new JScrollPane(applicationCondition);
		ActionBinder.bind(drillDownModel, applicationCondition, 
				drillDownModel.getApplicationName());
		JPanel conditionPanel = new JPanel(new BorderLayout());
		conditionPanel.add(conditionScroll, BorderLayout.CENTER);
		CaptionBinder.bind(conditionPanel, captions, "title.drill.down.condition");
		JPanel drillDownPanel = new JPanel();
		// There is one column at weight 1 and row weights of 0, 0 and 1. The selectors and the
		// 10-pixel strut keep their height, and the condition panel takes all extra vertical
		// space.
		FormLayouts.layout(drillDownPanel, new double[] {1}, 
				new double[] {0, 0, 1},
				new Component[][] {
					{applicationPanel},
					{Box.createVerticalStrut(10)},
					{conditionPanel}});
		drillDownPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return drillDownPanel;
	}
	
	private JPanel createCasesPanel() {
		ConfigurableTable panel = ConfigurableTable.create(frame,
			drillDownModel, 
			drillDownModel.getApplicationList(), 
			settings);
		// This renderer is built from the Translator alone, and the single Cases column edits its
		// cells as plain text.
		TranslatingRenderer renderer = new TranslatingRenderer(dimensionModel);
		FormatCellEditor editor = new FormatCellEditor(frame, ValueFormats.TEXT,
				settings);
		panel.addColumn("Cases", captions, "title.drill.down.cases",
				renderer, editor);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return panel;
	}

}
