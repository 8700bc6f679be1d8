/*
 * Renders cell text in one shared, word-wrapping JTextArea and grows table rows to fit it. On each
 * call it sets the text, colors, font and border, and sizes the area to the column's width so the
 * preferred height reflects wrapping. It then records that height in cellHeights by row and column
 * and sets the row's height to the tallest recorded value. Row heights therefore change as a side
 * effect of rendering.
 */
package com.misalia.app.common.swing;

import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.Charsets;

import java.awt.Component;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class TextAreaTableCellRenderer implements TableCellRenderer {
	public TextAreaTableCellRenderer(Translator translator) {
		this.translator = translator;
		textArea = new JTextArea();
		textArea.setEditable(false);
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setBorder(paddingBorder);
	}

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		String valueStr = Charsets.asString(translator.translate(value));
		textArea.setText(valueStr);
		// Selection colors apply only to a selected cell without focus. The focused cell keeps the
		// table's normal colors and shows the focus border instead.
		textArea.setBackground((isSelected && !hasFocus) ? table.getSelectionBackground() : table.getBackground());
		textArea.setForeground((isSelected && !hasFocus) ? table.getSelectionForeground() : table.getForeground());
		textArea.setFont(table.getFont());
		textArea.setBorder(hasFocus ? focusBorder : paddingBorder);
		
		// do first layout pass to get table column width
		int columnWidth = table.getColumnModel().getColumn(column).getWidth();
		// The width must be set before getPreferredSize so the wrapped line count, and with it the
		// height, matches the column.
		textArea.setSize(columnWidth, 1000);

		// do second pass to compute preferred height
		int preferredHeight = textArea.getPreferredSize().height;
		// The row takes the tallest height among its cells rendered by this renderer.
		Map<Integer, Integer> rowHeights = cellHeights.get(row);
		if (rowHeights == null) {
			rowHeights = new HashMap<Integer, Integer>();
			cellHeights.put(row, rowHeights);
		}
		// Entries are only added or overwritten. Example: a row with heights 48 in column 1 and 16
		// in column 2 gets 48.
		rowHeights.put(column, preferredHeight);
		preferredHeight = Collections.max(rowHeights.values());
		// setRowHeight makes the table repaint, which calls this renderer again. Setting the
		// height only when it differs keeps that from repeating without end.
		if (table.getRowHeight(row) != preferredHeight)
			table.setRowHeight(row, preferredHeight);
		
		return textArea;
	}
	
	private final Translator translator;
	private final JTextArea textArea;
	private final Map<Integer, Map<Integer, Integer>> cellHeights = new HashMap<Integer, Map<Integer, Integer>>();

	private static final Border paddingBorder = BorderFactory.createEmptyBorder(3, 3, 3, 3);
	/**
	 * The look-and-feel focus highlight goes around 2 pixels of padding. It is read from UIManager
	 * once, when the class loads.
	 */
	private static final Border focusBorder = BorderFactory.createCompoundBorder(
			UIManager.getBorder("Table.focusCellHighlightBorder"), BorderFactory.createEmptyBorder(2, 2, 2, 2));
}
