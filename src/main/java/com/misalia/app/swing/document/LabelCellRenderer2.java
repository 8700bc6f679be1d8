/*
 * Renders a header-style cell as a bordered vertical stack of centered labels. The cell's value is
 * parsed as a column index. That column's header text from the DataTable is split at newlines, and
 * each line goes into one of getHeaderLineCount labels. Surplus labels are blanked and surplus
 * lines dropped. The one panel and border style are shared by every call.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.border.BorderStyle;

import java.awt.Component;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

class LabelCellRenderer2 implements TableCellRenderer {

    private final com.misalia.app.common.table.DataTable tableData;
    private final BorderStyle style;
    private final JPanel panel;

    LabelCellRenderer2(final com.misalia.app.common.table.DataTable tableData) {
        /* 初期化 */

        this.style = new BorderStyle();

        /* 設定 */

        this.tableData = tableData;

        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.setBorder(BorderFactory.createCompoundBorder(
                style,
                BorderFactory.createEmptyBorder(5, 5, 5, 5)
        ));
    }

    /** パネルのラベルを指定数だけ作り直す */

    private JLabel[] createLabels(final int n) {
        final JLabel[] result;

        // The labels are rebuilt on every render, so their count follows the current header line
        // count.
        panel.removeAll();

        result = new JLabel[n];
        for (int i = 0; i < n; ++i) {
            final JLabel label;

            label = new JLabel();
            label.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
            label.setAlignmentX(0.5f);

            result[i] = label;
            panel.add(label);
        }

        return result;
    }

    /* TableCellRenderer */

    private static final Pattern NEWLINE_PATTERN = Pattern.compile("\\n");

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        applyStyle(table, column);

        // ラベルを生成
        final JLabel[] labels = createLabels(tableData.getHeaderLineCount());

        // 値を列番号として解釈
        final int idx;
        {
            int idxv = -1;
            try {
                // A null or non-numeric value leaves -1, which gives empty header text.
                idxv = (value == null ? -1 : Integer.parseInt((String) value));
            } catch (final NumberFormatException e) {
                ;
            }
            idx = idxv;
        }

        // 列見出し
        final String text = (0 <= idx && idx < table.getColumnCount()
                ? tableData.getColumnHeader(idx)
                : ""
        );

        // text を改行でラベルに分配して表示
        final String[] lines = NEWLINE_PATTERN.split(text);
        // For example, header text of two lines, Sales and Q1, with three labels gives ' Sales ',
        // ' Q1 ' and one blank label. split drops trailing empty strings, so a final newline adds
        // no line.
        final int n = Math.min(labels.length, lines.length);

        int i = 0;
        for (; i < n; ++i) {
            final JLabel label = labels[i];
            label.setText(" " + lines[i] + " ");
        }
        for (; i < labels.length; ++i) {
            final JLabel label = labels[i];
            // Two spaces rather than empty text, so an unused label still takes a line's height.
            label.setText("  ");
        }

        panel.setBackground(UIManager.getColor("Fp.Form.headerBackground"));
        panel.setForeground(UIManager.getColor("Fp.Form.headerForeground"));

        style.setColor(UIManager.getColor("Fp.borderColor"));

        return panel;
    }

    /** 列の位置に合わせて枠線を設定する */

    void applyStyle(final JTable table, final int column) {
        final boolean top = true;
        final boolean bottom = true;
        // Top and bottom are always drawn, and right only on the last column; the left side is not
        // set here.
        final boolean right = column == table.getColumnCount() - 1;

        style.setTop(top);
        style.setBottom(bottom);
        style.setRight(right);
    }
}
