package com.misalia.app.swing.document;

import javax.swing.JTable;

/**
 * Shows a drop-down cell's new choice once the edit has stopped: the table and the one on its
 * right are painted again.
 */
class CommitTask implements Runnable {
    final ComboEditorListener owner;
    final JTable table;

    CommitTask(ComboEditorListener owner, JTable table) {
        this.owner = owner;
        this.table = table;
    }

    @Override
    public void run() {
        if (table == null) {
            return;
        }
        table.repaint();
        if (table instanceof DocumentTable2 && ((DocumentTable2) table).getRightTable() != null) {
            ((DocumentTable2) table).getRightTable().repaint();
        }
    }
}
