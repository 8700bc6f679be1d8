package com.misalia.app.swing.document;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Records that Enter ended an edit of a document table's text editor (005), so that the edit is
 * applied and the table repainted when it stops ({@link CellEditingListener}).
 */
class EditorKeyHandler extends KeyAdapter {
	final TextCellEditor editor;

	EditorKeyHandler(TextCellEditor editor) {
		this.editor = editor;
	}

	@Override
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER)
			editor.valueChanged = true;
	}
}
