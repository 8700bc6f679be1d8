package com.misalia.app.swing.document;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SubmitAction extends AbstractAction {
	SubmitAction(WrappingTextCellEditor editor) {
		super();
		this.editor = editor;
	}
	final WrappingTextCellEditor editor;

	public void actionPerformed(ActionEvent e) {
		// Set before stopping, so EditStopListener refits and repaints only when Enter ended the
		// edit.
		editor.submitRequested = true;
		editor.stopCellEditing();
	}
}
