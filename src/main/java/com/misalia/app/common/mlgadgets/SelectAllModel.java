/*
 * Boolean property behind the panel's filter checkbox: it can be changed unless the panel is
 * locked, and it is read from and written to selectAllState's map mode.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.table.TableCellEditor;

import com.misalia.app.common.list.BooleanPropertyAccessor;
import com.misalia.app.common.list.UiModel;

class SelectAllModel extends BooleanPropertyAccessor {
	final ValueFilterPanel owner;

	SelectAllModel(final ValueFilterPanel owner, final UiModel uiModel) {
		super(uiModel);
		this.owner = owner;
	}

	@Override
	public boolean canSelect() {
		return !this.owner.isLocked();
	}

	@Override
	public boolean isSelected() {
		return this.owner.selectAllState.isMapMode();
	}

	@Override
	public void applySelected(final boolean selected) {
		// An open cell editor is stopped, or cancelled if stopping fails, before the mode changes.
		final TableCellEditor cellEditor = this.owner.table.getCellEditor();
		if (cellEditor != null && !cellEditor.stopCellEditing()) {
			cellEditor.cancelCellEditing();
		}
		this.owner.selectAllState.setMapMode(selected);
	}
}
