/*
 * Selects, in the main table, the single row that the model reports as its selected main row.
 */
package com.misalia.app.swing.contributor;

class MemberSelectionRestorer implements Runnable {
    MemberSelectionRestorer(MemberSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int row = listener.owner2.model.getSelectedMainRow();
        listener.table.getSelectionModel().setSelectionInterval(row, row);
    }

    final MemberSelectionListener listener;
}
