/*
 * Runnable that repaints a table through TextCellEditor.repaintTable; TableCellEditorListener
 * queues it on the event thread after an edit is stored.
 */
package com.misalia.app.swing.document;

import javax.swing.JTable;

class DeferredTableUpdate implements Runnable {

	DeferredTableUpdate(TableCellEditorListener owner, JTable table) {
		this.owner = owner;
		this.table = table;
	}

	final JTable table;

	final TableCellEditorListener owner;

	@Override
	public void run() {
		TextCellEditor.repaintTable(table);
	}
}
