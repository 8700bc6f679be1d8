/*
 * Edits a DocumentCell's text in a wrapping JTextArea and grows the table row when the text needs
 * more height. getTableCellEditorComponent records the cell, table, row and column in
 * package-private fields that TextCellEditorListener reads when editing stops or is canceled.
 * Enter is bound to SubmitAction and Alt+Enter to a line break, and an EditorKeyListener is
 * attached to the text area.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.cells.DocumentCell;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.InputMap;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

class TextAreaCellEditor extends AbstractCellEditor implements TableCellEditor
{
    final JTextArea textArea;
    /**
     * Set when editing starts. TextCellEditorListener clears it and table to null on stop or
     * cancel, while row and column keep their last values.
     */
    DocumentCell item;
    // Current table
    JTable table;
    // Current row on the table
    int row;
    // Current column in row
    int column;

    // set while adjust row height in effect
    boolean adjustingRowHeight;
    // Row height when editing started; the row is only ever enlarged,
    // never shrunk, while editing.
    int currentRowHeight;

    final private int minRowHeight;
    private int minClickCount = 1;

    private static final String SUBMIT_KEY = "text-submit";
    private static final String BREAK_KEY = "insert-break";

    TextAreaCellEditor(int minRowHeight, boolean refreshOnStop)
    {
        textArea = new JTextArea();

        this.minRowHeight = minRowHeight;

        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setOpaque(true);

        // Enter maps to the submit action instead of inserting a newline. Alt+Enter maps to
        // "insert-break", the standard Swing text action name for a line break, so a newline can
        // still be typed.
        InputMap imap = textArea.getInputMap();
        KeyStroke altEnterKey = KeyStroke.getKeyStroke("alt ENTER");
        KeyStroke enterKey = KeyStroke.getKeyStroke("ENTER");

        imap.put(altEnterKey, BREAK_KEY);
        imap.put(enterKey, SUBMIT_KEY);

        textArea.getActionMap().put(SUBMIT_KEY, new SubmitAction(this));
        textArea.addKeyListener(new EditorKeyListener(this));

        // Registered on this editor, so the listener runs whenever editing of any cell served by
        // this editor stops or is canceled.
        this.addCellEditorListener(new TextCellEditorListener(this, refreshOnStop));
    }

    public void setClickCount(int clickCount)
    {
        minClickCount = clickCount;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected,
            int row, int column)
    {
        // The value must be a DocumentCell. Any other type fails the cast, and a null value fails
        // on getText.
        this.item = (DocumentCell) value;
        this.table = table;
        this.row = row;
        this.column = column;
        adjustingRowHeight = false;

        String text = item.getText();

        textArea.setFont(table.getFont());
        textArea.setText(text);
        if (text != null)
        {
            // Selecting the whole text makes the first typed character replace it.
            textArea.select(0, text.length());
        }

        textArea.setBorder(BorderFactory.createCompoundBorder(BorderFactory
                .createLineBorder(table.getGridColor()), BorderFactory.createLoweredBevelBorder()));

        // This is the baseline for growth and is never below minRowHeight. Example: a row height
        // of 18 with a minRowHeight of 20 gives 20.
        this.currentRowHeight = Math.max(CellEditApplier.rowHeight(table, row, column), this.minRowHeight);
        fitRowHeight(table, row, column);

        return textArea;
    }

    private void fitRowHeight(JTable table, int row, int column)
    {
        final TableColumn tblcolumn = table.getTableHeader().getColumnModel().getColumn(column);
        int width = tblcolumn.getWidth();
        // Fixing the width to the column width makes the preferred height reflect word wrapping at
        // that width; 1000 is only a provisional height.
        textArea.setSize(new Dimension(width, 1000));

        int height = Math.max(this.minRowHeight, textArea.getPreferredSize().height);
        // The row only grows. With a baseline of 20, a preferred height of 48 sets the row to 48.
        // A preferred height of 15 yields 20, which is not above the baseline, so the row stays as
        // it is.
        if (currentRowHeight < height)
        {
            table.setRowHeight(row, height);
        }
    }

    @Override
    public Object getCellEditorValue()
    {
        return textArea.getText();
    }

    @Override
    public boolean isCellEditable(EventObject e)
    {
        if (e instanceof MouseEvent)
        {
            // A mouse event starts editing only with at least minClickCount clicks, which is 1 by
            // default. Keyboard, other and null events always start editing.
            return ((MouseEvent) e).getClickCount() >= minClickCount;
        }

        return true;
    }

    /**
     * Requires the table to be a DocumentTable2; any other table fails the cast.
     */
    final void applyRowState(JTable table, int row)
    {
        ((DocumentTable2) table).refitRowHeight(row);
    }
}
