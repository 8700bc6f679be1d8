/*
 * Second deferred step after DeferredSelectTask: an empty selection at the document's end puts the
 * caret after the text, replacing the select-all done when editing began.
 */
package com.misalia.app.swing.document;

import lombok.val;

class SelectEndTask implements Runnable {
	SelectEndTask(DeferredSelectTask task) {
		this.task = task;
	}

	final DeferredSelectTask task;

	public void run() {
		val document = task.editor.textField.getDocument();
		val length = document.getLength();
		task.editor.textField.select(length, length);
	}
}
