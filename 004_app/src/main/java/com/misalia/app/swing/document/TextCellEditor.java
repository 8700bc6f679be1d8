package com.misalia.app.swing.document;

import com.misalia.app.common.table.DataTable;
import com.misalia.app.common.data.DisplayableValue;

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

	final JTextField textField = (JTextField) editorComponent;

	DisplayableValue value;

	JTable table;

	int row;

	int column;

	boolean enterPressed;

	public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row, int column) {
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
