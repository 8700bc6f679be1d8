/*
 * Lays out the read-only metadata table: a ledger column, one column per metadata symbol in list
 * order, then the before and after values of each MetaRow. Cells come from the row's ledger entry,
 * whose values map is looked up by column symbol.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.base.i18n.types.Symbol;
import com.misalia.basis.util.text.Strings;
import com.misalia.app.common.columns.StandardColumns;
import com.misalia.app.common.ui.ColumnTableModel;

import java.util.Comparator;
import java.util.List;

final class MetadataTableModel extends ColumnTableModel {

	private final List<Symbol> columns;
	private final Comparator<Symbol> comparator;

	private final int anchorIndex;

	// ledger column, one column per symbol, then the before/after values
	static String[] columnNames(List<Symbol> columns) {
		String[] array = new String[1 + columns.size() + 2];

		int n = 0;
		array[n++] = "#Ledger";
		for (Symbol column : columns) {
			array[n++] = column.toString();
		}
		array[n++] = "#ValuesBefore";
		array[n++] = "#ValuesAfter";

		return array;
	}

	/**
	 * Types match columnNames entry by entry: symbols for the ledger and metadata columns, plain
	 * objects for the two value columns.
	 */
	static Class[] columnTypes(List<Symbol> columns) {
		Class[] array = new Class[1 + columns.size() + 2];

		int n = 0;
		array[n++] = Symbol.class;
		for (Symbol column : columns) {
			array[n++] = Symbol.class;
		}
		array[n++] = Object.class;
		array[n++] = Object.class;

		return array;
	}

	MetadataTableModel(List<Symbol> columns, Comparator<Symbol> comparator) {
		super(columnNames(columns), columnTypes(columns));
		this.columns = columns;
		// Is -1 when the key column is absent, which makes getComparator hand the custom
		// comparator to column 0.
		this.anchorIndex = columns.indexOf(StandardColumns.KEY);
		this.comparator = comparator;
	}

	@Override
	public boolean isEditable(Object row, int column) {
		return false;
	}

	public Object getCellValue(Object row, int column) {
		if (row instanceof MetaRow) {
			MetaRow data = (MetaRow) row;

			if (column == 0) {
				return data.key.getLedger();
			} else if (column == valuesBeforeColumn()) {
				return data.value;
			} else if (column == valuesAfterColumn()) {
				return data.detail;
			} else {
				// Column c maps to symbol c - 1; with columns [A, KEY, C], column 2 reads the KEY
				// value and columns 4 and 5 hold before and after.
				return data.key.getValues().get(this.columns.get(column - 1));
			}
		}

		// Rows other than MetaRow show themselves in the ledger column and are blank elsewhere.
		if (column == 0) {
			return row;
		}

		return null;
	}

	private int valuesBeforeColumn() {
		return this.columns.size() + 1;
	}

	private int valuesAfterColumn() {
		return this.columns.size() + 2;
	}

	public Comparator getComparator(int column) {
		// The key column sits one past its symbol index because of the ledger column; the given
		// comparator sorts it, and every other column sorts in natural string order.
		if (column == this.anchorIndex + 1) {
			return this.comparator;
		}

		return Strings.NATURAL_ORDER;
	}
}
