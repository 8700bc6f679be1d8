/*
 * Keeps the script editor's position field showing the caret as line:column. On each caret move in
 * the owner's text pane, the offset goes through ScriptEditorPanel.lineOf and columnOf, and either
 * the result or the exception message is written to positionField.
 */
package com.misalia.app.swing.script;

import java.awt.Rectangle;

import javax.swing.JTextPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.text.BadLocationException;

class CaretPositionListener implements CaretListener {

	final ScriptEditorPanel owner;

	CaretPositionListener(final ScriptEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public void caretUpdate(final CaretEvent ce) {
		final JTextPane c = (JTextPane) ce.getSource();
		// Events from any other text component are ignored, so only the owner's pane drives the
		// field.
		if (c != owner.textPane)
			return;

		final Rectangle r;
		try {
			// If the caret offset has no view position (a null result or either exception), the
			// field keeps its previous text.
			r = c.modelToView(c.getCaret().getDot());
			if (r == null)
				return;

		}
		catch (final BadLocationException exc) {
			return;
		}
		catch (final IllegalArgumentException exc2) {
			return;
		}

		try {
			final int pos = owner.textPane.getCaretPosition();
			final int line = ScriptEditorPanel.lineOf(
				owner.textPane, pos);
			final int column = ScriptEditorPanel.columnOf(
				owner.textPane, pos, line - 1);

			owner.positionField.setText(Integer.toString(line)
				+ ":"
				+ Integer.toString(column));
		}
		catch (final BadLocationException e) {
			owner.positionField.setText(e.getMessage());
		}
	}
}
