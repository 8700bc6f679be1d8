/*
 * Shows the reserved member list in a vertical split: a sortable table with Label and Name columns
 * on top, and below it a scrollable panel holding the reserved-list checkbox above a
 * DimensionEditorPanel. The table and checkbox bind to the ReservedMemberModel and the nested
 * editor to its property model, so the sections share state only through that model, never through
 * this panel.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.framework.core.model.ValueKinds;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.LabelCellEditor;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.mlgadgets.TypedCellEditor;
import com.misalia.app.common.binding.ComponentBinder;
import com.misalia.app.uimodel.dimension.ReservedMemberModel;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

class ReservedMemberPanel extends JPanel {

	private final JFrame frame;

	private final CaptionBundle captions;

	private ReservedMemberModel model;

	private BundleLoader captionFactory;

	private ViewContext dataSource;

	/**
	 * captions is derived from captionFactory, so the loader is assigned first; buildLayout runs
	 * last because it reads every field.
	 */
	ReservedMemberPanel(final JFrame frame, final ReservedMemberModel model, final BundleLoader captionFactory, final ViewContext dataSource) {
		
		this.frame = frame;
		this.model = model;
		this.captionFactory = captionFactory;
		this.dataSource = dataSource;
		this.captions = captionFactory.getCaptions(Captions.class);

		buildLayout();
	}

	private void buildLayout() {

		this.setLayout(new BorderLayout());

		final JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

		this.add(splitPane, BorderLayout.CENTER);

		final JScrollPane scroll = new JScrollPane(createContentPanel());

		// An empty border keeps the scroll pane from drawing its own frame around the content.
		scroll.setBorder(BorderFactory.createEmptyBorder());

		splitPane.setTopComponent(createTable());
		splitPane.setBottomComponent(scroll);
	}

	private JPanel createTable() {

		final SortableTable table = SortableTable.create(frame, model, model.getMemberList(), captionFactory);

		// One renderer instance serves both columns; the label column edits through
		// LabelCellEditor and the name column through a text-typed TypedCellEditor.
		final RowRenderer summ = new RowRenderer(dataSource, true);

		final TypedCellEditor edit = new TypedCellEditor(frame, ValueKinds.TEXT, captionFactory);

		final LabelCellEditor label = new LabelCellEditor();

		table.addColumn("Label", captions, "table.header.label", summ, label);

		table.addColumn("Name", captions, "table.header.name", summ, edit);

		// Weights are keyed by the identifiers passed to addColumn, so the keys must match "Label"
		// and "Name"; with 1 and 4, and width shared in proportion, a 500-pixel table gives 100
		// pixels to Label and 400 to Name.
		final Map<String, Integer> sizes = new HashMap<String, Integer>();

		sizes.put("Label", 1);

		sizes.put("Name", 4);

		table.setColumnWeights(sizes);

		table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return table;
	}

	private JPanel createContentPanel() {

		final JPanel panel = new JPanel(new BorderLayout());

		panel.add(createReservedCheckbox(), BorderLayout.NORTH);

		// The nested editor gets model.getPropertyModel(), so its edits go to that property model
		// rather than to the member list.
		panel.add(new DimensionEditorPanel(frame, dataSource, model.getPropertyModel(), captionFactory));

		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		return panel;
	}

	private JPanel createReservedCheckbox() {

		final JCheckBox usePropertyMemebers = new JCheckBox();

		LabelBinder.bindButtonText(captions, usePropertyMemebers, "title.reserved.member.list.def");

		ComponentBinder.bindCheckBox(model, usePropertyMemebers, model.getReservedListFlag());

		usePropertyMemebers.setEnabled(true);

		final JPanel out = new JPanel(new BorderLayout());

		out.add(usePropertyMemebers, BorderLayout.WEST);

		return out;
	}
}
