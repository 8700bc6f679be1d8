/*
 * Renders a table header cell as a bordered panel holding a fixed number of centered labels, one
 * label per header line. Each call sets the border edges for the column and rebuilds the labels to
 * the model's header line count. It then reads the cell value as a column index string, fetches
 * that column's header text from the model and spreads the text's newline-separated lines over the
 * labels. The same panel instance is returned for every cell.
 */
package com.misalia.app.swing.document;

import java.awt.Component;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

import com.misalia.app.common.model.DocumentCommand;

/**
 * Renders a header cell as a vertical stack of centered labels, one per line
 * of the header text.
 */
class MultiLineCellRenderer implements TableCellRenderer {
	private static final Pattern newlinePattern = Pattern.compile("\\n");
	
	private final com.misalia.app.common.components.CellBorder border;
	private final JPanel panel;

	private final DocumentCommand model;

	MultiLineCellRenderer(DocumentCommand model) {
		border = new com.misalia.app.common.components.CellBorder();
		this.model = model;

		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(BorderFactory.createCompoundBorder(border,
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	}
	
	private JLabel[] createLabels(int count) {
		panel.removeAll();
		
		JLabel[] result = new JLabel[count];
		for (int i = 0; i < count; i++) {
			JLabel label = new JLabel();
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setAlignmentX(Component.CENTER_ALIGNMENT);
			result[i] = label;
			panel.add(label);
		}
		return result;
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		configureBorder(table, column);

		// Labels are rebuilt on every call, so a change in the model's header line count shows on
		// the next paint.
		JLabel[] labels = createLabels(model.getHeaderLineCount());
		int sourceColumn;
		try {
			// A null or non-numeric value, or an index outside the table's columns, yields an
			// empty header.
			sourceColumn = value == null ? -1 : Integer.parseInt((String) value);
		} catch (NumberFormatException e) {
			sourceColumn = -1;
		}
		String text = 0 <= sourceColumn && sourceColumn < table.getColumnCount() ? model.getHeaderText(sourceColumn)
				: "";
		
		// Lines beyond the label count are dropped, and labels without a line get two spaces so
		// every header keeps the same height; for example "A\nB" with three labels gives " A ", "
		// B " and "  ".
		String[] lines = newlinePattern.split(text);
		int maxIndex = Math.min(labels.length, lines.length);
		for (int i = 0; i < maxIndex; i++) {
			labels[i].setText(" " + lines[i] + " ");
		}

		for (int i = maxIndex; i < labels.length; i++) {
			labels[i].setText("  ");
		}
		panel.setBackground(UIManager.getColor("Fp.Form.headerBackground"));
		panel.setForeground(UIManager.getColor("Fp.Form.headerForeground"));
		border.setLineColor(UIManager.getColor("Fp.borderColor"));
		return panel;
	}

	void configureBorder(JTable table, int i) {
		border.setBottomVisible(true);
		// Column 0 has no left edge and only the last column has a right edge, so each shared
		// vertical line is drawn once, by the cell on its right.
		border.setLeftVisible(i != 0);
		border.setRightVisible(i == table.getColumnCount() - 1);
	}

}
