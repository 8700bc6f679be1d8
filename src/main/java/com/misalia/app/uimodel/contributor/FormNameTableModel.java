/*
 * One-column table model titled Form, whose only cell is the row object itself; any other column
 * index throws.
 */
package com.misalia.app.uimodel.contributor;

import com.misalia.app.common.table.SimpleTableModel;

final class FormNameTableModel extends SimpleTableModel<Object> {

	private static final String[] COLUMN_NAMES =
		{ "Form" };

	FormNameTableModel() {
		super(COLUMN_NAMES);
	}

	@Override
	public Object getValue(Object record, int columnIndex) {

		switch (columnIndex) {

		case 0: return record;

		default: throw new IllegalArgumentException("Column index : " + columnIndex);

		}

	}

}
