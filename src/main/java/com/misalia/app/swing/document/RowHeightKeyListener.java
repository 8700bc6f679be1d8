/*
 * Resizes the edited row on each key release so the wrapped text area stays fully visible.
 */
package com.misalia.app.swing.document;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import lombok.val;

class RowHeightKeyListener extends KeyAdapter {
	RowHeightKeyListener(WrappingTextCellEditor editor) {
		this.editor = editor;
	}

	final WrappingTextCellEditor editor;

	public void keyReleased(KeyEvent event) {
		val preferred = editor.textArea.getPreferredSize().height;
		// The row never drops below the height fixed when editing began; e.g. contentHeight 40
		// with preferred 57 gives 57, with preferred 20 gives 40.
		val required = Math.max(editor.contentHeight, preferred);
		val exists = editor.table.getRowHeight(editor.row);
		if (exists != required)
			editor.table.setRowHeight(editor.row, required);
	}
}
