package com.misalia.app.swing.document;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Records that Enter ended an edit of a document table's text editor, so that the edit is applied
 * and the table repainted when it stops ({@link CellEditingListener}).
 */
class EditorKeyHandler extends KeyAdapter {
	final TextCellEditor editor;

	EditorKeyHandler(TextCellEditor editor) {
		this.editor = editor;
	}

	/** The multi-line editor of a document table; null for a text editor's. */
	MultiLineCellEditor lineEditor;

	EditorKeyHandler(MultiLineCellEditor editor) {
		this.editor = null;
		this.lineEditor = editor;
	}

	/**
	 * A multi-line editor's row follows the text after each key, but never drops below the height
	 * it had when editing started.
	 */
	@Override
	public void keyReleased(KeyEvent event) {
		if (lineEditor == null || lineEditor.table == null)
			return;
		int required = Math.max(lineEditor.currentRowHeight, lineEditor.textArea.getPreferredSize().height);
		if (lineEditor.table.getRowHeight(lineEditor.row) != required)
			lineEditor.table.setRowHeight(lineEditor.row, required);
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (editor != null && event.getKeyCode() == KeyEvent.VK_ENTER)
			editor.valueChanged = true;
	}
}
