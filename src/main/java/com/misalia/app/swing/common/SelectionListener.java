/*
 * Passes the member table's selected row to the panel's MemberData once a selection change has
 * settled.
 */
package com.misalia.app.swing.common;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionListener implements ListSelectionListener {
	final MemberTable table;

	final MemberTablePanel panel;

	SelectionListener(final MemberTablePanel panel,
			final MemberTable membersTable) {
		this.panel = panel;
		this.table = membersTable;
	}

	@Override
	public void valueChanged(final ListSelectionEvent ev) {
		// 選択の変更中は無視
		if (ev.getValueIsAdjusting()) {
			return;
		}
		// JTable gives -1 when no row is selected, and that value is passed on as is.
		final int index = this.table.getSelectedRow();
		// 行が選択されたことをモデルに伝達
		this.panel.model.selectRow(index);
	}
}
