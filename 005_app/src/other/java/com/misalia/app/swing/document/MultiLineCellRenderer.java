/*
 * Renders a title cell as a panel of centred labels, one per line of the title that the cell value
 * points to. The value is the title's index as a string, looked up in the model. The number of
 * labels is fixed by the model's title line count, so extra lines are cut and short titles are
 * padded with blank labels. The panel and border are shared across calls, while the labels are
 * rebuilt each time.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.document.DocumentTableModel;
import com.misalia.app.common.border.CellBorder;

import java.awt.Color;
import java.awt.Component;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

class MultiLineCellRenderer implements TableCellRenderer {
    private static final Pattern NEWLINE_PATTERN = Pattern.compile("\\n");
    private final DocumentTableModel cellModel;
    private final boolean leftBorderAlways;
    private final JPanel linesPanel;
    private final CellBorder cellBorder = new CellBorder();
    private final Color textColor = DocumentColors.TITLE_TEXTS.getColor();
    private final String linkColorHex = Integer.toHexString(DocumentColors.LINKED_TITLE_TEXTS.getColor().getRGB()).substring(2);

    MultiLineCellRenderer(DocumentTableModel cellModel, boolean leftBorderAlways) {
        this.cellModel = cellModel;
        this.leftBorderAlways = leftBorderAlways;
        linesPanel = new JPanel();
        linesPanel.setLayout(new BoxLayout(linesPanel, BoxLayout.Y_AXIS));
        linesPanel.setBorder(BorderFactory.createCompoundBorder(
                cellBorder
                , BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    }

    /**
     * Clears the panel and adds count fresh labels, so no label from the previous call remains.
     */
    private JLabel[] createLabels(int count) {
        linesPanel.removeAll();

        JLabel[] labels = new JLabel[count];

        for (int i = 0; i < count; i++) {
            JLabel label = new JLabel();
            label.setHorizontalAlignment(SwingConstants.CENTER);
            label.setAlignmentX(0.5f);
            label.setOpaque(true);
            labels[i] = label;
            linesPanel.add(label);
        }
        return labels;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        JLabel[] labels = createLabels(cellModel.getTitleLineCount());

        int cellIndex;
        try {
            // A null value, or one that is not a number, becomes -1, which yields empty text and
            // no link formatting.
            cellIndex = value == null ? -1 : Integer.parseInt((String) value);
        } catch (NumberFormatException e) {
            cellIndex = -1;
            e.printStackTrace();
        }

        String linesText = 0 <= cellIndex && cellIndex < cellModel.getTitleCount()
                ? cellModel.getTitle(cellIndex)
                : "";
        boolean formatAsLink = cellIndex >= 0 && cellModel.isTitleLinked(cellIndex);
        // The split drops trailing empty strings, and an empty title gives one empty line. With 3
        // label slots, "Net\nTotal" fills two labels and the third gets blank padding.
        String[] lines = NEWLINE_PATTERN.split(linesText);
        int labelCount = Math.min(labels.length, lines.length);

        for (int row1 = 0; row1 < labelCount; row1++) {
            String text = lines[row1];

            if (text.length() == 0 || !formatAsLink) {
                // Blank lines and unlinked titles get a space on each side, so a blank line
                // becomes two spaces and its label keeps a line's height.
                labels[row1].setText(" " + text + " ");
            } else {
                labels[row1].setText(linkify(text, linkColorHex));
            }
        }
        for (int row1 = labelCount; row1 < labels.length; row1++) {
            labels[row1].setText("  ");
        }

        for (int row1 = 0; row1 < labels.length; row1++) {
            JLabel label = labels[row1];
            label.setForeground(textColor);
            label.setBackground(table.getBackground());
            label.setFont(table.getFont());
        }

        linesPanel.setBackground(table.getBackground());

        cellBorder.setLineColor(table.getGridColor());
        cellBorder.setTopVisible(true);
        cellBorder.setBottomVisible(true);
        // Top and bottom are always drawn here, unlike in the data cell renderers, while left and
        // right follow the same column rules.
        cellBorder.setLeftVisible(leftBorderAlways || column != 0);
        cellBorder.setRightVisible(column == table.getColumnCount() - 1);

        return linesPanel;
    }

    private static String linkify(String text, String linkColorHex) {
        return LinkCellRenderer.buildLinkHtml(text, linkColorHex);
    }
}
