/*
 * Table cell editor backed by a word-wrapping text area: Enter commits through SubmitAction,
 * Alt+Enter inserts a line break, and RowHeightKeyListener grows the row while the user types.
 * Starting an edit records the table, row and column in package fields that those helpers and
 * EditingListener read, and computes a base height from the row's other columns. When editing
 * ends, EditingListener calls fitRowToContent to settle the final height.
 */
package com.misalia.app.common.components;

import com.misalia.app.common.swing.ComponentUtils;
import com.misalia.basis.util.lang.Charsets;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;

public final class WrappingCellEditor extends AbstractCellEditor implements TableCellEditor {

    private static final String SUBMIT_KEY = "text-submit";
    private static final String INSERT_BREAK_KEY = "insert-break";
    private final int minRowHeight;
    private int clickCountToEdit = 1;
    final JTextArea textArea = new JTextArea();
    JTable table;
    int row;
    int column;
    boolean submitted;
    /**
     * Row height needed by the other columns, floored at minRowHeight; the row never shrinks below
     * it while typing.
     */
    int baseRowHeight;

    public WrappingCellEditor(boolean submitOnStopEditing) {
        this(24, submitOnStopEditing);
    }

    WrappingCellEditor(int minRowHeight, boolean submitOnStopEditing) {
        this.minRowHeight = minRowHeight;
        this.textArea.setLineWrap(true);
        this.textArea.setWrapStyleWord(true);
        this.textArea.setOpaque(true);
        InputMap inputMap = this.textArea.getInputMap();
        KeyStroke altEnter = KeyStroke.getKeyStroke("alt ENTER");
        KeyStroke enter = KeyStroke.getKeyStroke("ENTER");
        // insert-break is the text component's standard newline action, so Alt+Enter still allows
        // multi-line input while plain Enter is taken over for submitting.
        inputMap.put(altEnter, "insert-break");
        inputMap.put(enter, "text-submit");
        this.textArea.getActionMap().put("text-submit", new SubmitAction(this));
        this.textArea.addKeyListener(new RowHeightKeyListener(this));
        this.addCellEditorListener(new EditingListener(this, submitOnStopEditing));
    }

    public void setClickCountToEdit(int count) {
        this.clickCountToEdit = count;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        this.table = table;
        this.row = row;
        this.column = column;
        // Reset for each edit so that only an Enter pressed during this edit counts as a submit.
        this.submitted = false;
        String text = Charsets.asString(value);
        this.textArea.setText(text);
        if (text != null) {
            // Selecting all the text lets the first keystroke replace the old value.
            this.textArea.select(0, text.length());
        }

        Border tableBorder = UIManager.getBorder("Table.focusCellHighlightBorder");
        this.textArea.setBorder(tableBorder);
        this.baseRowHeight = ComponentUtils.computeRowHeightExcludingColumn(table, row, column);
        this.baseRowHeight = Math.max(this.baseRowHeight, this.minRowHeight);
        this.sizeEditorToColumn(table, row, column);
        return this.textArea;
    }

    private void sizeEditorToColumn(JTable table, int row, int column) {
        int columnWidth = table.getTableHeader().getColumnModel().getColumn(column).getWidth();
        // Fixing the width to the column's width makes getPreferredSize return the height of the
        // text wrapped at that width.
        Dimension dim = new Dimension(columnWidth, 1000);
        this.textArea.setSize(dim);
        Dimension preferredSize = this.textArea.getPreferredSize();
        int h = preferredSize.height;
        if (this.baseRowHeight < h) {
            table.setRowHeight(row, h);
        }

    }

    @Override
    public Object getCellEditorValue() {
        return this.textArea.getText();
    }

    @Override
    public boolean isCellEditable(EventObject e) {
        if (e instanceof MouseEvent) {
            MouseEvent m = (MouseEvent) e;
            // With clickCountToEdit 2, a single click only selects and a double click starts
            // editing; non-mouse events, including null, are always accepted.
            return m.getClickCount() >= this.clickCountToEdit;
        } else {
            return true;
        }
    }

    final void fitRowToContent(JTable table, int row) {
        // Unlike typing, which keeps the base height, this recomputes the height from all columns
        // and may shrink the row down to minRowHeight.
        int h = ComponentUtils.computeRowHeight(table, row);
        h = Math.max(this.minRowHeight, h);
        table.setRowHeight(row, h);
    }
}
