package com.misalia.app.swing.contributor;

/**
 * Reselects, in the handler's ThirdStatusTable, the row at the model's thirdStatusIndex. It is
 * given to the third-row action as the restore step.
 */
class ThirdSelectionRestorer implements Runnable {

    final ThirdTableSelectionHandler handler;

    ThirdSelectionRestorer(ThirdTableSelectionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        int rowId = handler.owner6.uiModel.thirdStatusIndex();
        // Selecting the interval from rowId to rowId leaves exactly that one row selected.
        handler.table.getSelectionModel()
                .setSelectionInterval(rowId, rowId);
    }
}
