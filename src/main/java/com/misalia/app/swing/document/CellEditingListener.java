/*
 * Applies a finished text edit. When editing stops, it writes the editor's text into the edited
 * cell and clears the editor's tracking fields. Only if the editor flagged a change does it apply
 * the edit at the cell's current position through CellEditApplier and queue a repaint. Cancelling
 * only clears the fields, so the cell keeps its old text.
 */
package com.misalia.app.swing.document;

import com.misalia.app.common.swing.CellEditApplier;
import com.misalia.app.common.cells.DocumentCell;
import com.misalia.app.common.model.DocumentTableModel;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class CellEditingListener implements CellEditorListener {
    final DocumentTableModel cellModel;
    final boolean keepLayout;
    final TextCellEditor editor;

    CellEditingListener(TextCellEditor editor, DocumentTableModel cellModel, boolean keepLayout) {
        this.editor = editor;
        this.cellModel = cellModel;
        this.keepLayout = keepLayout;
    }

    @Override
    public void editingStopped(ChangeEvent changeEvent) {
        // Counts are taken before the cell's text is set, so the check below can tell whether
        // setting it changed the table's shape.
        final int presentColumnCount = editor.editingTable.getColumnCount();
        final int presentRowCount = editor.editingTable.getRowCount();

        String newValue = (String) editor.getCellEditorValue();
        editor.editingCell.setEditText(newValue);

        // Copied to locals before clearEditor nulls the editor's cell and table fields.
        JTable table = editor.editingTable;
        DocumentCell editedCell = editor.editingCell;
        int column = editor.editingColumn;
        int row = editor.editingRow;
        clearEditor();

        if (editor.valueChanged) {
            // when the table shape changed, look the edited cell up again
            if (table.getColumnCount() != presentColumnCount) {
                // If setting the text took the table from 5 to 6 columns, the old index may point
                // at another cell, so the model is asked where the cell now sits.
                column = cellModel.getColumnOf(editedCell);
            }
            if (table.getRowCount() != presentRowCount) {
                row = cellModel.getRowOf(editedCell);
            }

            CellEditApplier.apply(keepLayout, column, row, table);
            scheduleRepaint(table);
        }
    }

    private void scheduleRepaint(JTable leftTable) {
        // The repaint runs after the current event, once the edit has been applied.
        SwingUtilities.invokeLater(new RepaintTask(this, leftTable));
    }

    @Override
    public void editingCanceled(ChangeEvent changeEvent) {
        clearEditor();
    }

    private void clearEditor() {
        editor.editingCell = null;
        editor.editingTable = null;
    }
}
