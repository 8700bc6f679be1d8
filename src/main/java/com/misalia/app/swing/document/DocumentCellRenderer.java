package com.misalia.app.swing.document;

import com.misalia.app.common.border.EdgeBorder;
import com.misalia.app.common.document.DocumentElement;
import com.misalia.basis.util.collections.Translator;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Provides rendering for a cell in a document editor.
 */
final class DocumentCellRenderer extends DefaultTableCellRenderer {
    /**
     * Border to be used for the cell.
     */
    private final EdgeBorder border = new EdgeBorder();

    /**
     * Panel that hosts the combo box.
     */
    private final JPanel panel = new JPanel(new BorderLayout());

    /**
     * Combo box in the table.
     */
    private final JComboBox combo = new JComboBox<>();

    /**
     * Translator being used.
     */
    private final Translator translator;

    /**
     * True when the first column gets a left border.
     */
    private final boolean firstColumnBordered;

    /**
     * Constructor.
     *
     * @param translator Translator being used.
     * @param firstColumnBordered True when the first column gets a left border.
     */
    public DocumentCellRenderer(final Translator translator, final boolean firstColumnBordered) {
        // The panel is built once here and reused for every cell; each call only updates the
        // shared combo box and the border.
        this.translator = translator;
        this.firstColumnBordered = firstColumnBordered;
        panel.add(combo, BorderLayout.CENTER);
    }

    @Override
    public Component getTableCellRendererComponent(
        final JTable table,
        final Object value,
        final boolean isSelected,
        final boolean hasFocus, final int row, final int column) {
        // The font is read again on every call so a font change made through the UI manager
        // reaches the shared combo box at the next paint.
        combo.setFont(UIManager.getFont("defaultFont"));
        // Values that are not document elements, including null, are drawn as a blank label by
        // this renderer itself, not by the combo panel.
        if (!(value instanceof DocumentElement)) {
            final JLabel label = this;
            label.setText("");

            if (isSelected) {
                label.setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
                label.setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
            } else {
                label.setBackground(UIManager.getColor("Fp.editable"));
                label.setForeground(UIManager.getColor("Fp.foreground"));
            }

            return label;
        }

        final DocumentElement element = (DocumentElement) value;
        // The one combo box serves every cell, so its items are cleared before this element's
        // caption is added; otherwise captions from earlier cells would pile up.
        combo.removeAllItems();
        final String caption = (String) translator.translate(element.getKey());
        combo.addItem(caption);
        // Selecting index 0 makes the single caption the value the combo box shows.
        combo.setSelectedIndex(0);
        applyBorder(table, row, column);

        if (isSelected) {
            combo.setBackground(UIManager.getColor("Fp.Form.selectionBackground"));
            combo.setForeground(UIManager.getColor("Fp.Form.selectionForeground"));
        } else {
            // Unselected cells take their color from the element and from whether its value
            // repeats in the column, as judged by LabelCellRenderer.
            combo.setBackground(
                DocumentColors.cellColor(element, LabelCellRenderer.isDuplicateValue(table, element, column, row)));
            combo.setForeground(UIManager.getColor("Fp.foreground"));
        }

        return panel;
    }

    /**
     * @param table Table control being used.
     * @param row Row number.
     * @param column Column number.
     *     <p>Displays and applies the border for the cell.
     */
    private void applyBorder(final JTable table, final int row, final int column) {
        // Each side starts with a 1-pixel inset; the last row and the last column get 2 on their
        // closing side.
        int top = 1;
        int left = 1;
        int bottom = 1;
        int right = 1;

        // The combo box's own border is removed, so only the panel's edge lines show.
        combo.setBorder(null);
        border.setColor(UIManager.getColor("Fp.borderColor"));
        // The top line is drawn only from the second row on, so two neighbouring rows share one
        // line between them.
        border.setTop(row > 0);

        if (row == table.getRowCount() - 1) {
            border.setBottom(true);
            bottom = 2;
        } else {
            border.setBottom(false);
        }

        // Column 0 gets a left line only when firstColumnBordered is set; every other column
        // always gets one.
        border.setLeft(firstColumnBordered || column != 0);

        if (column == table.getColumnCount() - 1) {
            border.setRight(true);
            right = 2;
        } else {
            border.setRight(false);
        }

        panel.setBorder(
            BorderFactory.createCompoundBorder(
                border, BorderFactory.createEmptyBorder(top, left, bottom, right)));
    }
}
