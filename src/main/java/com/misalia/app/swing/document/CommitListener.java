/*
 * Completes a TextCellEditor's edit: on stop it writes the edited text into the cell's value and
 * drops the editor's references; only when Enter led to the stop does it refit the edited row and
 * queue a repaint through TableRepaintTask.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.layout.grid.ComponentSizer;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import lombok.val;

class CommitListener implements CellEditorListener {
	CommitListener(TextCellEditor editor, DataTable dataTable, boolean fitOnCommit) {
		this.editor = editor;
		this.dataTable = dataTable;
		this.fitOnCommit = fitOnCommit;
	}

	final DataTable dataTable;

	final TextCellEditor editor;

	final boolean fitOnCommit;

	public void editingStopped(ChangeEvent ev) {
		// Sizes are read before the text is written back, so a write that adds rows or columns can
		// be detected below.
		val columnCount = editor.table.getColumnCount();
		val rowCount = editor.table.getRowCount();
		val text = (String) editor.getCellEditorValue();
		editor.value.setText(text);
		val table = editor.table;
		val value = editor.value;
		val tableColumn = editor.column;
		val tableRow = editor.row;
		// clearEditor nulls the editor's value and table, so both were copied to locals first.
		clearEditor();
		if (editor.enterPressed) {
			val newColumnCount = table.getColumnCount();
			// A changed count means the stored index may be stale, so the cell is found by its
			// value; e.g. 4 columns before and 5 after uses dataTable.columnIndexOf(value).
			val column = (newColumnCount == columnCount) ? tableColumn : dataTable.columnIndexOf(value);
			val newRowCount = table.getRowCount();
			val row = (newRowCount == rowCount) ? tableRow : dataTable.rowIndexOf(value);
			ComponentSizer.refitRow(fitOnCommit, column, row, table);
			repaintLater(table);
		}
	}

	private void repaintLater(JTable table) {
		val task = new TableRepaintTask(this, table);
		SwingUtilities.invokeLater(task);
	}

	public void editingCanceled(ChangeEvent ev) {
		clearEditor();
	}

	private void clearEditor() {
		editor.value = null;
		editor.table = null;
	}
}
