/*
 * Button action that moves the entry at the filter model's sort column index one place down and
 * keeps the sort column on that entry.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.Executable;

class MoveDownAction extends Executable {
	final ValueFilterPanel owner;

	MoveDownAction(final ValueFilterPanel owner) {
		this.owner = owner;
	}

	/**
	 * Disabled when the panel is locked, sorting is off, no index is set, the index is the last
	 * row, or isColumnMovable holds for it or for the next index.
	 */
	@Override
	public boolean canExecute() {
		if (this.owner.isLocked()) {
			return false;
		}
		if (!this.owner.filterModel.isSortEnabled()) {
			return false;
		}
		final int sortColumn = this.owner.filterModel.getSortColumn();
		if (sortColumn < 0) {
			return false;
		}
		if (sortColumn == this.owner.filterModel.getRowCount() - 1) {
			return false;
		}
		if (this.owner.filterModel.isColumnMovable(sortColumn)) {
			return false;
		}
		if (this.owner.filterModel.isColumnMovable(sortColumn + 1)) {
			return false;
		}
		return true;
	}

	@Override
	protected void doExecute() {
		// Example: with sort column 2, moveColumn(2, 3) runs and the sort column becomes 3.
		final int sortColumn = this.owner.filterModel.getSortColumn();
		this.owner.filterModel.moveColumn(sortColumn, sortColumn + 1);
		this.owner.filterModel.setSortColumn(sortColumn + 1);
	}
}
