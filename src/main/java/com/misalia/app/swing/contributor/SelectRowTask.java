/*
 * Callback for rowAction: it reselects exactly the model's current row, as a one-row interval from
 * that index to itself.
 */
package com.misalia.app.swing.contributor;

class SelectRowTask implements Runnable {
    final RowSelectionListener owner;

    SelectRowTask(RowSelectionListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int currentRow = owner.editor.model.getCurrentRow();
        owner.table.getSelectionModel().setSelectionInterval(currentRow, currentRow);
    }
}
