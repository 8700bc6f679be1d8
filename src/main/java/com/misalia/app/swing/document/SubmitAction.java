package com.misalia.app.swing.document;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SubmitAction extends AbstractAction {
	SubmitAction(WrappingTextCellEditor editor) {
		super();
		this.editor = editor;
	}
	final WrappingTextCellEditor editor;

	/** The text area editor of a document table panel; null for a WrappingTextCellEditor's. */
	TextAreaCellEditor areaEditor;

	SubmitAction(TextAreaCellEditor editor) {
		this.editor = null;
		this.areaEditor = editor;
	}

	/** The multi-line editor of the document tables; null for the other editors'. */
	MultiLineCellEditor lineEditor;

	SubmitAction(MultiLineCellEditor editor) {
		this.editor = null;
		this.lineEditor = editor;
	}

	public void actionPerformed(ActionEvent e) {
		if (lineEditor != null) {
			// the row is fitted again when the edit stops (MultiLineEditorListener)
			lineEditor.needsRowResize = true;
			lineEditor.stopCellEditing();
			return;
		}
		// Set before stopping, so EditStopListener refits and repaints only when Enter ended the
		// edit.
		if (editor == null) {
			// the row is refit and repainted when the edit stops (TextCellEditorListener)
			areaEditor.adjustingRowHeight = true;
			areaEditor.stopCellEditing();
			return;
		}
		editor.submitRequested = true;
		editor.stopCellEditing();
	}
}
