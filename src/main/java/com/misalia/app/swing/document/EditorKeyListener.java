package com.misalia.app.swing.document;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * After each key in a document table's text area editor, the edited row follows the height of the
 * text, never below the height it had when editing started.
 */
class EditorKeyListener extends KeyAdapter {
	final TextAreaCellEditor editor;

	EditorKeyListener(TextAreaCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void keyReleased(KeyEvent event) {
		if (editor.table == null)
			return;
		int required = Math.max(editor.currentRowHeight, editor.textArea.getPreferredSize().height);
		if (editor.table.getRowHeight(editor.row) != required)
			editor.table.setRowHeight(editor.row, required);
	}
}
