package com.misalia.app.common.document;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.form.FormChecksum;
import com.misalia.app.common.grid.GadgetAxis;
import com.misalia.app.common.grid.GadgetTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a document as a form's table: the elements of its row axis that hold cells, by the
 * visible columns of its column axis, as the document table models lay them out.
 */
public final class DocumentGadgetTable implements GadgetTable {

	private final DocumentModel document;

	public DocumentGadgetTable(DocumentModel document) {
		this.document = document;
	}

	/** The row axis's elements, loop details included, that hold cells. */
	@Override
	public List<GadgetAxis> getRows() {
		List<GadgetAxis> rows = new ArrayList<GadgetAxis>();
		for (ElementDefinition element : document.getColumns(GroupingSpec.ANY, true)) {
			// An element whose getIntCache is false shows no cells (see DocumentTableModel).
			if (element.getIntCache() && element instanceof ColumnRow)
				rows.add(new Axis((ColumnRow) element));
		}
		return rows;
	}

	@Override
	public List<GadgetAxis> getColumns() {
		List<GadgetAxis> columns = new ArrayList<GadgetAxis>();
		for (ColumnRow element : document.getColumnRows())
			columns.add(new Axis(element));
		return columns;
	}

	@Override
	public DisplayableValue getCell(GadgetAxis row, GadgetAxis column) {
		return (DisplayableValue) document.getCell(((Axis) column).element, ((Axis) row).element);
	}

	@Override
	public Form getForm() {
		return () -> new FormChecksum(this);
	}

	/** A row or a column: an element of one of the document's axes. */
	private static final class Axis implements GadgetAxis {
		final ColumnRow element;

		Axis(ColumnRow element) {
			this.element = element;
		}
	}
}
