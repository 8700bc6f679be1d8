package com.misalia.app.swing.contributor;

/**
 * Reselects, in the handler's FourthStatusTable, the row at the model's fourthStatusIndex. It is
 * given to the second-row action as the restore step.
 */
class SecondSelectionRestorer implements Runnable {

    final SecondTableSelectionHandler handler;

    SecondSelectionRestorer(SecondTableSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        int rowId = handler.owner5.uiModel.fourthStatusIndex();
        // Selecting the interval from rowId to rowId leaves exactly that one row selected.
        handler.table.getSelectionModel()
                .setSelectionInterval(rowId, rowId);
    }
}
