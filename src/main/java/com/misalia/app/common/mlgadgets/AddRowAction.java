/*
 * Adds a row through the owner panel's filter model. It is enabled only while the panel is
 * unlocked and sorting is enabled, and it then opens the new row for editing and scrolls to it.
 */
package com.misalia.app.common.mlgadgets;

import java.awt.Rectangle;

import com.misalia.app.common.list.Executable;

class AddRowAction extends Executable {

	final ValueFilterPanel owner;

	AddRowAction(final ValueFilterPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {

		if (owner.isLocked()) {
			return false;
		}

		return owner.filterModel.isSortEnabled();
	}

	@Override
	protected void doExecute() {

		if (owner.table.getCellEditor() != null) {
			owner.table.getCellEditor().stopCellEditing();
		}

		// This is the row count taken before resetSort. With 3 rows it is 3, and that value serves
		// as both the sort column and the row to edit.
		final int sortColumn = owner.filterModel.getRowCount();

		owner.filterModel.resetSort();

		owner.filterModel.setSortColumn(sortColumn);

		for (int column = 0; column < owner.filterModel.getColumnCount(); column++) {
			if (owner.filterModel.isCellEditable(sortColumn, column)) {
				owner.table.editCellAt(sortColumn, column);
				break;
			}
		}

		final Rectangle rect = owner.table.getCellRect(sortColumn, 0, true);
		owner.table.scrollRectToVisible(rect);
	}
}
