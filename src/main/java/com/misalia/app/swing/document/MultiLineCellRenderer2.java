/*
 * Renders a column title cell as a vertical stack of centered labels, one for each title line the
 * model reports. The cell value is read as a column index whose title is split on newlines into
 * those labels. The single panel and border helper are reused on every call, while the labels are
 * rebuilt each time.
 */
package com.misalia.app.swing.document;

import java.awt.Color;
import java.awt.Component;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import com.misalia.app.common.model.DocumentTableModel;
import com.misalia.app.common.border.CellBorder;

/**
 * {@link TableCellRenderer} implementation that supports multi line cells.
 */
class MultiLineCellRenderer2 implements
		TableCellRenderer {

    /**
     * Newline pattern for splitting multi line cells.
     */
	private static final Pattern NEWLINE_PATTERN = Pattern.compile("\\n");
    /**
     * Border helper that controls border colors.
     */
	private final CellBorder borderHelper = new CellBorder();
    /**
     * The color of all texts.
     */
	private final Color titleColor = DocumentColors.TITLE_TEXTS.getColor();
    /**
     * The panel that contains one label for each title line.
     */
	private final JPanel panel;
    /**
     * The document table model
     */
	private final DocumentTableModel dataModel;

	/**
	 * @param dataModel DocumentTableModel table model
	 */
	MultiLineCellRenderer2(DocumentTableModel dataModel) {
		this.dataModel = dataModel;
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setBorder(
				BorderFactory.createCompoundBorder(
                        borderHelper,
                        BorderFactory.createEmptyBorder(5, 5, 5, 5)));
	}

	/**
	 * Create the labels.
	 * @param count int the count of the needed labels.
	 */
	private JLabel[] createLabels(int count) {
		panel.removeAll();
		JLabel[] labels = new JLabel[count];
		for (int i = 0; i < labels.length; i++) {
			JLabel label = new JLabel();
			label.setHorizontalAlignment(JLabel.CENTER);
			label.setAlignmentX(0.5f);
			label.setOpaque(true);
			labels[i] = label;
			panel.add(label);
		}
		return labels;
	}

	@Override
	public Component getTableCellRendererComponent(
			JTable table,
			Object value, boolean isSelected,
			boolean hasFocus, int row, int column) {
		// The labels are recreated on every call, so a change in the model's title line count
		// shows on the next repaint.
		JLabel[] labels = createLabels(dataModel.getTitleLineCount());

		int col;
		try {
			// A null or non-numeric value gives -1, which falls through to an empty title.
			col = (value == null) ? -1 : Integer.parseInt((String) value);
		} catch (NumberFormatException nfe) {
			col = -1;
			nfe.printStackTrace();
		}
		final String text;
		// The index is checked against the table's column count before the model is asked for a
		// title.
		if (0 <= col && col < table.getColumnCount()) {
			text = dataModel.getColumnTitle(col);
		} else {
			text = "";
		}
		String[] lines = NEWLINE_PATTERN.split(text);
		// Title lines beyond the label count are dropped, and labels without a line get two spaces
		// so they keep their height. For "A\nB" with 3 labels the texts are " A ", " B " and "  ".
		int max = Math.min(labels.length, lines.length);

		for (int i = 0; i < max; i++) {
			labels[i].setText(" " + lines[i] + " ");
		}
		for (int i = max; i < labels.length; i++) {
			labels[i].setText("  ");
		}
		for (JLabel label : labels) {
			label.setForeground(titleColor);
			label.setBackground(table.getBackground());
			label.setFont(table.getFont());
		}
		panel.setBackground(table.getBackground());

		borderHelper.setColor(table.getGridColor());
		borderHelper.setTop(true);
		borderHelper.setLeft(true);
		borderHelper.setBottom(true);
		// Only the last column draws a right edge; the other columns get that edge from the next
		// cell's left border.
		borderHelper.setRight(column == table.getColumnCount() - 1);
		return panel;
	}
}
