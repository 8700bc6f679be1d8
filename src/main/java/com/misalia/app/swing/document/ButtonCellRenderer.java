/*
 * Renders the cells of a document table from their EditableCell values through one shared renderer
 * instance. A selectable cell is drawn as a fresh combo box with a search button beside it, inside
 * a bordered panel. Any other cell is a label showing the cell's text, drawn as an underlined
 * colored HTML link when the cell is a link and the text is not empty. Before either component is
 * returned, the cell's border sides are copied onto a BorderStyle that the panel and the label
 * share.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.border.BorderStyle;
import com.misalia.app.common.table.EditableCell;
import com.misalia.basis.util.icon.IconLoader;
import com.misalia.basis.util.text.TextUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

final class ButtonCellRenderer implements TableCellRenderer {

    /**
     * The single shared instance: label, panel and style are reused by every call, so each render
     * resets them before returning.
     */
    private static final ButtonCellRenderer INSTANCE = new ButtonCellRenderer();

    private static final Icon SEARCH_ICON = IconLoader.load(ComboCellEditor.class, "s.gif", "search");

    private final JLabel label;
    private final JPanel panel;
    private final BorderStyle style;

    public static ButtonCellRenderer getInstance() {
        return INSTANCE;
    }

    private ButtonCellRenderer() {
        /* 初期化 */

        label = new JLabel();
        panel = new JPanel(new BorderLayout());
        style = new BorderStyle();

        /* 設定 */

        panel.setOpaque(false);
        panel.setBorder(BorderFactory.createCompoundBorder(
                style,
                BorderFactory.createEmptyBorder(1, 1, 1, 1)
        ));

        label.setBorder(style);
    }

    /* TableCellRenderer */

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        // Columns using this renderer must hold EditableCell values; anything else fails this
        // cast.
        final EditableCell cell = (EditableCell) value;

        applyStyle(cell);

        if (cell.isSelectable()) {
            // The panel is refilled on each call, dropping the combo and button of the previous
            // render, so components never pile up.
            panel.removeAll();

            panel.add(new JComboBox(), BorderLayout.CENTER);

            final JButton searchButton = new JButton(SEARCH_ICON);
            searchButton.setOpaque(false);
            searchButton.setContentAreaFilled(false);
            // The minimum size is the icon's size plus ten percent, truncated: a 16 by 16 icon
            // gives 17 by 17.
            searchButton.setMinimumSize(new Dimension((int) (SEARCH_ICON.getIconWidth() * 1.1), (int) (SEARCH_ICON.getIconHeight() * 1.1)));
            searchButton.setBorder(BorderFactory.createEmptyBorder());

            panel.add(searchButton, BorderLayout.EAST);

            return panel;
        } else {
            label.setBackground(UIManager.getColor("Fp.Form.background"));
            label.setForeground(UIManager.getColor("Fp.Form.foreground"));
            label.setFont(UIManager.getFont("defaultFont"));

            // 表示用テキスト
            final String text = TextUtil.toText(cell.getValue());

            // getRGB yields ARGB, so the hex string starts with two alpha digits that substring(2)
            // drops; an opaque color's ffRRGGBB becomes the six-digit RRGGBB that wrapLink writes
            // after '#'.
            if (text.length() != 0 && cell.isLink()) {
                // リンクとして表示
                label.setText(wrapLink(
                        text,
                        Integer.toHexString(UIManager.getColor("Fp.link").getRGB()).substring(2)
                ));
            } else {
                // The leading space matches the &nbsp; that wrapLink puts first.
                label.setText(" " + text);
            }

            return label;
        }
    }

    /**
     * 文字列を下線付きの色付きリンク表示の HTML にする。
     * @param s 文字列
     * @param color 16 進の色
     * @return HTML 文字列
     */

    static String wrapLink(final String s, final String color) {
        // Leading whitespace becomes &nbsp; outside the underline, so it is not underlined. For
        // example, "  ab" with "0066cc" gives "<html>&nbsp;&nbsp;&nbsp;<font
        // color=\"#0066cc\"><u>ab</u></font></html>".
        final StringBuilder buf = new StringBuilder();
        int idx = 0;

        buf.append("<html>&nbsp;");

        while (idx < s.length() && Character.isWhitespace(s.charAt(idx))) {
            buf.append("&nbsp;");
            ++idx;
        }

        buf.append("<font color=\"#");
        buf.append(color);
        buf.append("\"><u>");
        // Only the text after the leading whitespace is escaped and underlined; an all-whitespace
        // string leaves an empty underline element.
        buf.append(escapeHtml(s.substring(idx)));
        buf.append("</u></font></html>");

        return buf.toString();
    }

    /**
     * HTML の特殊文字と空白をエスケープする。
     * @param s 文字列
     * @return エスケープされた文字列
     */

    private static String escapeHtml(final String s) {
        // The \r and \n tests must come before isWhitespace, which is also true for them. Other
        // whitespace becomes &nbsp; so that HTML does not collapse runs of spaces.
        final StringBuilder buf = new StringBuilder();

        for (int i = 0; i < s.length(); ++i) {
            final char ch = s.charAt(i);
            // Escaping & as well means text that already looks like an entity, such as &amp;, is
            // shown literally instead of being read as one.
            if (ch == '<') {
                buf.append("&lt;");
            } else if (ch == '&') {
                buf.append("&amp;");
            } else if (ch == '>') {
                buf.append("&gt;");
            } else if (ch == '\r') {
                buf.append("&#xD;");
            } else if (ch == '\n') {
                buf.append("&#xA;");
            } else if (Character.isWhitespace(ch)) {
                buf.append("&nbsp;");
            } else {
                buf.append(ch);
            }
        }

        return buf.toString();
    }

    /** セルに合わせて枠線を設定する */

    private void applyStyle(final EditableCell cell) {
        // All four sides are set on each call because the style object carries over from the
        // previous cell.
        style.setColor(UIManager.getColor("Fp.borderColor"));
        style.setLeft(cell.hasLeftBorder());
        style.setTop(cell.hasTopBorder());
        style.setBottom(cell.hasBottomBorder());
        style.setRight(cell.hasRightBorder());
    }
}
