package com.misalia.app.swing.common;

import com.misalia.app.common.ui.swing.TranslatingRenderer;
import com.misalia.basis.util.translation.Translators;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Simple cell renderer for boolean values. A table cell renderer renders the value of a cell in a
 * suitable manner for a table.
 */
public final class BooleanCellRenderer extends JCheckBox implements TableCellRenderer {

    /**
     * The panel in which the check box is displayed, and which supplies the borders.
     */
    private final JPanel panel = new JPanel(new BorderLayout());

    /**
     * The renderer this cell renderer delegates to.
     */
    private final TranslatingRenderer renderer;

    private final boolean highlightReadOnly;

    private JComponent fallbackComponent;

    /**
     * Create a new instance.
     *
     * @param centered Center the entries in the column?
     */
    public BooleanCellRenderer(boolean centered) {
        this(null, centered);
    }

    /**
     * Create a new instance.
     *
     * @param foreground The foreground color to use
     * @param centered   Center the entries in the column?
     */
    public BooleanCellRenderer(Color foreground, boolean centered) {
        this(foreground, centered, false);
    }


    /**
     * Create a new instance.
     *
     * @param foreground        The foreground color to use
     * @param centered          Center the entries in the column?
     * @param highlightReadOnly Highlight read-only cells?
     */
    public BooleanCellRenderer(Color foreground, boolean centered,
        boolean highlightReadOnly) {

        this.highlightReadOnly = highlightReadOnly;
        renderer = new TranslatingRenderer(Translators.DEFAULT, foreground, centered);

        // The check box is always centred in its panel; the centered flag only affects the
        // delegate renderer.
        setHorizontalAlignment(CENTER);

        // The check box is added to the panel once. For editable cells the panel, not the check
        // box, is returned to the table.
        panel.add(this, BorderLayout.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
        boolean hasFocus, int row, int col) {

        boolean editable = table.isCellEditable(row, col);
        // The delegate is asked first so that its colors and border, which follow selection and
        // focus, can be copied onto whichever component is returned.
        JComponent initialComponent = (JComponent) renderer.getTableCellRendererComponent(table,
            value, isSelected, hasFocus, row, col);

        // Read-only cells get a plain panel without a check box only when highlighting is on.
        // Otherwise every cell shows the check box, disabled when the cell is read-only.
        if (editable || !highlightReadOnly) {
            setEnabled(editable);
            // A null value renders as unchecked.
            setSelected(value != null && (Boolean) value);
            // Colors the delegate leaves null fall back to the look-and-feel keys.
            setForeground(initialComponent.getForeground() == null
                ? UIManager.getColor("Fp.foreground")
                : initialComponent.getForeground());
            setBackground(initialComponent.getBackground() == null
                ? UIManager.getColor("Fp.Table.editable")
                : initialComponent.getBackground());

            // The table paints the wrapping panel, so the panel needs the same background as the
            // check box.
            panel.setBackground(getBackground());
            panel.setBorder(initialComponent.getBorder());

            return panel;
        }

        JComponent defaultComponent = getFallbackComponent();

        defaultComponent.setForeground(initialComponent.getForeground() == null
            ? UIManager.getColor("Fp.foreground")
            : initialComponent.getForeground());
        defaultComponent.setBackground(initialComponent.getBackground() == null
            ? UIManager.getColor("Fp.Table.editable")
            : initialComponent.getBackground());
        defaultComponent.setBorder(initialComponent.getBorder());

        return defaultComponent;
    }

    /**
     * Retrieve a default component to use when read-only cells are to be highlighted.
     *
     * @return The component.
     */
    private JComponent getFallbackComponent() {

        // Created on first use and then reused for every read-only cell.
        if (fallbackComponent == null) {
            fallbackComponent = new JPanel();
        }

        return fallbackComponent;
    }

    /**
     * Create a copy of the given color.
     *
     * @param color The original color.
     * @return The copy.
     */
    private Color copyColor(Color color) {
        return new Color(color.getRGB());
    }
}
