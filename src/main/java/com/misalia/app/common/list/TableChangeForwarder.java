/*
 * Passes each event from the inner table, unchanged, to DelegatingTableModel.fireTableChanged for
 * the outer model's listeners.
 */
package com.misalia.app.common.list;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeForwarder implements TableModelListener {
	final DelegatingTableModel owner;

	TableChangeForwarder(final DelegatingTableModel owner) {
		this.owner = owner;
	}

	@Override
	public void tableChanged(final TableModelEvent e) {
		owner.fireTableChanged(e);
	}
}
