/*
 * Shows revisions in the three read-only columns named in EditionInfoModel: creation time, creator
 * and creation method.
 */
package com.misalia.app.uimodel.edition2;

import com.misalia.app.core.model.entity.Revision;
import com.misalia.app.common.ui.ColumnTableModel;

final class RowTableModel extends ColumnTableModel<Revision> {

	RowTableModel() {
		super(EditionInfoModel.COLUMN_NAMES, EditionInfoModel.COLUMN_TYPES);
	}

	public boolean isEditable(Revision row, int column) {
		return false;
	}

	public Object getCellValue(Revision row, int column) {
		// a negative number marks the initial-data placeholder row
		if (row.getNumber() < 0) {
			// The placeholder shows only the initial-data title in the first column and blanks in
			// the rest.
			switch (column) {

			case 0:
				return EditionInfoModel.INITIAL_DATA_TITLE;

			default:
				return null;
			}
		}

		switch (column) {

		case 0:
			return row.getCreationTime();

		case 1:
			return row.getCreator();

		case 2:
			return row.getCreationMethod();

		default:
			return null;
		}
	}
}
