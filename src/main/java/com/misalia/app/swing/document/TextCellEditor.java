package com.misalia.app.swing.document;

import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.cells.DocumentCell;
import com.misalia.app.common.model.DocumentTableModel;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import lombok.val;

/**
 * Single-line editor that records whether Enter ended the edit, so CommitListener can refit the
 * row.
 */
class TextCellEditor extends DefaultCellEditor {
	TextCellEditor(DataTable dataTable, boolean fitOnCommit) {
		super(new JTextField());
		textField.addKeyListener(new EnterKeyListener(this));
		addCellEditorListener(new CommitListener(this, dataTable, fitOnCommit));
	}

	/**
	 * The text editor of a document table over its document: Enter marks the value changed, and
	 * CellEditingListener writes it back when the edit stops.
	 */
	TextCellEditor(DocumentTableModel cellModel, boolean keepLayout) {
		super(new JTextField());
		documentCells = true;
		textField.addKeyListener(new EditorKeyHandler(this));
		addCellEditorListener(new CellEditingListener(this, cellModel, keepLayout));
	}

	final JTextField textField = (JTextField) editorComponent;
	/** True for a document table's editor, whose cells are DocumentCells. */
	private boolean documentCells;
	DocumentCell editingCell;
	JTable editingTable;
	int editingRow;
	int editingColumn;
	boolean valueChanged;

	DisplayableValue value;

	JTable table;

	int row;

	int column;

	boolean enterPressed;

	public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
		if (documentCells)
			return getDocumentCellEditorComponent(table, value, selected, row, column);
		this.value = (DisplayableValue) value;
		this.table = table;
		this.row = row;
		this.column = column;
		this.enterPressed = false;
		val text = this.value.getText();
		delegate.setValue(text);
		// Selects all now; DeferredSelectTask later moves the caret to the end, leaving nothing
		// selected.
		if (selected) {
			textField.selectAll();
			val task = new DeferredSelectTask(this);
			SwingUtilities.invokeLater(task);
		}
		return editorComponent;
	}

	/**
	 * A document table's cell: the table, row and column are kept for CellEditingListener, and
	 * valueChanged is reset for each edit.
	 */
	private Component getDocumentCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
		editingCell = (DocumentCell) value;
		editingTable = table;
		editingRow = row;
		editingColumn = column;
		valueChanged = false;
		delegate.setValue(editingCell.getEditText());
		if (selected) {
			textField.selectAll();
			SwingUtilities.invokeLater(new DeferredSelectTask(this));
		}
		return editorComponent;
	}

	/** Paints a document table and the table linked on its right right away. */
	static void repaintEditorHost(JTable leftTable) {
		leftTable.paintImmediately(leftTable.getVisibleRect());
		final DocumentTable2 rightTable = ((DocumentTable2) leftTable).getRightTable();
		if (rightTable == null)
			return;
		rightTable.paintImmediately(rightTable.getVisibleRect());
	}

	static void repaintTable(JTable table) {
		val bounds = table.getVisibleRect();
		table.paintImmediately(bounds);
		// The table must be a DocumentTable; with no paired source, only this table is repainted.
		val pairedTable = (DocumentTable) table;
		val source = pairedTable.getPairedSource();
		if (source == null)
			return;
		val sourceBounds = source.getVisibleRect();
		source.paintImmediately(sourceBounds);
	}
}
