/*
 * Enabled when the panel is unlocked, sorting is on, a sort column of 0 or more is set, and that
 * column is not sortable. It ends any open edit, calls sortByColumn on that position, then sets
 * the sort column again.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.Executable;

class RemoveRowAction extends Executable {

	final ValueFilterPanel owner;

	RemoveRowAction(final ValueFilterPanel owner) {
		this.owner = owner;
	}

	@Override
	public boolean canExecute() {

		if (owner.isLocked()) {
			return false;
		}

		if (!owner.filterModel.isSortEnabled()) {
			return false;
		}

		if (owner.filterModel.getSortColumn() < 0) {
			return false;
		}

		return !owner.filterModel.isColumnSortable(owner.filterModel
				.getSortColumn());
	}

	@Override
	protected void doExecute() {

		if (owner.table.getCellEditor() != null) {
			owner.table.getCellEditor().stopCellEditing();
		}

		final int column = owner.filterModel.getSortColumn();

		owner.filterModel.sortByColumn(column);

		// keep the position within the remaining rows
		if (column >= owner.filterModel.getRowCount()) {
			// For example, position 3 with 3 rows left becomes 2.
			owner.filterModel.setSortColumn(column - 1);
		} else {
			owner.filterModel.setSortColumn(column);
		}
	}
}
