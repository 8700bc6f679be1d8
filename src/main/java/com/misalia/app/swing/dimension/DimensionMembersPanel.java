/*
 * Lays out a vertical split for a dimension's members. The top holds a two-column table of labels
 * and names backed by the selector's selected-node holder. The bottom is a scrollable detail area
 * with a reserved-member checkbox above a DimensionEditorPanel over the selector's child list. The
 * TreeNodeSelector is the shared state: the table, the checkbox binding and the editor panel all
 * draw their data from it. All fields are assigned in the constructor before initLayout, since the
 * builders read frame, selector, localizer, resolver and captions.
 */
package com.misalia.app.swing.dimension;

import com.misalia.core.model.field.InputType;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.basis.util.text.StringResolver;
import com.misalia.app.common.toolkit.support.ColumnRenderer;
import com.misalia.app.common.ui.LabelUtil;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.NameCellEditor;
import com.misalia.app.common.mlgadgets.TablePanel;
import com.misalia.app.common.binding.Bindings;
import com.misalia.app.uimodel.design.TreeNodeSelector;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

class DimensionMembersPanel extends JPanel {
	
	private final JFrame frame;
	private final CaptionBundle captions;
	private TreeNodeSelector selector;
	private Localizer localizer;
	private StringResolver resolver;

	DimensionMembersPanel(JFrame frame, TreeNodeSelector treeMapping, Localizer factory, StringResolver source) {
		this.frame = frame;
		selector = treeMapping;
		localizer = factory;
		resolver = source;
		// Captions are obtained from the localizer rather than from a new CaptionBundle; the
		// column headers and the checkbox text both use them.
		captions = factory.getCaptions(Captions.class);
		initLayout();
	}

	private void initLayout() {
		setLayout(new BorderLayout());
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		add(splitPane, BorderLayout.CENTER);
		JPanel tablePane = createTablePanel();
		splitPane.setTopComponent(tablePane);
		// The detail panel sits in a scroll pane so the editor below the checkbox can still be
		// reached when the divider leaves the bottom half short.
		JScrollPane dataPanel = new JScrollPane(createDetailPanel());
		splitPane.setBottomComponent(dataPanel);
	}

	private JPanel createTablePanel() {
		TablePanel table = TablePanel.create(
			frame, selector, selector.getSelectedNodeHolder(), localizer);
		ColumnRenderer renderer = new ColumnRenderer(resolver, true);
		NameCellEditor nameEditor = new NameCellEditor(frame,
			InputType.NAME, localizer);
	
		LabelCellEditor labelEditor = new LabelCellEditor();
		// Label is added before Name; the string passed first is the column identifier that
		// setColumnWeights refers to below.
		table.addColumn("Label", captions, "table.header.label", renderer, labelEditor);
		table.addColumn("Name", captions, "table.header.name", renderer, nameEditor);
		// The keys must match the column identifiers given to addColumn. Label gets relative
		// weight 1 and Name gets 4.
		Map <String, Integer> settings = new HashMap<String, Integer>();
		settings.put("Label", 1);
		settings.put("Name", 4);
		table.setColumnWeights(settings);
		table.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return table;
	}

	private JPanel createDetailPanel() {
		JPanel detailPanel = new JPanel(new BorderLayout());
		JPanel reservedPanel = createReservedCheckPanel();
		detailPanel.add(reservedPanel, BorderLayout.NORTH);
		// The rules editor works on the selector's child list and the localizer's locale context,
		// not on the selected node.
		DimensionEditorPanel rulesPanel = new DimensionEditorPanel(
			frame, resolver, selector.getChildList(), localizer.getLocaleContext());
		detailPanel.add(rulesPanel);
		detailPanel.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		return detailPanel;
	}
	
	private JPanel createReservedCheckPanel() {
		JCheckBox checkBox = new JCheckBox();
		LabelUtil.localize(captions, checkBox, "title.reserved.member.list.def");
		// The checkbox is bound to the selector through the selector's change support rather than
		// through a property.
		Bindings.bind(selector, checkBox, selector.getChangeSupport());
		checkBox.setEnabled(true);
		JPanel reservedPanel = new JPanel(new BorderLayout());
		reservedPanel.add(checkBox, BorderLayout.WEST);
		return reservedPanel;
	}

}
