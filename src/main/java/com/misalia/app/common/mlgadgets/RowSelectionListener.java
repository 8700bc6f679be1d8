/*
 * Once a selection change settles, copies the table's selected row into the row model as its sort
 * column; adjusting events are skipped, and no selection passes -1.
 */
package com.misalia.app.common.mlgadgets;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.misalia.app.common.model.RowTableModel;

class RowSelectionListener implements ListSelectionListener {
	final RowTableModel tableModel;
	final ValueFilterPanel owner;

	RowSelectionListener(final ValueFilterPanel owner, final RowTableModel rowModel) {
		this.owner = owner;
		this.tableModel = rowModel;
	}

	@Override
	public void valueChanged(final ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) {
			return;
		}
		final int selectedRow = this.owner.table.getSelectedRow();
		this.tableModel.setSortColumn(selectedRow);
	}
}
