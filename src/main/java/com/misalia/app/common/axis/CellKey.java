package com.misalia.app.common.axis;

import com.misalia.app.common.document.CellSpecKey;

/**
 * The key of a cell of the cross table, made of the keys of its row and column items: a
 * {@link CellSpecKey}.
 */
public final class CellKey extends CellSpecKey {

	public CellKey(final int rowKey, final int columnKey) {
		super(columnKey, rowKey);
	}

	public int getRowKey() {
		return getRow();
	}

	public int getColumnKey() {
		return getColumn();
	}

	/** The id of the row item: its key ({@link #getRowKey()}), as the cell grid reads it. */
	public int getPrimaryId() {
		return getRow();
	}

	/** The id of the column item: its key ({@link #getColumnKey()}). */
	public int getSecondaryId() {
		return getColumn();
	}

}
