package com.misalia.core.view.renderer;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * A table cell renderer that shows a Boolean value as a check box, centred in its cell.
 */
public class BooleanRenderer extends JCheckBox implements TableCellRenderer {

    private final boolean enabled;

    /**
     * @param enabled whether the check box shows as one that can be changed
     */
    public BooleanRenderer(boolean enabled) {
        this.enabled = enabled;
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPainted(false);
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        setSelected(Boolean.TRUE.equals(value));
        setEnabled(enabled && table.isEnabled());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        return this;
    }
}
