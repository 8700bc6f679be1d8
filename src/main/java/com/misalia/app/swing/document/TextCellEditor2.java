/*
 * Edits the plain text of a document cell in a single-line text field. It rejects cells that are
 * not text-editable and remembers the edited cell for its TextEditorListener.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.model.CellData;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Creates and controls the text cell editor.
 */
final class TextCellEditor2 extends DefaultCellEditor {

	/**
	 * The text field.
	 */
	final JTextField textField;
	/**
	 * The associated cell.
	 */
	CellData currentRow;

	/**
	 * Create instance.
	 */
	public TextCellEditor2() {
		super(new JTextField());
		this.textField = (JTextField) editorComponent;
		addCellEditorListener(new TextEditorListener(this));
	}

	@Override
	public Component getTableCellEditorComponent(JTable table,
												 Object value,
												 boolean isSelected,
												 final int row,
												 final int column) {
		
		currentRow = (CellData) value;
		// A cell that is not text-editable throws here, so the table never shows the text field
		// for it.
		if (!currentRow.isTextEditable()) {
			throw new IllegalArgumentException("Not editable");
		}

		// The field starts with the cell's getText value.
		textField.setText(((CellData) value).getText());
		return editorComponent;
	}
}
