/*
 * Selects, in the item table, the single row that the model reports as its selected item row.
 */
package com.misalia.app.swing.contributor;

class OrphanSelectionRestorer implements Runnable {
    OrphanSelectionRestorer(OrphanSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int row = listener.owner3.model.getSelectedItemRow();
        listener.table.getSelectionModel().setSelectionInterval(row, row);
    }

    final OrphanSelectionListener listener;
}
