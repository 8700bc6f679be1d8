/*
 * Renders a header cell as a vertical stack of centered labels, one per document header line. The
 * text is the document's header text for the column index that the cell value carries. One
 * container and one border serve every cell, so each call rebuilds the labels and resets the
 * shared border before it returns the same component. Lines beyond the label count are dropped,
 * and labels with no line get blank text.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.border.EdgeBorder;
import com.misalia.app.common.document.DocumentModel;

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

class MultiLineCellRenderer2 implements TableCellRenderer {
    /**
     * Header text is split on newline characters into one string per label.
     */
    private static final Pattern NEWLINE_PATTERN = Pattern.compile("\\n");

    private final DocumentModel document;

    private final JPanel container;

    /**
     * Shared by every rendered cell; configureBorder sets its left, right and bottom edges again
     * on each call.
     */
    private final EdgeBorder border = new EdgeBorder();

    MultiLineCellRenderer2(DocumentModel document) {
        this.document = document;
        container = new JPanel();
        container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
        // Five pixels of padding sit inside the edge border.
        container.setBorder(BorderFactory.createCompoundBorder(border,
                BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    }

    private JLabel[] createLabels(int lineCount) {
        // Removes the labels of the previous call so the container never grows from render to
        // render.
        container.removeAll();
        JLabel[] labels = new JLabel[lineCount];
        for (int row = 0; row < labels.length; ++row) {
            JLabel label = new JLabel();
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setAlignmentX(0.5f);
            labels[row] = label;
            container.add(label);
        }
        return labels;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table,
            Object unused, boolean isSelected, boolean hasFocus,
            int r, int col) {
        configureBorder(table, col);
        // One label per header line of the document, for example three labels when the document
        // reports three header lines.
        JLabel[] labels = createLabels(document.getHeaderLineCount());
        // The cell value carries the column index as text.
        int idx;
        try {
            idx = (unused == null) ? -1 : Integer.parseInt((String) unused);
        } catch (NumberFormatException e) {
            idx = -1;
        }
        // A parse failure, a null value or an index outside the table's column range gives no
        // header text.
        String value = (0 <= idx && idx < table.getColumnCount()) ? document.getHeaderText(idx) : "";
        String[] lines = NEWLINE_PATTERN.split(value);
        // Fills labels up to the smaller of the two counts; for example with three labels and
        // "Name\nType" the first two show " Name " and " Type ".
        for (int pos = 0, min = Math.min(labels.length, lines.length);
                pos < min; ++pos) {
            labels[pos].setText(" " + lines[pos] + " ");
        }
        for (int pos = Math.min(labels.length, lines.length);
                pos < labels.length; ++pos) {
            // The remaining labels, such as the third label in that example, get spaces instead of
            // being left empty.
            labels[pos].setText("  ");
        }

        // Colors are read from UIManager on each call, so changes to these look-and-feel defaults
        // take effect on the next render.
        container.setBackground(UIManager.getColor("Fp.Form.headerBackground"));
        container.setForeground(UIManager.getColor("Fp.Form.headerForeground"));
        border.setColor(UIManager.getColor("Fp.borderColor"));
        return container;
    }

    /**
     * Bottom edge always, left edge on every column but the first, right edge only on the last;
     * with three columns, column 0 has neither side, column 1 only the left and column 2 both.
     */
    void configureBorder(JTable table, int col) {
        border.setBottomVisible(true);
        border.setLeftVisible(col != 0);
        border.setRightVisible(col == table.getColumnCount() - 1);
    }
}
