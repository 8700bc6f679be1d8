/*
 * Commits or discards TextAreaCellEditor edits and clears its per-edit fields. On stop it writes
 * the text into the edited DocumentCell and refits the row height. When the editor reports a
 * row-height adjustment, it also applies the change through CellEditApplier and schedules a
 * repaint.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.swing.CellEditApplier;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class TextCellEditorListener implements CellEditorListener
{
    final TextAreaCellEditor editor;
    final boolean refreshOnStop;

    TextCellEditorListener(TextAreaCellEditor editor, boolean refreshOnStop)
    {
        this.editor = editor;
        this.refreshOnStop = refreshOnStop;
    }

    @Override
    public void editingStopped(ChangeEvent e)
    {
        // The text is copied into the cell before clearEditorState sets editor.item to null.
        // Table, row and column are copied into locals for the same reason.
        String value = (String)editor.getCellEditorValue();
        editor.item.setText(value);

        JTable table = editor.table;
        int row = editor.row;
        int column = editor.column;

        clearEditorState();

        editor.applyRowState(table, row);

        if (editor.adjustingRowHeight)
        {
            CellEditApplier.apply(refreshOnStop, column, row, table);
            repaintLater(table);
        }
    }

    private void repaintLater(JTable table)
    {
        SwingUtilities.invokeLater(new TableRepaintTask(this, table));
    }

    @Override
    public void editingCanceled(ChangeEvent e)
    {
        // Cancel leaves the cell's text unchanged and skips the row refit.
        clearEditorState();
    }

    private void clearEditorState()
    {
        editor.item = null;
        editor.table = null;
    }
}
