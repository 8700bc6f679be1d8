package com.misalia.app.swing.scenario;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.framework.ui.caption.CaptionBundle;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.basis.ui.render.CheckBoxEditor;
import com.misalia.app.common.ui.swing.RowRenderer;
import com.misalia.app.data.model.value.CellValue;
import com.misalia.app.common.label.LabelBinder;
import com.misalia.app.common.layout.grid.ComponentSizer;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Table listing scenarios with a selection column.
 */
public final class ScenarioTable extends JTable {

	/**
	 * Package-private so ModelDetachListener can unregister the table from this model.
	 */
	final TableModel model;

	/** View context used by the value renderer. */
	private final ViewContext valueContext;

	/** Caption resource. */
	private final CaptionBundle captions;

	/** Whether the initial column widths have been set. */
	private boolean widthAdjusted;

	/**
	 * Constructor of the class. Assign application model.
	 * 
	 * @param model Application model.
	 * @param context A context.
	 * @param msgs Caption bundle loader.
	 */
	public ScenarioTable(TableModel model, ViewContext context,
			BundleLoader msgs) {
		super(model);
		this.model = model;
		valueContext = context;
		captions = new CaptionBundle(Captions.class, msgs);

		configure();
	}

	/**
	 * @see javax.swing.JComponent#setBounds(int, int, int, int)
	 */
	@Override
	public void setBounds(int x, int y, int width, int height) {
		// Runs only on the first call and splits the width 3:1 between the two columns: width 400
		// gives 300 and 100. Multiplying before dividing keeps the integer result from collapsing
		// to 0, and width 401 still gives 300 and 100. A first call with width 0 sets both to 0
		// for good. Needs at least two columns.
		if (!widthAdjusted) {
			int chartNameWeight = 3;
			int flagWeight = 1;
			int sum = chartNameWeight + flagWeight;

			getColumnModel().getColumn(0).setPreferredWidth(
					width * chartNameWeight / sum);
			getColumnModel().getColumn(1).setPreferredWidth(
					width * flagWeight / sum);

			widthAdjusted = true;
		}

		super.setBounds(x, y, width, height);
	}

	/**
	 * Configure table display.
	 */
	private void configure() {
		addHierarchyListener(new ModelDetachListener(this));

		// Header keys in column order: 0 is the scenario, 1 the select flag.
		String[] labels = { Captions.tableHeaderScenario,
				Captions.tableHeaderSelect, };
		LabelBinder.bindHeaders(captions, getColumnModel(), labels);
		setDefaultRenderer(CellValue.class,
				new RowRenderer(valueContext, null));
		setDefaultRenderer(Boolean.class,
				new CheckBoxEditor(null, false));
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(false);
		// Dragging the first column's edge takes the width from the column after it.
		setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		getTableHeader().setReorderingAllowed(false);
		ComponentSizer.install(this);

		setShowHorizontalLines(false);
		setShowVerticalLines(true);
	}
}
