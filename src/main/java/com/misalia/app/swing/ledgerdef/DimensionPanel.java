/*
 * Panel that lists a dimension model's rows in a sortable four-column table, with a caption title
 * at the top left and the table's control panel at the top right. Dimension and Base use a row
 * renderer, and Mandatory and Used use a checkbox editor. Only Base gets a DimensionCellEditor,
 * which writes the chosen row back through model.setRow. The frame, model and resources fields are
 * package-visible because that editor reads them from this panel.
 */
package com.misalia.app.swing.ledgerdef;

import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.mlgadgets.SortableTable;
import com.misalia.app.common.ui.ChoiceModel;
import com.misalia.app.uimodel.dimension2.DimensionModel;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.TableCellEditor;

public final class DimensionPanel extends JPanel {

	final JFrame frame;
	
	final BundleLoader resources;
	private final CaptionBundle captions;
	
	final DimensionModel model;
	private final ViewContext settings;

	public DimensionPanel(JFrame frame, DimensionModel model, BundleLoader resources, ViewContext settings) {
		super();
		this.frame = frame;
		this.model = model;
		this.resources = resources;
		this.captions = resources.getBundle(Captions.class);
		this.settings = settings;
		initLayout();
	}

	private void initLayout() {
		setLayout(new BorderLayout());
		
		// The table is built before the top panel because its control panel is placed there.
		SortableTable table = createDimensionTable();
		
		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(createTitleLabel(), BorderLayout.WEST);
		topPanel.add(table.getControlPanel(), BorderLayout.EAST);
		
		add(topPanel, BorderLayout.NORTH);
		add(table, BorderLayout.CENTER);
	}
	
	private JLabel createTitleLabel() {
		JLabel title = new JLabel();
		LabelBinder.bindCaption(captions, title, Captions.KEY_TITLE_CONFIG);
		return title;
	}
	
	private SortableTable createDimensionTable() {
		SortableTable table = SortableTable.create(frame, model, model.getRowSource(),
				captions.getLocale());
		
		RowRenderer lrenderer = new RowRenderer(settings, true);
		// One checkbox editor instance serves both boolean columns.
		CheckBoxEditor crenderer = new CheckBoxEditor(true);

		table.addColumn("Dimension", captions,
				Captions.KEY_TABLE_HEADER_DIMENSION,
				lrenderer, null);
		table.addColumn("Mandatory", captions,
				Captions.KEY_TABLE_HEADER_MANDATORY,
				crenderer, null);
		table.addColumn("Used", captions,
				Captions.KEY_TABLE_HEADER_USED,
				crenderer, null);
		table.addColumn("Base", captions,
				Captions.KEY_TABLE_HEADER_BASE_DIMENSION,
				lrenderer, createCellEditor(model.getTableModel()));
		
		// The keys are the column ids given to addColumn above, so renaming a column means
		// renaming its key here as well.
		Map<String, Integer> colWidthMap = new HashMap<>();
		colWidthMap.put("Dimension", 6);
		colWidthMap.put("Mandatory", 1);
		colWidthMap.put("Used", 2);
		colWidthMap.put("Base", 4);
		table.setColumnWeights(colWidthMap);
		
		table.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		
		return table;
	}
	
	/**
	 * The editor receives this panel so it can reach its frame, model and resources fields.
	 */
	private TableCellEditor createCellEditor(ChoiceModel model) {
		return new DimensionCellEditor(this, model);
	}
}
