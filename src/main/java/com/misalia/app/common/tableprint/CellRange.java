package com.misalia.app.common.tableprint;

/**
 * This class represents the range of rows and columns that are drawn in a given page on the table.
 */
final class CellRange {
	/**
	 * pageColumn -1 marks the empty range. Its end indices before start also make hasRows and
	 * hasColumns false.
	 */
	static CellRange EMPTY = new CellRange(-1, -1, 0, -1, 0, -1);
	final int pageColumn;
	final int pageRow;
	final int columnStart;
	final int columnEnd;
	final int rowStart;
	final int rowEnd;

	/**
	 *
	 * @param pageColumn
	 * @param pageRow
	 * @param leftColumn
	 * @param rightColumn
	 * @param topRow
	 * @param bottomRow
	 */
	CellRange(int pageColumn, int pageRow, int leftColumn, int rightColumn, int topRow, int bottomRow) {
		this.pageColumn = pageColumn;
		this.pageRow = pageRow;
		this.columnStart = leftColumn;
		this.columnEnd = rightColumn;
		this.rowStart = topRow;
		this.rowEnd = bottomRow;
	}

	/**
	 * Returns true if this is the empty range.
	 *
	 * @return Returns true if this range is empty.
	 */
	boolean isEmpty() {
		// Only the page index marks emptiness. A non-empty range can still have no rows or columns
		// when the model is empty.
		return pageColumn < 0;
	}

	/**
	 * Returns true if this range spans at least one row.
	 *
	 * @return Returns true if this range spans at least one row.
	 */
	boolean hasRows() {
		return rowEnd >= rowStart;
	}

	/**
	 * Returns true if this range spans at least one column.
	 *
	 * @return Returns true if this range spans at least one column.
	 */
	boolean hasColumns() {
		return columnEnd >= columnStart;
	}
}
