/*
 * Draws a table cell as a one-item combo box showing the translated value of a DisplayableValue,
 * framed by grid-like borders that depend on the cell's place in the table; any other value gets
 * an empty text label instead. One combo box inside one wrapper panel is reused for every cell, so
 * each call resets its item, colors and border before returning it.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.border.BorderStyle;
import com.misalia.app.common.data.DisplayableValue;
import com.misalia.basis.util.view.ViewContext;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

final class ComboCellRenderer extends DefaultTableCellRenderer {
    /**
     * When true, the left border line is drawn even in the first column.
     */
    private final boolean compact;
    private final BorderStyle cellBorder = new BorderStyle();
    private final ViewContext translator;
    /**
     * Holds the combo box so the compound border can sit around it; this panel is what
     * DisplayableValue cells return.
     */
    private final JPanel wrapper = new JPanel(new BorderLayout());

    public ComboCellRenderer(ViewContext translator, boolean compact) {
        this.translator = translator;
        this.compact = compact;
        comboBox = new JComboBox<>();
        wrapper.add(comboBox, BorderLayout.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        comboBox.setFont(UIManager.getFont("defaultFont"));
        if(value instanceof DisplayableValue) {
            DisplayableValue item = (DisplayableValue)value;
            // Clearing first keeps the shared combo box at exactly one item, so index 0 below is
            // always the translated value.
            comboBox.removeAllItems();
            comboBox.addItem(
                    translator.translate(item.getValue()));
            comboBox.setSelectedIndex(0);
            applyBorders(table, row, column);
            if(isSelected) {
                comboBox.setBackground(
                        UIManager.getColor("Fp.Form.selectionBackground"));
                comboBox.setForeground(
                        UIManager.getColor("Fp.Form.selectionForeground"));
            } else {
                comboBox.setBackground(UIManager.getColor("Fp.editable"));
                comboBox.setForeground(UIManager.getColor("Fp.foreground"));
            }
            return wrapper;
        }
        // Cells without a DisplayableValue, null included, fall back to the plain label with no
        // text but the same selection colors.
        setText("");
        if(isSelected) {
            setBackground(
                    UIManager.getColor("Fp.Form.selectionBackground"));
            setForeground(
                    UIManager.getColor("Fp.Form.selectionForeground"));
        } else {
            setBackground(UIManager.getColor("Fp.editable"));
            setForeground(UIManager.getColor("Fp.foreground"));
        }
        return this;
    }

    /**
     * Each edge inset is 1, rising to 2 on the last row or column, where the outer line is drawn.
     * Example in a 3-row, 2-column table: cell (2, 1) shows bottom and right lines with insets 1,
     * 1, 2, 2, and a top line because row > 0; cell (0, 0) hides its top line and, unless compact,
     * its left line.
     */
    private void applyBorders(JTable table, int row, int column) {
        // The combo box's own border is removed so only the wrapper's compound border frames the
        // cell.
        comboBox.setBorder(null);
        cellBorder.setColor(UIManager.getColor("Fp.borderColor"));
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;
        // row
        cellBorder.setTopVisible(row > 0);
        if(row == table.getRowCount() - 1) {
            bottom = 2;
            cellBorder.setBottomVisible(true);
        } else {
            cellBorder.setBottomVisible(false);
        }
        // column
        cellBorder.setLeftVisible(compact || column != 0);
        if(column == table.getColumnCount() - 1) {
            right = 2;
            cellBorder.setRightVisible(true);
        } else {
            cellBorder.setRightVisible(false);
        }
        wrapper.setBorder(BorderFactory.createCompoundBorder(cellBorder,
                BorderFactory.createEmptyBorder(top, left, bottom, right)));
    }

    private final JComboBox comboBox;
}
