/*
 * Deferred repaint queued by EditStopListener: on the event thread it paints the table, and its
 * paired source table if any, at once.
 */
package com.misalia.app.swing.document;

import javax.swing.JTable;

class EditorRepaintTask implements Runnable {
	EditorRepaintTask(EditStopListener listener, JTable table) {
		this.listener = listener;
		this.table = table;
	}

	final JTable table;
	final EditStopListener listener;

	public void run() {
		TextCellEditor.repaintTable(table);
	}
}
