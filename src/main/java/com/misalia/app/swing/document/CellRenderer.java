/*
 * Renders every cell of the form table from one shared instance that reuses a single label and a
 * single panel, reconfiguring them on each call, since Swing paints with a renderer one cell at a
 * time. Each call first sets the shared edge border from the cell's border flags, then chooses by
 * cell kind. Value cells become a styled label, and link values are drawn as underlined HTML in
 * the link color. Capsule and selection cells become the panel, holding an add button or an empty
 * combo box next to a search button.
 */
package com.misalia.app.swing.document;

import com.formdev.flatlaf.extras.FlatSVGIcon;
import com.misalia.app.common.document.FormCell;
import com.misalia.app.common.border.EdgeBorder;
import com.misalia.basis.util.lang.UrlEncoder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

final class CellRenderer implements TableCellRenderer {
    /**
     * Both icons are loaded once from the classpath and scaled to 16 by 16 pixels.
     */
    private static final Icon searchIcon = new FlatSVGIcon(CellRenderer.class.getClassLoader().getResource("icons/search.svg")).derive(16, 16);
    private static final Icon addIcon = new FlatSVGIcon(CellRenderer.class.getClassLoader().getResource("icons/plus.svg")).derive(16, 16);

    private static final CellRenderer INSTANCE = new CellRenderer();

    public static CellRenderer getInstance() {
        return INSTANCE;
    }

    private final JLabel label = new JLabel();
    private final JPanel panel = new JPanel(new BorderLayout());
    /**
     * One border object is shared by the label and the panel, so updateBorder changes both.
     */
    private final EdgeBorder cellBorder;

    private CellRenderer() {
        cellBorder = new EdgeBorder();
        panel.setOpaque(false);
        panel.setBorder(BorderFactory.createCompoundBorder(cellBorder, BorderFactory.createEmptyBorder(1, 1, 1, 1)));
        label.setBorder(cellBorder);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
        int row, int column) {
        // Expects each value to be a non-null FormCell; there is no fallback for other values.
        FormCell cell = (FormCell) value;
        updateBorder(cell, column);
        return switch (cell.getKind()) {
        case CAPSULE -> withSearchButton(panel, new JButton(addIcon));
        case VALUE -> styleLabel(label, cell);
        case SELECTION -> withSearchButton(panel, new JComboBox());
        };
    }

    private static JPanel withSearchButton(JPanel panel, JComponent component) {
        // Clears the components left from the previous call before adding new ones to the shared
        // panel.
        panel.removeAll();
        panel.add(component, BorderLayout.CENTER);
        JButton btSearch = new JButton(searchIcon);
        btSearch.setOpaque(false);
        btSearch.setContentAreaFilled(false);
        // A 16-pixel icon gives (int)(16*1.1) = 17 pixels each way.
        btSearch.setMinimumSize(new Dimension((int) (searchIcon.getIconHeight() * 1.1), (int) (searchIcon.getIconWidth() * 1.1)));
        btSearch.setBorder(BorderFactory.createEmptyBorder());
        panel.add(btSearch, BorderLayout.EAST);
        return panel;
    }

    private static JLabel styleLabel(JLabel label, FormCell cell) {
        label.setBackground(UIManager.getColor("Fp.Form.background"));
        label.setForeground(UIManager.getColor("Fp.Form.foreground"));
        label.setFont(UIManager.getFont("defaultFont"));
        String content = UrlEncoder.stringOf(cell.getValue());
        if ((content.length() != 0) && (cell.isLink())) {
            // getRGB yields ARGB, so cutting the first two hex digits drops the alpha; an opaque
            // 0xFF3366CC gives "3366cc".
            label.setText(linkHtml(content, Integer.toHexString(UIManager.getColor("Fp.link").getRGB()).substring(2)));
        } else {
            // The leading space keeps plain text the same distance from the border as the &nbsp;
            // that starts link HTML.
            label.setText(" " + content);
        }
        return label;
    }

    /**
     * The fixed &nbsp; matches the leading space of plain labels. Leading whitespace becomes
     * &nbsp; before the underline starts, so it is neither collapsed nor underlined.
     */
    static String linkHtml(String text, String linkColorCode) {
        // For example, "  a<b" with color "3366cc" gives <html>&nbsp;&nbsp;&nbsp;<font
        // color="#3366cc"><u>a&lt;b</u></font></html>.
        StringBuilder b = new StringBuilder();
        b.append("<html>&nbsp;");
        int start = 0;
        // Only leading whitespace is moved out of the underline; whitespace later in the text
        // stays inside it as &nbsp;.
        while (start < text.length() && Character.isWhitespace(text.charAt(start))) {
            b.append("&nbsp;");
            ++start;
        }
        b.append("<font color=\"#");
        b.append(linkColorCode);
        b.append("\"><u>");
        b.append(escapeHtml(text.substring(start)));
        b.append("</u></font></html>");
        return b.toString();
    }

    /**
     * Markup characters are escaped so cell text shows literally. CR and LF become numeric
     * references, and other whitespace becomes &nbsp; so HTML does not collapse runs of it.
     */
    private static String escapeHtml(String text) {
        StringBuilder b = new StringBuilder();
        for (int index = 0; index < text.length(); ++ index) {
            char ch = text.charAt(index);
            if (ch == '<') {
                b.append("&lt;");
            } else if (ch == '&') {
                b.append("&amp;");
            } else if (ch == '>') {
                b.append("&gt;");
            } else if (ch == '\r') {
                b.append("&#xD;");
            } else if (ch == '\n') {
                b.append("&#xA;");
            } else if (Character.isWhitespace(ch)) {
                b.append("&nbsp;");
            } else {
                b.append(ch);
            }
        }
        return b.toString();
    }

    private void updateBorder(FormCell cell, int column) {
        cellBorder.setLineColor(UIManager.getColor("Fp.borderColor"));
        cellBorder.setTopEdge(cell.hasTopBorder());
        cellBorder.setBottomEdge(cell.hasBottomBorder());
        // The left edge is never drawn in the first view column, whatever the cell says.
        cellBorder.setLeftEdge(column != 0 && cell.hasLeftBorder());
        cellBorder.setRightEdge(cell.hasRightBorder());
    }
}
