/*
 * Builds a horizontal split view for editing a drill-down model. The left side is a table of cases
 * bound to the model's cases holder. The right side holds a form chooser and a multi-line
 * condition editor bound to the model's condition property. The constructor stores its
 * collaborators and creates the caption bundle before initLayout runs, because both child builders
 * read frame, factory, captions and model. Edits reach the shared DrillDownModel through the table
 * and the bindings set up during layout.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.lib.core.data.ReportNameFormatter;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.layout.AlignedFlowLayout;
import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.controls.SizedComboBox;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.FormChooser;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.uimodel.ledger.DrillDownModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.border.Border;

public final class DrillDownPanel extends JPanel {
	
	private final JFrame frame;
	private final StringResolver settings;
	private final Localizer factory;
	private final DrillDownModel model;
	private final CaptionBundle captions;

	public DrillDownPanel(JFrame frame, Localizer factory, StringResolver settings, DrillDownModel model) {
		super(new BorderLayout());
		this.frame = frame;
		this.factory = factory;
		this.settings = settings;
		this.model = model;
		// Created before initLayout because every label and column header in the child panels is
		// looked up through this bundle.
		captions = new CaptionBundle(Captions.class, factory);
		initLayout();
	}

	private void initLayout() {
		JSplitPane splitPane = 
			new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, 
				createCasesPanel(), createDrillDownForm());
		splitPane.setBackground(Color.GRAY);
		splitPane.setDividerSize(4);
		// The cast applies to the screen width alone, so the rest is integer arithmetic: on a
		// 1920-pixel screen, 1920 * 1 / 3 places the divider at 640 pixels, giving the cases table
		// a third of the screen width.
		splitPane.setDividerLocation((int)getScreenWidth() * 1 / 3);
		add(splitPane, BorderLayout.CENTER);
	}

	private double getScreenWidth() {
		return Toolkit.getDefaultToolkit().getScreenSize().getWidth();
	}
	
	private JPanel createDrillDownForm() {
		JComboBox textBox = new SizedComboBox(20, 0);
		// The combo box's own border is read here and later set on formPanel, so the chooser
		// carries the same outline as the combo box it wraps.
		Border defaultBorder = textBox.getBorder();
		FormChooser formPanel = new FormChooser(
			frame, model, model.getFormProperty(), factory, textBox);
		formPanel.setBorder(defaultBorder);
		JLabel formLabel = LabelUtil.createLabel(formPanel, captions, "title.drill.down.form");
		JPanel formPane = new JPanel(new AlignedFlowLayout(0));
		formPane.add(formLabel);
		formPane.add(formPanel);
		
		JTextArea ruleArea = new JTextArea();
		ruleArea.setColumns(50);
		ruleArea.setRows(5);
		JScrollPane scrollPanel = new JScrollPane(ruleArea);
		scrollPanel.setBorder(BorderFactory.createEmptyBorder());
		// Ties the text area to the model's condition property; nothing in this panel reads the
		// text back itself.
		Bindings.bind(model, ruleArea, model.getConditionProperty());
		JLabel conditionLabel = LabelUtil.createLabel(ruleArea, captions, "title.drill.down.condition");
		JPanel formPanel2 = new JPanel();
		// One column of weight 1.0 and four rows, where only the last row (the condition scroll
		// pane) has weight 1.0. Extra height therefore goes to the condition editor, while the
		// form row, the 10-pixel strut and the label keep their size.
		CellEditApplier.layoutGrid(formPanel2, new double[]{1.0}, 
			new double[]{0.0, 0.0, 0.0, 1.0}, 
			new Component[][]{
				{formPane},
				{Box.createVerticalStrut(10)},
				{conditionLabel},
				{scrollPanel}
			});
		formPanel2.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return formPanel2;
	}

	private JPanel createCasesPanel() {
		TablePanel table = 
			TablePanel.create(frame, model, model.getCasesHolder(), factory);
		ColumnRenderer renderer = new ColumnRenderer(settings, true);
		NameCellEditor nameEditor = new NameCellEditor(frame,
			ReportNameFormatter.DEFAULT, factory);
		// "Cases" is the column identifier; the visible header comes from the caption key. Cells
		// are drawn by the renderer and edited with a name editor that uses
		// ReportNameFormatter.DEFAULT.
		table.addColumn("Cases", captions, "title.drill.down.cases", renderer, nameEditor);
		table.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return table;
	}

}
