/*
 * Edits a Boolean cell through the check box held by DefaultCellEditor, while a second check box,
 * view, paints every cell of the column. One component is reused for all cells, so each renderer
 * call resets view's tick, enabled state and colours from the table. When highlightReadOnly is
 * set, a non-editable cell is painted by an empty panel in the same background instead.
 */
package com.misalia.basis.ui.render;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * A flag column's editor and renderer: a check box, centered in the cell when asked, ticked for
 * Boolean.TRUE. When read-only cells are highlighted, such a cell shows its background only.
 */
public class CheckBoxEditor extends DefaultCellEditor implements TableCellRenderer {

    private final JCheckBox view = new JCheckBox();

    private final Color background;

    private final boolean highlightReadOnly;

    /**
     * Stands in for view on read-only cells; it holds no check box, so only its background shows.
     */
    private final JPanel readOnlyView = new JPanel();

    public CheckBoxEditor(final boolean centered) {
        this(null, centered);
    }

    /** A null background is the table's. */
    public CheckBoxEditor(final Color background, final boolean centered) {
        this(background, centered, false);
    }

    public CheckBoxEditor(final Color background, final boolean centered, final boolean highlightReadOnly) {
        super(new JCheckBox());
        this.background = background;
        this.highlightReadOnly = highlightReadOnly;
        // Both the editor's box and the renderer's box are centred, so the tick stays in place
        // when a cell starts editing.
        if (centered) {
            ((JCheckBox) getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
            view.setHorizontalAlignment(SwingConstants.CENTER);
        }
        // Opaque so that the backgrounds set in the renderer are painted.
        view.setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value,
            final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        view.setSelected(Boolean.TRUE.equals(value));
        view.setEnabled(table.isCellEditable(row, column));
        if (isSelected) {
            view.setForeground(table.getSelectionForeground());
            view.setBackground(table.getSelectionBackground());
        } else {
            view.setForeground(table.getForeground());
            view.setBackground(background != null ? background : table.getBackground());
        }
        if (highlightReadOnly && !view.isEnabled()) {
            // The colour is copied after the selection branch, so a selected read-only cell keeps
            // the selection background.
            readOnlyView.setBackground(view.getBackground());
            return readOnlyView;
        }
        return view;
    }
}
