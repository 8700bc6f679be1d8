/*
 * Edits a cell in a word-wrapping JTextArea whose row grows while typing. Enter submits through
 * SubmitAction and Alt+Enter inserts a line break; RowHeightKeyListener resizes the row on each
 * key release using contentHeight, and EditStopListener writes the text back through the value,
 * table and row fields set here. Editing starts after clickCount mouse clicks or on any non-mouse
 * event.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.data.DisplayableValue;
import com.misalia.app.common.layout.grid.ComponentSizer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.table.TableCellEditor;

import lombok.val;

class WrappingTextCellEditor extends AbstractCellEditor implements TableCellEditor {
	WrappingTextCellEditor(int minRowHeight, boolean fitRowOnStop) {
		this.minRowHeight = minRowHeight;
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setOpaque(true);
		val im = textArea.getInputMap();
		val altEnter = KeyStroke.getKeyStroke("alt ENTER");
		val enter = KeyStroke.getKeyStroke("ENTER");
		// insert-break is the text components' standard line-break action name, so Alt+Enter gives
		// the newline that Enter would otherwise insert.
		im.put(altEnter, INSERT_BREAK_KEY);
		im.put(enter, SUBMIT_KEY);
		// SubmitAction sets submitRequested and stops editing; EditStopListener reads that flag.
		textArea.getActionMap().put(SUBMIT_KEY, new SubmitAction(this));
		textArea.addKeyListener(new RowHeightKeyListener(this));
		addCellEditorListener(new EditStopListener(this, fitRowOnStop));
	}

	private static final String SUBMIT_KEY = "text-submit";

	private static final String INSERT_BREAK_KEY = "insert-break";

	private final int minRowHeight;

	/**
	 * Mouse clicks needed to start editing; 1 means a single click.
	 */
	private int clickCount = 1;

	final JTextArea textArea = new JTextArea();

	DisplayableValue value;

	JTable table;

	int row;

	int column;

	boolean submitRequested;

	int contentHeight;

	public void setClickCount(int clickCount) {
		this.clickCount = clickCount;
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.value = (DisplayableValue) value;
		this.table = table;
		this.row = row;
		this.column = column;
		// Reset for each edit so an earlier submit does not make a later stop refit.
		this.submitRequested = false;
		val text = this.value.getText();
		textArea.setFont(UIManager.getFont("defaultFont"));
		textArea.setText(text);
		if (text != null)
			textArea.select(0, text.length());
		val editable = UIManager.getColor("Fp.focusedBorderColor");
		val border1 = BorderFactory.createLineBorder(editable);
		val border2 = BorderFactory.createEmptyBorder();
		val border3 = BorderFactory.createCompoundBorder(border1, border2);
		textArea.setBorder(border3);
		val preferred = ComponentSizer.preferredRowHeight(table, row, column);
		// contentHeight is the floor the row keeps while typing; e.g. a preferred height of 18
		// with minRowHeight 24 gives 24.
		this.contentHeight = Math.max(preferred, minRowHeight);
		adjustRowHeight(table, row, column);
		return textArea;
	}

	private void adjustRowHeight(JTable table, int row, int column) {
		val header = table.getTableHeader();
		val tcm = header.getColumnModel();
		val tableColumn = tcm.getColumn(column);
		val width = tableColumn.getWidth();
		// fix the width so the preferred height reflects the wrapped text
		val grown = new Dimension(width, 1000);
		textArea.setSize(grown);
		val required = textArea.getPreferredSize().height;
		val minimum = Math.max(minRowHeight, required);
		// Only grows the row, when the wrapped text needs more than contentHeight: with
		// contentHeight 24 and a required 40 the row becomes 40, while a required 20 leaves it
		// unchanged.
		if (contentHeight < minimum)
			table.setRowHeight(row, minimum);
	}

	public Object getCellEditorValue() {
		return textArea.getText();
	}

	public boolean isCellEditable(EventObject e) {
		if (e instanceof MouseEvent) {
			val event = (MouseEvent) e;
			// E.g. after setClickCount(2) a single click does not start editing but a double click
			// does.
			return event.getClickCount() >= clickCount;
		}
		return true;
	}

	/**
	 * The table must be a DocumentTable; fitting the row is left to it.
	 */
	final void fitRow(JTable t, int row) {
		((DocumentTable) t).fitRow(row);
	}
}
