package com.misalia.app.common.mlgadgets;

import java.util.List;

import javax.swing.ListCellRenderer;

/**
 * Choice-mode filter of one column: offers (All), (Blank) and the column's distinct values, drawn
 * the way the data table draws them.
 */
class FilterHandler {

	final ValueFilterPanel owner;

	/** The model column the filter cell being edited belongs to. */
	private int column;

	FilterHandler(final ValueFilterPanel owner) {
		this.owner = owner;
	}

	void setColumn(final int modelColumn) {
		this.column = modelColumn;
	}

	/** The values to choose from, read from the rows now shown. */
	List choices() {
		return owner.collectDistinctValues(owner.filterModel, column);
	}

	/** Draws the choices like the data table's cells of the view column. */
	ListCellRenderer renderer(final int viewColumn) {
		return owner.wrapRenderer(owner.table, 0, viewColumn);
	}
}
