package com.misalia.app.swing.document;

import javax.swing.SwingUtilities;

import lombok.val;

/**
 * Second hop of the caret move that TextCellEditor queues after selectAll.
 */
class DeferredSelectTask implements Runnable {
	DeferredSelectTask(TextCellEditor editor) {
		this.editor = editor;
	}

	final TextCellEditor editor;

	public void run() {
		// queued once more so the caret move runs after the pending focus events
		val task = new SelectEndTask(this);
		SwingUtilities.invokeLater(task);
	}
}
