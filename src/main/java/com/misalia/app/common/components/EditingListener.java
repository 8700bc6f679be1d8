/*
 * Listens to the wrapping editor's stop and cancel events. Both clear the editor's table reference
 * and refit the edited row's height, and a stop that followed an Enter submit also moves selection
 * to the next editable cell and repaints the table later.
 */
package com.misalia.app.common.components;

import com.misalia.app.common.swing.ComponentUtils;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

class EditingListener implements CellEditorListener {

    final boolean submitOnStop;
    final WrappingCellEditor owner;

    EditingListener(WrappingCellEditor editor, boolean submitOnStop) {
        super();
        this.owner = editor;
        this.submitOnStop = submitOnStop;
    }

    @Override
    public void editingStopped(ChangeEvent e) {
        // Reads the table, row and column before releaseTable nulls the owner's table reference.
        JTable table = this.owner.table;
        int row = this.owner.row;
        int col = this.owner.column;
        this.releaseTable();
        this.owner.fitRowToContent(table, row);
        // SubmitAction sets this flag; stops that did not go through it only refit the row.
        if (this.owner.submitted) {
            ComponentUtils.selectNextEditableCell(this.submitOnStop, col, row, table);
            this.repaintLater(table);
        }

    }

    private void repaintLater(JTable table) {
        SwingUtilities.invokeLater(new RepaintTask(this, table));
    }

    @Override
    public void editingCanceled(ChangeEvent e) {
        JTable table = this.owner.table;
        int row = this.owner.row;
        this.releaseTable();
        this.owner.fitRowToContent(table, row);
    }

    private void releaseTable() {
        this.owner.table = null;
    }
}
