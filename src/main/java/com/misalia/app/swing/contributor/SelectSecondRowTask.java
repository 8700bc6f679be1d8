/*
 * Callback that narrows the item table's selection to the single row the model now holds as its
 * item row.
 */
package com.misalia.app.swing.contributor;

class SelectSecondRowTask
    implements Runnable
{
    final SecondRowSelectionHandler owner;
    SelectSecondRowTask( SecondRowSelectionHandler owner) {
        this.owner = owner;
    }
    @Override public void run() {
        int selectedRow = owner.owner.model.getSelectedItemRow();
        owner.table.getSelectionModel().setSelectionInterval(
            selectedRow,
            selectedRow
        );
    }
}
