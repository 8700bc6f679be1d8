package com.misalia.app.swing.contributor;

/**
 * Reselects, in the handler's SecondStatusTable, the row whose index the UI model reports as
 * secondStatusIndex. It is given to the row action as the restore step.
 */
class FirstSelectionRestorer implements Runnable {

    final FirstTableSelectionHandler handler;

    FirstSelectionRestorer(FirstTableSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        int rowId = handler.owner4.uiModel.secondStatusIndex();
        // Selecting the interval from rowId to rowId leaves exactly that one row selected.
        handler.table.getSelectionModel()
                .setSelectionInterval(rowId, rowId);
    }
}
