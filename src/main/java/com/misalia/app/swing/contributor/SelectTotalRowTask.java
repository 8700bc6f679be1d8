/*
 * Runnable handed to selectSummaryRow by TopRowSelectionListener. Running it selects just the
 * model's summary row in that listener's summary table.
 */
package com.misalia.app.swing.contributor;

class SelectTotalRowTask implements Runnable {

    final TopRowSelectionListener listener;
    SelectTotalRowTask(TopRowSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int index = listener.outer.model.getSummaryRow();

        listener.table
                .getSelectionModel()
                    .setSelectionInterval(index, index);
    }

}
