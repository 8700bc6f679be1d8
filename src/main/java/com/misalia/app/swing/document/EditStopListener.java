/*
 * Completes a WrappingTextCellEditor's edit: the text is written into the cell's value, the
 * editor's references are dropped and the row is fitted on every stop, while only a stop from
 * SubmitAction also refits through ComponentSizer and queues a repaint.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.layout.grid.ComponentSizer;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import lombok.val;

class EditStopListener implements CellEditorListener {
	EditStopListener(WrappingTextCellEditor editor, boolean fitRowOnStop) {
		this.editor = editor;
		this.fitRowOnStop = fitRowOnStop;
	}

	final WrappingTextCellEditor editor;

	final boolean fitRowOnStop;

	public void editingStopped(ChangeEvent ev) {
		val text = (String) editor.getCellEditorValue();
		editor.value.setText(text);
		// Copied before clearEditor nulls the editor's table.
		val table = editor.table;
		val row = editor.row;
		val column = editor.column;
		clearEditor();
		editor.fitRow(table, row);
		if (editor.submitRequested) {
			ComponentSizer.refitRow(fitRowOnStop, column, row, table);
			repaintLater(table);
		}
	}

	private void repaintLater(JTable table) {
		val task = new EditorRepaintTask(this, table);
		SwingUtilities.invokeLater(task);
	}

	/**
	 * A cancelled edit writes nothing back; only the references are released.
	 */
	public void editingCanceled(ChangeEvent ev) {
		clearEditor();
	}

	private void clearEditor() {
		editor.value = null;
		editor.table = null;
	}
}
