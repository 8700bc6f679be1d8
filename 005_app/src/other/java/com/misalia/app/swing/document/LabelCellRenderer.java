/*
 * Renders a document table cell as one reused label. The text comes from a translated key, a link
 * or the cell's plain value, and the label is aligned as the cell asks. It is coloured by
 * selection and link state, and it gets a grid border that depends on where the cell sits. The
 * same label serves every cell, so each property it shows is set again on every call before it is
 * returned.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.lang.Equality;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.swing.Palette;
import com.misalia.app.common.cells.DocumentCell;
import com.misalia.app.common.border.CellBorder;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

final class LabelCellRenderer extends JLabel implements TableCellRenderer {
    /**
     * One border object serves all cells, and its sides are switched on each call, so it only
     * holds the settings of the latest cell.
     */
    private CellBorder cellBorder = new CellBorder();
    private final StringResolver translator;
    private final boolean leftBorderAlways;
    private final Color textColor = DocumentColors.CELL_TEXTS.getColor();
    /**
     * Link colour as six hex digits for the link markup: for an opaque colour getRGB gives ARGB
     * such as ff3366cc, and dropping the first two characters leaves 3366cc.
     */
    private final String linkColorHex = Integer.toHexString(DocumentColors.LINKED_CELL_TEXTS.getColor().getRGB()).substring(2);

    LabelCellRenderer(StringResolver translator, boolean leftBorderAlways) {
        this.translator = translator;
        this.leftBorderAlways = leftBorderAlways;
        setOpaque(true);
        setBorder(BorderFactory.createCompoundBorder(
                cellBorder
                , BorderFactory.createEmptyBorder(2, 4, 2, 2)));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Each line between cells is drawn once. A cell draws its top unless it is in row 0, and
        // its bottom only in the last row. It draws its left unless it is in column 0 (or always
        // with leftBorderAlways), and its right only in the last column, so in a 3 by 3 table cell
        // (1,1) draws top and left only.
        boolean notTopRow = row > 0;
        boolean lastRow = row == table.getRowCount() - 1;
        boolean showLeft = leftBorderAlways || column != 0;
        boolean lastColumn = column == table.getColumnCount() - 1;
        cellBorder.setLineColor(table.getGridColor());
        cellBorder.setTopVisible(notTopRow);
        cellBorder.setBottomVisible(lastRow);
        cellBorder.setLeftVisible(showLeft);
        cellBorder.setRightVisible(lastColumn);

        JLabel l = this;

        if (value instanceof DocumentCell) {
            DocumentCell cell = (DocumentCell) value;
            l.setFont(table.getFont());

            // A text key takes precedence over a link, and a link over the plain value.
            if (cell.hasTextKey()) {
                l.setText((String) translator.resolve(cell.getTextKey()));

            } else if (cell.isLink()) {
                String found = TextUtil.toText(cell.getValue());
                // An empty link value shows as empty text instead of link markup with no content.
                if (found.length() > 0) {
                    l.setText(linkify(found, linkColorHex));
                } else {
                    l.setText("");
                }

            } else {
                l.setText(TextUtil.toText(cell.getValue()));
            }

            switch (cell.getAlignment()) {
                case LEFT: {
                    l.setHorizontalAlignment(SwingConstants.LEFT);
                    break;
                }
                case CENTER: {
                    l.setHorizontalAlignment(SwingConstants.CENTER);
                    break;
                }
                case RIGHT: {
                    l.setHorizontalAlignment(SwingConstants.RIGHT);
                    break;
                }
            }
            l.setVerticalAlignment(SwingConstants.CENTER);

            if (isSelected) {
                l.setBackground(table.getSelectionBackground());
                l.setForeground(table.getSelectionForeground());

            } else {
                l.setBackground(CellColors.backgroundFor(cell, isSharedLinkedValue(table, cell, column, row)));
                l.setForeground(textColor);
            }
        } else {
            l.setText("");

            if (isSelected) {
                l.setBackground(table.getSelectionBackground());
                l.setForeground(table.getSelectionForeground());

            } else {
                l.setBackground(Palette.DEFAULT_BACKGROUND);
                l.setForeground(textColor);
            }
        }

        return l;
    }

    /**
     * True only when the table has a left table whose cell at the same row and column is a linked
     * DocumentCell sharing this cell's descriptor or edit text. The table must be a
     * DocumentTable2, or the cast fails.
     */
    static boolean isSharedLinkedValue(JTable table, DocumentCell rightCell, int columnIndex, int rowIndex) {
        DocumentTable2 leftTable2 = ((DocumentTable2) table).getLeftTable();
        if (leftTable2 == null) return false;

        Object leftCellObject = leftTable2.getValueAt(rowIndex, columnIndex);
        if (!(leftCellObject instanceof DocumentCell)) return false;

        DocumentCell leftCell = (DocumentCell) leftCellObject;
        if (!leftCell.getLinkState().linked) return false;

        return Equality.areEqual(rightCell.getDescriptor(), leftCell.getDescriptor())
                || Equality.areEqual(rightCell.getEditText(), leftCell.getEditText());
    }

    private static String linkify(String content, String linkColorHex) {
        return LinkCellRenderer.buildLinkHtml(content, linkColorHex);
    }
}
