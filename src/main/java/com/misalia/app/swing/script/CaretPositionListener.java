/*
 * Keeps the position field of a ScriptEditorPanel showing the caret as line:column whenever the
 * caret moves in that panel's text pane.
 */
package com.misalia.app.swing.script;

import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

class CaretPositionListener implements CaretListener {
	
	final ScriptEditorPanel owner;

	CaretPositionListener(ScriptEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public void caretUpdate(CaretEvent ev) {
		JTextPane pane = (JTextPane) ev.getSource();
		if (pane != owner.textPane) return;
		
		try {
			// Returns early, leaving the field unchanged, when the caret offset cannot be mapped
			// to view coordinates: either a null result or an exception.
			if (pane.modelToView(pane.getCaret().getDot()) == null) return;
		} catch (BadLocationException exception) {
			return;
		} catch (IllegalArgumentException exception) {
			return;
		}
		
		try {
			int caretPosition = owner.textPane.getCaretPosition();
			int dataLine = ScriptEditorPanel.lineOf(owner.textPane, caretPosition);
			// lineOf is 1-based while columnOf takes a 0-based line, hence dataLine - 1; offset 4
			// in "ab", newline, "cd" shows "2:2".
			int offset = ScriptEditorPanel.columnOf(owner.textPane, caretPosition, dataLine - 1);
			owner.positionField.setText(dataLine + ":" + offset);
		} catch (BadLocationException exception) {
			owner.positionField.setText(exception.getMessage());
		}
	}
}
