/*
 * Builds a dimension settings editor as a vertical split pane. The top holds a configurable table
 * of the model's dimension list, and the bottom holds a borderless scroll pane with a
 * reserved-members check box above a MemberExpansionPanel. Every widget is created once in the
 * constructor and tied to the DimensionListModel through ConfigurableTable, CaptionBinder and
 * ActionBinder. Apart from the collaborators it passes on, the panel keeps no state of its own.
 * The table and the lower panel share the same frame, pegResolver and memberSource, and the lower
 * panel works on the model's expression model.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.dimension.expression.ExpressionContext;
import com.misalia.app.common.caption.CaptionBinder;
import com.misalia.app.common.mlgadgets.ConfigurableTable;
import com.misalia.app.common.mlgadgets.FormatCellEditor;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.ui.components.TranslatingRenderer;
import com.misalia.app.common.binding.ActionBinder;
import com.misalia.app.uimodel.dimension.DimensionListModel;
import com.misalia.basis.core.context.LocaleContext;
import com.misalia.basis.core.data.ValueFormats;
import com.misalia.basis.util.text.Translator;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.ui.caption.CaptionBundles;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

class DimensionSettingsPanel extends JPanel {
	private final JFrame frame;
	private final CaptionBundle captions;
	private final ExpressionContext resources;
	private DimensionListModel model;
	private LocaleContext pegResolver;
	private Translator memberSource;

	DimensionSettingsPanel(JFrame frame, 
			DimensionListModel model, LocaleContext pegResolver, 
			Translator memberSource,
			ExpressionContext resources) {
		// All collaborators and the captions are assigned before layoutPanels runs, because every
		// create method reads these fields; calling the layout earlier would hand nulls to the
		// table and the bindings.
		this.frame = frame;
		this.model = model;
		this.pegResolver = pegResolver;
		this.memberSource = memberSource;
		this.resources = resources;
		captions = CaptionBundles.forClass(Captions.class);
		layoutPanels();
	}
	
	private void layoutPanels() {
		this.setLayout(new BorderLayout());
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		this.add(splitPane, BorderLayout.CENTER);
		JScrollPane editPanel = new JScrollPane(createMemberPanel());
		editPanel.setBorder(BorderFactory.createEmptyBorder());
		splitPane.setTopComponent(createTablePanel());
		splitPane.setBottomComponent(editPanel);
	}
	
	private JPanel createTablePanel() {
		ConfigurableTable panel = ConfigurableTable.create(frame,
				model, model.getDimensionList(), pegResolver);
		TranslatingRenderer memberNames = new TranslatingRenderer(memberSource,
				true);
		FormatCellEditor formatField = new FormatCellEditor(frame, 
			ValueFormats.TEXT, pegResolver);
		LabelCellEditor labelField = new LabelCellEditor();
		// Both columns share the one memberNames renderer but edit differently: Label uses a
		// LabelCellEditor, and Name uses a FormatCellEditor set to plain text.
		panel.addColumn("Label", captions, "table.header.label", 
				memberNames, labelField);
		panel.addColumn("Name", captions, "table.header.name", memberNames, 
				formatField);
		// The keys repeat the column identifiers given to addColumn above, with Name weighted four
		// times as much as Label.
		Map<String, Integer> weights = new HashMap<>();
		weights.put("Label", 1);
		weights.put("Name", 4);
		panel.setColumnWidths(weights);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return panel;
	}
	
	private JPanel createMemberPanel() {
		JPanel memberPanel = new JPanel(new BorderLayout());
		// createReservedCheckbox puts the check box in a WEST slot, so here in the NORTH slot it
		// keeps its preferred width instead of stretching across the panel.
		memberPanel.add(createReservedCheckbox(), BorderLayout.NORTH);
		memberPanel.add(new MemberExpansionPanel(frame, memberSource,
				model.getExpressionModel(),
			pegResolver, resources));
		memberPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		return memberPanel;
	}
	
	private JPanel createReservedCheckbox() {
		JCheckBox useReservedMembers = new JCheckBox();
		CaptionBinder.bind(captions, useReservedMembers, 
				"title.reserved.member.list.def");
		ActionBinder.bind(model, useReservedMembers, 
				model.getSelectionButton());
		useReservedMembers.setEnabled(true);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(useReservedMembers, BorderLayout.WEST);
		return panel;
	}

}
