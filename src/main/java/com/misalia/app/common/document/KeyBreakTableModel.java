/*
 * Serves a Swing table whose rows are the element definitions and whose column count comes from
 * the DocumentModel. Each cell is a new CellContext2 that combines a column definition with its
 * break flags, its position and the table size. The list and flag map it is given are held as they
 * are, so changes that KeyBreakDocumentModel makes to them appear here on the next call.
 */
package com.misalia.app.common.document;

import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

final class KeyBreakTableModel extends AbstractTableModel {

	private final DocumentModel model;

	private final List<ElementDefinition> columns;

	private final Map<ElementDefinition, boolean[]> keyBreakAtColumn;

	private boolean showNames;

	KeyBreakTableModel(DocumentModel model,
		List<ElementDefinition> columns,
		Map<ElementDefinition, boolean[]> keyBreakAtColumn,
		boolean showNames) {

		this.model = model;
		this.columns = columns;
		this.keyBreakAtColumn = keyBreakAtColumn;
		this.showNames = showNames;
	}

	/** Labels visible: every cell is shown read-only, as with showNames. */
	void setLabelsVisible(boolean visible) {

		showNames = visible;
		fireTableDataChanged();
	}

	@Override
	public String getColumnName(int colIdx) {

		return Integer.toString(colIdx);
	}

	@Override
	public Class<?> getColumnClass(int colIdx) {

		return DocumentTemplate.class;
	}

	/**
	 * Each row is one element definition, so a null list gives no rows.
	 */
	@Override
	public int getRowCount() {
		if (columns == null) {
			return 0;
		}
		return columns.size();
	}

	/**
	 * Zero with no model or with a grouped definition; otherwise the model's maximum row count.
	 */
	@Override
	public int getColumnCount() {
		if (model == null) {
			return 0;
		}
		if (model.getSpec().isGroupedFlag()) {
			return 0;
		}
		return model.getMaxRows();
	}

	@Override
	public Object getValueAt(int rowIdx, int colIdx) {
		return cellAt(rowIdx, colIdx);
	}

	/**
	 * While names are shown no cell is editable; otherwise the cell's own state decides.
	 */
	@Override
	public boolean isCellEditable(int rowIdx, int colIdx) {

		if (showNames) {

			return false;
		}

		CellState cell = cellAt(rowIdx, colIdx);

		return cell.isEditable();
	}

	/**
	 * Throws IllegalStateException when the row's definition has no flags, so flags must exist for
	 * the current columns list before any cell is read; the totals come from getColumnCount and
	 * getRowCount.
	 */
	private CellState cellAt(int rowIdx, int colIdx) {

		ElementDefinition column = columns.get(rowIdx);

		boolean[] keyBreaks = keyBreakAtColumn.get(column);

		if (keyBreaks == null) {

			throw new IllegalStateException(
				"KeyBreakFlags does not exist for row " + rowIdx + ".");
		}

		return new CellContext2(
			column, keyBreaks, colIdx, rowIdx, getColumnCount(), getRowCount());
	}
}
