/*
 * Renders a document cell into one reused text pane. The pane shows a translated key, the plain
 * value, link markup, or HTML converted from formatted content. It sets the same per-position grid
 * border, and the same selection and link-based colours, as the label renderer. It then measures
 * the height the content needs at the column's width and, while autoFitRows is on, grows the table
 * row to fit.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.text.TextUtil;
import com.misalia.basis.util.swing.Palette;
import com.misalia.app.common.content.model.ContentType;
import com.misalia.app.common.cells.DocumentCell;
import com.misalia.app.common.cells.HtmlConverter;
import com.misalia.app.common.border.CellBorder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.EditorKit;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

final class HtmlCellRenderer implements TableCellRenderer {
    private final String linkColorHex = Integer.toHexString(DocumentColors.LINKED_CELL_TEXTS.getColor().getRGB()).substring(2);
    /**
     * When false, rows keep their height whatever the content needs; rows are only grown, never
     * shrunk.
     */
    boolean autoFitRows = true;
    private final JTextPane textPane = new JTextPane();
    /**
     * Built on the first formatted cell and kept for later ones.
     */
    private StyleSheet styleSheet;
    private CellBorder gridBorder = new CellBorder();
    private final StringResolver translator;
    private final boolean leftBorderAlways;
    private final Color textColor = DocumentColors.CELL_TEXTS.getColor();

    HtmlCellRenderer(StringResolver translator, boolean leftBorderAlways) {
        this.translator = translator;
        this.leftBorderAlways = leftBorderAlways;
        // Lets HTML content use the pane's font and foreground where the markup sets none, so
        // setFont and setForeground below also style HTML cells.
        textPane.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        textPane.setOpaque(true);
        textPane.setBorder(BorderFactory.createCompoundBorder(
                gridBorder,
                BorderFactory.createEmptyBorder(2, 4, 2, 2)));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        boolean notTopRow = row > 0;
        boolean lastRow = row == table.getRowCount() - 1;
        boolean showLeft = leftBorderAlways || column != 0;
        boolean lastColumn = column == table.getColumnCount() - 1;
        gridBorder.setLineColor(table.getGridColor());
        gridBorder.setTopVisible(notTopRow);
        gridBorder.setBottomVisible(lastRow);
        gridBorder.setLeftVisible(showLeft);
        gridBorder.setRightVisible(lastColumn);

        if (value instanceof DocumentCell) {
            DocumentCell cell = (DocumentCell) value;

            if (cell.hasTextKey()) {
                // Each branch sets the content type before the text, because changing the type can
                // replace the pane's document and drop text set earlier.
                textPane.setContentType("text/plain");
                textPane.setText((String) translator.resolve(cell.getTextKey()));

            } else if (cell.isLink()) {
                String found = TextUtil.toText(cell.getValue());
                if (found.length() > 0) {
                    textPane.setContentType("text/html");
                    textPane.setText(linkify(found, linkColorHex));
                } else {
                    textPane.setContentType("text/plain");
                    textPane.setText("");
                }

            } else if (cell.getDescriptor().getContentType() == ContentType.FORMATTED && cell.isFormatted()) {
                String value2 = TextUtil.toText(cell.getValue());
                if (value2.length() > 0) {
                    textPane.setContentType("text/html");
                    // Must follow the switch to HTML, since applyHtmlStyles only acts when the
                    // pane's kit is an HTMLEditorKit.
                    applyHtmlStyles(textPane);
                    textPane.setText(HtmlConverter.getInstance().toHtml(value2));
                } else {
                    textPane.setContentType("text/plain");
                    textPane.setText("");
                }

            } else {
                textPane.setContentType("text/plain");
                textPane.setText(TextUtil.toText(cell.getValue()));
            }

            if (isSelected) {
                textPane.setBackground(table.getSelectionBackground());
                textPane.setForeground(table.getSelectionForeground());

            } else {
                textPane.setBackground(CellColors.backgroundFor(cell, LabelCellRenderer.isSharedLinkedValue(table, cell, column, row)));
                textPane.setForeground(textColor);
            }
        } else {
            textPane.setContentType("text/plain");
            textPane.setText("");

            if (isSelected) {
                textPane.setBackground(table.getSelectionBackground());
                textPane.setForeground(table.getSelectionForeground());

            } else {
                textPane.setBackground(Palette.DEFAULT_BACKGROUND);
                textPane.setForeground(textColor);
            }
        }

        textPane.setFont(table.getFont());
        // The 1000 height below is only a bound; the preferred height depends on the width, as
        // wrapped text needs more lines in a narrow column.
        int columnWidth = table.getTableHeader().getColumnModel().getColumn(column).getWidth();
        // sized to the column width so the preferred height can be measured
        textPane.setSize(new Dimension(columnWidth, 1000));

        if (autoFitRows) {
            int preferredHeight = textPane.getPreferredSize().height;

            // Rows only grow: with a row height of 16 and a needed height of 40 the row becomes
            // 40, while a needed 12 leaves it at 16.
            if (table.getRowHeight(row) < preferredHeight) {
                table.setRowHeight(row, preferredHeight);
            }
        }

        return textPane;
    }

    private static String linkify(String text, String color) {
        return LinkCellRenderer.buildLinkHtml(text, color);
    }

    /**
     * On the first call with an HTML kit, copies that kit's style sheet into a new one and adds a
     * rule removing paragraph margins and padding. It then registers an HTMLEditorKit that returns
     * this sheet for text/html on this pane and sets the HTML type again. Later calls do nothing,
     * as the sheet already exists.
     */
    private void applyHtmlStyles(JEditorPane textPane) {
        EditorKit editorKit = textPane.getEditorKit();
        if (editorKit instanceof HTMLEditorKit) {
            if (styleSheet == null) {
                styleSheet = new StyleSheet();
                styleSheet.addStyleSheet(((HTMLEditorKit) editorKit).getStyleSheet());
                styleSheet.addRule("p { margin: 0; padding: 0; }");
                textPane.setEditorKitForContentType("text/html", new HTMLEditorKit() {
                    @Override
                    public StyleSheet getStyleSheet() {
                        return styleSheet;
                    }
                });
                textPane.setContentType("text/html");
            }
        }
    }
}
