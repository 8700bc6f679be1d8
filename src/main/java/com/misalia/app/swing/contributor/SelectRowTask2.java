/*
 * Callback that narrows the main table's selection to the single row the model now holds as its
 * main row.
 */
package com.misalia.app.swing.contributor;

class SelectRowTask2
    implements Runnable
{
    final RowSelectionHandler owner;
    SelectRowTask2( RowSelectionHandler owner) {
        this.owner = owner;
    }
    @Override public void run() {
        int selectedRow = owner.owner.model.getSelectedMainRow();
        owner.table.getSelectionModel().setSelectionInterval(
            selectedRow,
            selectedRow
        );
    }
}
