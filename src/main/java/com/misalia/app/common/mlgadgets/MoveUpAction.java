/*
 * Moves the filter model's current sort-column position one step toward the front, and moves the
 * sort column along with it. It is enabled only when the panel is unlocked, sorting is on, and the
 * position is above 0. Neither that position nor the one before it may report isColumnMovable as
 * true.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.Executable;

class MoveUpAction extends Executable {

	final ValueFilterPanel owner;

	MoveUpAction(final ValueFilterPanel owner) {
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

		final int position = owner.filterModel.getSortColumn();
		if (position < 0) {
			return false;
		}

		if (position == 0) // the row is already first
		{
			return false;
		}

		if (owner.filterModel.isColumnMovable(position)) {
			return false;
		}

		if (owner.filterModel.isColumnMovable(position - 1)) {
			return false;
		}

		return true;
	}

	@Override
	protected void doExecute() {
		final int position = owner.filterModel.getSortColumn();
		owner.filterModel.moveColumn(position, position - 1);
		owner.filterModel.setSortColumn(position - 1);
	}
}
