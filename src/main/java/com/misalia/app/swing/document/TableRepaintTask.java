package com.misalia.app.swing.document;

import javax.swing.JTable;

class TableRepaintTask implements Runnable {
	TableRepaintTask(CommitListener listener, JTable table) {
		this.listener = listener;
		this.table = table;
	}

	/** After a text area editor of a document table panel stopped; the table is then a DocumentTable2. */
	TableRepaintTask(TextCellEditorListener listener, JTable table) {
		this.listener = null;
		this.table = table;
	}

	final JTable table;
	final CommitListener listener;

	public void run() {
		// Runs later on the event thread, after the commit handling has finished.
		if (listener == null) {
			TextCellEditor.repaintEditorHost(table);
			return;
		}
		TextCellEditor.repaintTable(table);
	}
}
