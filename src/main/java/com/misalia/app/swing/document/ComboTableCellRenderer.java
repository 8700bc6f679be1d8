/*
 * Renders table cells holding a DocumentCell as a one-item combo box inside a padded panel,
 * drawing grid lines per cell through a CellBorder. The same panel, combo and border are reused
 * for every cell. Each call therefore resets their font, item, border sides and colors before
 * returning. Any other value falls back to a blank label, which is the renderer itself.
 */
package com.misalia.app.swing.document;

import com.misalia.basis.util.text.StringResolver;
import com.misalia.basis.util.swing.Palette;
import com.misalia.app.common.cells.DocumentCell;
import com.misalia.app.common.border.CellBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class ComboTableCellRenderer extends DefaultTableCellRenderer
{
    /**
     * The outer part of the panel's compound border. Its sides and color are rewritten on each
     * call, so it always reflects the last cell rendered.
     */
    private CellBorder gridBorder = new CellBorder();
    private final JPanel panel = new JPanel(new BorderLayout());
    private final JComboBox combo = new JComboBox();

    private final StringResolver formatter;
    /**
     * When this is false, the cell in table column 0 draws no left line.
     */
    private final boolean firstColumn;

    public ComboTableCellRenderer(StringResolver formatter, boolean firstColumn)
    {
        panel.add(combo, BorderLayout.CENTER);
        this.formatter = formatter;
        this.firstColumn = firstColumn;
        
        panel.setBorder(BorderFactory.createCompoundBorder(gridBorder, BorderFactory
                .createEmptyBorder(1, 1, 1, 1)));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        if (value instanceof DocumentCell)
        {
            DocumentCell node = (DocumentCell) value;
            combo.setFont(table.getFont());

            // The combo holds exactly one item, the resolved text of the cell's value key.
            // Selecting index 0 makes it the displayed text.
            combo.removeAllItems();
            combo.addItem(formatter.resolve(node.getValueKey()));
            combo.setSelectedIndex(0);
            
            boolean top = false;
            boolean bottom = false;
            boolean left = false;
            boolean right = false;

            // Top is drawn for every row except the first, and bottom only on the last row.
            // Example with 3 rows: row 0 draws neither, row 1 draws top only, and row 2 draws top
            // and bottom.
            if (row > 0)
            {
                top = true;
            }
            if (row == table.getRowCount() - 1)
            {
                bottom = true;
            }
            
            // Left is drawn for every column except column 0 when firstColumn is false, and right
            // only for the last column. Example with 4 columns and firstColumn false: column 0
            // draws neither side, and column 3 draws both.
            if (firstColumn || column != 0)
            {
                left = true;
            }
            if (column == table.getColumnCount() - 1)
            {
                right = true;
            }


            gridBorder.setLineColor(table.getGridColor());
            gridBorder.setTop(top);
            gridBorder.setBottom(bottom);
            gridBorder.setLeft(left);
            gridBorder.setRight(right);

            // Removing the combo's own border leaves only the panel's grid lines and 1-pixel
            // padding visible.
            combo.setBorder(null);

            if (isSelected)
            {
                panel.setBackground(table.getSelectionBackground());
                combo.setBackground(table.getSelectionBackground());
                combo.setForeground(table.getSelectionForeground());
            }
            else
            {
                // Unselected colors come from CellColors.colorFor, given the node and whether
                // LabelCellRenderer.isSharedLinkedValue reports a shared linked value at this row
                // and column. The panel and the combo both take that color.
                boolean shared = LabelCellRenderer.isSharedLinkedValue(table, node, column, row);
                Color background = CellColors.colorFor(node, shared);

                panel.setBackground(background);
                combo.setBackground(background);
                combo.setForeground(table.getForeground());
            }

            return panel;
        }
        else
        {
            // Values that are not a DocumentCell, including null, render as an empty label. The
            // label is this renderer, which is a JLabel through DefaultTableCellRenderer.
            JLabel label = this;
            label.setText("");

            if (isSelected)
            {
                label.setBackground(table.getSelectionBackground());
                label.setForeground(table.getSelectionForeground());
            }
            else
            {
                label.setBackground(Palette.EMPTY_CELL_BACKGROUND);
                label.setForeground(table.getForeground());
            }

            return label;
        }
    }
}
