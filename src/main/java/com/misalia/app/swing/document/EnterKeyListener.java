/*
 * Records that Enter was pressed in a TextCellEditor's field; CommitListener checks this to decide
 * whether to refit and repaint.
 */
package com.misalia.app.swing.document;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener extends KeyAdapter {
	EnterKeyListener(TextCellEditor editor) {
		this.editor = editor;
	}

	final TextCellEditor editor;

	public void keyPressed(KeyEvent event) {
		// 10 is the value of KeyEvent.VK_ENTER.
		if (event.getKeyCode() == 10)
			editor.enterPressed = true;
	}
}
