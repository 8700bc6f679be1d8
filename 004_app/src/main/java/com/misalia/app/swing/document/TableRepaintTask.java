package com.misalia.app.swing.document;

import javax.swing.JTable;

class TableRepaintTask implements Runnable {
	TableRepaintTask(CommitListener listener, JTable table) {
		this.listener = listener;
		this.table = table;
	}

	final JTable table;
	final CommitListener listener;

	public void run() {
		// Runs later on the event thread, after the commit handling has finished.
		TextCellEditor.repaintTable(table);
	}
}
